/*
 * Checks that starting the mod registers its nine key bindings, that the crosshair is drawn, and
 * that F7 hides the whole HUD.
 */
package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest extends GameTest {
    @Test
    void entrypointRegistersTheBindingsAndAKeyReachesTheMod() {
        Map<Integer, String> bindings = new TreeMap<>();
        // The TreeMap sorts by key code, so the comparison does not depend on registration order.
        class_304.BY_KEY.forEach((key, binding) -> bindings.put(key, binding.translationKey));
        assertEquals(new TreeMap<>(Map.of(
                GLFW.GLFW_KEY_F6, "key.apexutility.toggle_edit",
                GLFW.GLFW_KEY_F7, "key.apexutility.toggle_hud",
                GLFW.GLFW_KEY_UP, "key.apexutility.crosshair_size_up",
                GLFW.GLFW_KEY_DOWN, "key.apexutility.crosshair_size_down",
                GLFW.GLFW_KEY_RIGHT, "key.apexutility.toggle_crosshair_reactive",
                GLFW.GLFW_KEY_U, "key.apexutility.settings",
                GLFW.GLFW_KEY_H, "key.apexutility.highlight_block",
                GLFW.GLFW_KEY_C, "key.apexutility.copy_death_coords",
                GLFW.GLFW_KEY_J, "key.apexutility.manage_highlights")), bindings);

        assertTrue(game.frame().contains("fill 211,120 216,121 #FFFFFFFF"), "the crosshair is drawn");
        press(GLFW.GLFW_KEY_F7);
        // An empty frame means F7 hides everything, the crosshair too.
        assertEquals("", game.frame());
    }
}
