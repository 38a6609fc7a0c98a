package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod from fabric.mod.json in the stand-in game, once per test class; each class runs in a
 * JVM of its own, under target/run, and starts with no files in config/.
 */
abstract class GameTest {
    /**
     * Every test of a class shares this game and its mod state; joinWorld resets only the world,
     * player, screen, chat and sounds.
     */
    static final class_310 game = class_310.method_1551();
    static class_746 player;

    @BeforeAll
    static void startGame() throws Exception {
        // With the saved files gone before the mods start, each class begins from the defaults.
        Files.deleteIfExists(Path.of("config", "apexutility.properties"));
        Files.deleteIfExists(Path.of("config", "highlighted_blocks.json"));
        game.startClientMods();
    }

    // A player at 0.5, 64, 0.5 in the overworld, looking south, with no screen open.
    @BeforeEach
    void joinWorld() {
        game.field_1687 = new class_638(class_2960.method_60656("overworld"));
        player = new class_746();
        player.x = 0.5;
        player.y = 64;
        player.z = 0.5;
        game.field_1724 = player;
        game.field_1765 = null;
        game.method_1507(null);
        game.chat.clear();
        game.sounds.clear();
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) game.tick();
    }

    /**
     * One press and one tick; to make several presses count in a single tick, call game.press and
     * then game.tick.
     */
    static void press(int key) {
        game.press(key);
        game.tick();
    }

    // Where the next frame draws the given text: x, y.
    static int[] drawnAt(String label) {
        // Frame lines read like text X,Y #COLOUR "label"; the label is quoted so its characters
        // match literally, and the first match wins.
        Matcher text = Pattern.compile("text (-?\\d+),(-?\\d+) #\\w+ \"" + Pattern.quote(label) + "\"").matcher(game.frame());
        assertTrue(text.find(), label + " is not drawn");
        return new int[] {Integer.parseInt(text.group(1)), Integer.parseInt(text.group(2))};
    }

    // Clicks the widget whose label is drawn as the given text.
    static void clickOn(String label) {
        int[] at = drawnAt(label);
        // One pixel in from where the label starts, which lies inside the widget's box.
        game.click(at[0] + 1, at[1] + 1);
    }
}
