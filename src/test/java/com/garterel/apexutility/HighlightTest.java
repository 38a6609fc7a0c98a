/*
 * Drives the highlight feature through keys and clicks. H opens BlockHighlightScreen for the block
 * the player's look ray meets, and J opens ManageHighlightsScreen, which pages and deletes. Each
 * highlight goes into ApexHudRenderer's static list and into config/highlighted_blocks.json, and
 * the tests read both. describeAll turns blocks into strings through their public fields, so a
 * list loaded by another class loader compares with plain strings.
 */
package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HighlightTest extends GameTest {
    static final Path FILE = Path.of("config", "highlighted_blocks.json");

    @BeforeEach
    void noHighlights() {
        // The list is static and outlives each test, so without this the blocks of one test would
        // show up in the next.
        ApexHudRenderer.getHighlightedBlocks().clear();
    }

    @Test
    void highlightKeyOnABlockInReachStoresTheNamedColouredBlock() throws Exception {
        game.field_1687.blocks.add(new class_2338(0, 65, 25));
        press(GLFW.GLFW_KEY_H);
        // The eyes are at 0.5, 65.62, 0.5, looking south along +z, so the block at z 25 starts
        // 24.5 away, beyond the reach of the ray; no screen opens.
        assertNull(game.field_1755, "24.5 blocks away is a miss");

        game.field_1687.blocks.add(new class_2338(0, 65, 5));
        press(GLFW.GLFW_KEY_H);
        assertInstanceOf(BlockHighlightScreen.class, game.field_1755);
        drawnAt("Block: 0, 65, 5");
        String frame = game.frame();
        // indexOf against lastIndexOf: the title text must come later in the frame log than every
        // full-screen dimming fill, which means it is drawn on top.
        assertTrue(frame.indexOf("\"Highlight Block\"") > frame.lastIndexOf("fill 0,0 427,240 #C0000000"), "the title is drawn over the background");
        clickOn("Required name for the highlight");
        game.type("  ");
        clickOn("Highlight");
        // A name of two spaces counts as none: a chat error, no highlight, and the screen stays
        // open for another try.
        assertEquals(List.of("§cBlock name is required!"), game.chat);
        assertInstanceOf(BlockHighlightScreen.class, game.field_1755);
        // The field is now found by its typed text, since the placeholder is no longer drawn.
        clickOn("  ");
        game.type("Door");
        clickOn("Orange");
        clickOn("Highlight");
        assertNull(game.field_1755);
        // 0xFFF9801D is a negative int in Java, so the expected text holds its signed decimal
        // form, as the stored colour prints.
        assertEquals(List.of("0 65 5 minecraft:overworld " + 0xFFF9801D + " Door"), describeAll(ApexHudRenderer.getHighlightedBlocks()));
        assertTrue(Files.readString(FILE).contains("{\"x\":0,\"y\":65,\"z\":5,\"dimension\":\"minecraft:overworld\",\"color\":" + 0xFFF9801D + ",\"name\":\"Door\"}"));

        press(GLFW.GLFW_KEY_H);
        clickOn("Required name for the highlight");
        game.type("Gate");
        clickOn("Cancel");
        // Cancel closes the screen without adding Gate, so the list still holds only Door.
        assertNull(game.field_1755);
        assertEquals(1, ApexHudRenderer.getHighlightedBlocks().size());
    }

    @Test
    void highlightShowsItsNameWhenLookedAtAndItsBoxWithin64BlocksOfTheSameDimension() {
        ApexHudRenderer.addHighlightedBlock(0, 65, 5, "minecraft:overworld", 0xFFD13E23, "Door");
        ApexHudRenderer.addHighlightedBlock(0, 65, 5, "minecraft:the_nether", 0xFFD13E23, "Portal");
        ApexHudRenderer.addHighlightedBlock(0, 65, 70, "minecraft:overworld", 0xFFD13E23, "Far");
        game.field_1765 = new class_3965(new class_2338(0, 65, 5));
        String frame = game.frame();
        // The overworld Door is named because the crosshair is on its block; the nether block at
        // the same spot does not show.
        assertTrue(frame.contains("text 201,80 #FFD13E23 \"Door\""));
        // One box only: the nether block is in another dimension, and Far at z 70 lies about 69.5
        // from the player, past 64. The box is relative to the eyes at 0.5, 65.62, 0.5: corner
        // 0,65,5 gives -0.50,-0.62,4.50 and corner 1,66,6 gives 0.50,0.38,5.50. The colour is
        // channel/255: D1 is 209 for 0.82, 3E is 62 for 0.24, 23 is 35 for 0.14.
        assertEquals(List.of("box -0.50,-0.62,4.50 0.50,0.38,5.50 rgba 0.82,0.24,0.14,1.00"),
                frame.lines().filter(line -> line.startsWith("box")).toList());
    }

    @Test
    void manageListsPagesAndDeletes() throws Exception {
        for (int i = 0; i < 10; i++) ApexHudRenderer.addHighlightedBlock(i, 70, 0, "minecraft:overworld", 0xFF5E7C16, "Spot " + i);
        press(GLFW.GLFW_KEY_J);
        assertInstanceOf(ManageHighlightsScreen.class, game.field_1755);
        // Eight rows a page: ten highlights give pages 1-8 and 9-10.
        drawnAt("Showing 1-8 of 10 highlights");
        clickOn("Next");
        drawnAt("Showing 9-10 of 10 highlights");
        drawnAt("Spot 9: 9, 70, 0 (minecraft:overworld)");
        clickOn("Previous");
        // clickOn takes the first Delete drawn, the row of Spot 0 on page 1.
        clickOn("Delete");
        drawnAt("Showing 1-8 of 9 highlights");
        assertFalse(game.frame().contains("Spot 0"));
        assertFalse(Files.readString(FILE).contains("Spot 0"));
        assertTrue(Files.readString(FILE).contains("Spot 1"));

        String frame = game.frame();
        assertTrue(frame.indexOf("\"Spot 1: ") > frame.lastIndexOf("fill 0,0 427,240 #C0000000"), "the rows are drawn over the background");
        assertButtonsApart();
        clickOn("Next");
        assertButtonsApart();
        // Deleting Spot 9, the only row on page 2, leaves page 2 empty, and the screen shows page
        // 1 again, as the next line checks.
        clickOn("Delete");
        drawnAt("Showing 1-8 of 8 highlights");
    }

    // No two buttons on the open screen share a pixel, so a click reaches the one it is on.
    static void assertButtonsApart() {
        List<int[]> boxes = new ArrayList<>();
        // Buttons are found by the fill colour Widget draws them with.
        Matcher box = Pattern.compile("fill (\\d+),(\\d+) (\\d+),(\\d+) #FF404040").matcher(game.frame());
        while (box.find()) {
            int[] b = {Integer.parseInt(box.group(1)), Integer.parseInt(box.group(2)), Integer.parseInt(box.group(3)), Integer.parseInt(box.group(4))};
            // Two boxes share a pixel when each starts before the other ends on both axes; ends
            // are exclusive, so boxes that only touch pass.
            for (int[] other : boxes) assertFalse(b[0] < other[2] && other[0] < b[2] && b[1] < other[3] && other[1] < b[3], box.group());
            boxes.add(b);
        }
    }

    @Test
    void highlightsNamedWithCommasAndQuotesAreThereAfterARestart() throws Exception {
        game.field_1687.blocks.add(new class_2338(0, 65, 5));
        // Commas, quotes and braces would split or end a JSON string or object if the file's
        // writer did not escape them.
        for (String name : List.of("Home, north", "The \"vault\"", "Box {a},{b}")) {
            press(GLFW.GLFW_KEY_H);
            clickOn("Required name for the highlight");
            game.type(name);
            clickOn("Highlight");
        }
        // A new game in a class loader of its own, as after a restart: the mod starts from config/.
        URL classes = class_310.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent rather than this one, the game and mod classes load
        // afresh with empty static state, so the highlights can come only from the file.
        try (URLClassLoader restarted = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Class<?> client = restarted.loadClass(class_310.class.getName());
            client.getMethod("startClientMods").invoke(client.getMethod("method_1551").invoke(null));
            List<?> loaded = (List<?>) restarted.loadClass(ApexHudRenderer.class.getName()).getMethod("getHighlightedBlocks").invoke(null);
            // -65536 is 0xFFFF0000, the colour kept when no colour button is clicked, as in the
            // loop above.
            assertEquals(List.of("0 65 5 minecraft:overworld -65536 Home, north", "0 65 5 minecraft:overworld -65536 The \"vault\"",
                    "0 65 5 minecraft:overworld -65536 Box {a},{b}"), describeAll(loaded));
        }
    }

    static List<String> describeAll(List<?> blocks) throws ReflectiveOperationException {
        List<String> described = new ArrayList<>();
        for (Object block : blocks) {
            StringBuilder fields = new StringBuilder();
            // getField finds only public fields, so the block type must expose all six;
            // substring(1) drops the leading space.
            for (String field : List.of("x", "y", "z", "dimension", "color", "name")) fields.append(' ').append(block.getClass().getField(field).get(block));
            described.add(fields.substring(1));
        }
        return described;
    }
}
