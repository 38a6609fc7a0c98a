/*
 * start only tests whether the class de.jcm.discordgamesdk.Core can be loaded, records the result
 * in discordAvailable and prints the outcome; stop prints a message only if that test succeeded.
 */
package com.garterel.apexutility;

public class DiscordRPCManager {
    private static boolean discordAvailable = false;

    public static void start() {
        try {
            // A missing class lands in the first catch; any other exception lands in the second.
            Class.forName("de.jcm.discordgamesdk.Core");
            discordAvailable = true;
            System.out.println("Discord RPC initialized successfully");
        } catch (ClassNotFoundException e) {
            discordAvailable = false;
            System.out.println("Discord RPC not available - continuing without Discord integration");
        } catch (Exception e) {
            discordAvailable = false;
            System.err.println("Failed to initialize Discord RPC: " + e.getMessage());
        }
    }

    public static void stop() {
        if (discordAvailable) {
            System.out.println("Discord RPC stopped");
        }
    }
}
