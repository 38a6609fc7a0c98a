package com.garterel.apexutility;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;

public class ApexUtilityClient implements ClientModInitializer {
    // Whether the current death has been sent; cleared once the player is alive again.
    private boolean deathReported = false;

    @Override
    public void onInitializeClient() {
        // Runs first so the HUD state exists before any tick or screen reads it.
        ApexHudRenderer.init();

        // Discord integration is optional; a failure here must not stop the mod from loading.
        try {
            DiscordRPCManager.start();
            // The stop hook is registered only when start returned without throwing.
            Runtime.getRuntime().addShutdownHook(new Thread(DiscordRPCManager::stop));
        } catch (Exception e) {
            System.out.println("Discord RPC not available - continuing without Discord integration");
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null && client.field_1687 != null) {
                // Checks both zero health and the not-alive flag; the message is sent on the first
                // tick that both hold, once per death.
                boolean dead = client.field_1724.method_6032() <= 0.0F && !client.field_1724.method_5805();
                if (dead && !deathReported) {
                    // Floors instead of casting so negative coordinates round down, e.g. -0.5
                    // becomes -1 rather than 0.
                    int x = (int) Math.floor(client.field_1724.method_23317());
                    int y = (int) Math.floor(client.field_1724.method_23318());
                    int z = (int) Math.floor(client.field_1724.method_23321());
                    String dimension = client.field_1687.method_27983().method_29177().toString();

                    String deathMessage = String.format("§cYou died at §e%d, %d, %d §cin §e%s", x, y, z, dimension);
                    client.field_1724.method_7353(class_2561.method_43470(deathMessage), false);
                    ApexHudRenderer.recordDeath(x, y, z, dimension);
                }
                deathReported = dead;
            }
        });
    }
}
