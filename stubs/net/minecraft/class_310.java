// Stand-in for Minecraft's MinecraftClient, not the game: it holds what the mod reads, keeps the chat, the
// played sounds and the window, and plays the host's part: starting the client mods, a tick, a frame, and
// passing keys, the mouse and typed text on.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public final List<String> chat = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    /**
     * A fixed scaled size; the game's follows the window and GUI scale.
     */
    private final class_1041 window = new class_1041(427, 240);
    private final class_4599 bufferBuilders = new class_4599();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Unlike MinecraftClient, the old screen is not told it is removed, and null stays null even
     * with no world.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    // Fabric Loader's part: creates each client entrypoint that fabric.mod.json names and calls it.
    public void startClientMods() throws Exception {
        String modJson = new String(class_310.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        Matcher client = Pattern.compile("\"client\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(modJson);
        Matcher entrypoint = Pattern.compile("\"([^\"]+)\"").matcher(client.find() ? client.group(1) : "");
        while (entrypoint.find()) {
            ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    public void tick() {
        if (field_1724 != null) field_1724.field_6012++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // The world with the camera at the player's eyes, the HUD, then the open screen; a line a draw call.
    public String frame() {
        class_332 context = new class_332();
        bufferBuilders.method_23000().drawn = context.lines;
        if (field_1687 != null && field_1724 != null) {
            WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), new class_4184(field_1724.eyes())));
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, 0.0F);
        return String.join("\n", context.lines);
    }

    // A key goes to the open screen, else to the binding of that key.
    public void press(int key) {
        if (field_1755 != null) field_1755.method_25404(key, 0, 0);
        else class_304.press(key);
    }

    public void click(double x, double y) {
        if (field_1755 != null) field_1755.method_25402(x, y, 0);
    }

    public void drag(double x, double y, double deltaX, double deltaY) {
        if (field_1755 != null) field_1755.method_25403(x, y, 0, deltaX, deltaY);
    }

    public void release(double x, double y) {
        if (field_1755 != null) field_1755.method_25406(x, y, 0);
    }

    public void scroll(double x, double y, double amount) {
        if (field_1755 != null) field_1755.method_25401(x, y, 0.0, amount);
    }

    public void type(String text) {
        if (field_1755 != null) for (char c : text.toCharArray()) field_1755.charTyped(c);
    }
}
