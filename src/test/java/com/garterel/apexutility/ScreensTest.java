/*
 * Checks the F6 HUD editor and the U settings screen by clicking, dragging and scrolling as a
 * player would, then reading the frame log and ApexHudRenderer's static settings.
 */
package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScreensTest extends GameTest {
    @Test
    void editHudDragsTheArmourBoxByItsGrabPointAndEscapeEndsEditMode() {
        press(GLFW.GLFW_KEY_F6);
        assertInstanceOf(EditHudScreen.class, game.field_1755);
        assertTrue(ApexHudRenderer.editMode);
        // Clicking 15,20 grabs the armour box, drawn at 10,10, at offset 5,10; releasing at 105,60
        // puts it at 100,50, and its frame starts 5 above and to the left, at 95,45.
        game.click(15, 20);
        game.drag(105, 60, 90, 40);
        game.release(105, 60);
        assertTrue(game.frame().contains("fill 95,45 125,50 #80FF0000"), "armour box frame at 100,50");
        game.press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(game.field_1755);
        assertFalse(ApexHudRenderer.editMode);
    }

    @Test
    void settingsToggleAndSlideAndDoneSavesWhatLoadsAgain() throws Exception {
        press(GLFW.GLFW_KEY_U);
        assertInstanceOf(ApexSettingsScreen.class, game.field_1755);
        List<String> toggles = List.of("Crosshair Reactive: ON", "Show Armor HUD: ON", "Show Potions HUD: ON", "Show Health Pulse: ON",
                "Health Alert Sound: OFF", "Fullbright: OFF", "Max Performance: OFF");
        String frame = game.frame();
        for (String label : List.of("Crosshair Size: 4", "Cache Duration: 5")) assertTrue(frame.contains("\"" + label + "\""), label);
        for (String label : toggles) assertTrue(frame.contains("\"" + label + "\""), label + " by default");

        // Scrolled to the bottom, every click is made where the widget is drawn.
        game.scroll(200, 100, -10);
        for (String toggle : toggles) {
            clickOn(toggle);
            drawnAt(toggle.endsWith("ON") ? toggle.replace("ON", "OFF") : toggle.replace("OFF", "ON"));
        }
        // 113 and 113 + 150 are the right and left ends of the slider.
        game.click(113 + 150, drawnAt("Crosshair Size: 4")[1] + 1);
        drawnAt("Crosshair Size: 7");
        game.click(113, drawnAt("Cache Duration: 5")[1] + 1);
        drawnAt("Cache Duration: 0");
        assertEquals(1, ApexHudRenderer.cacheDuration);
        // In the order of settings(): size 7, the six toggles flipped from their defaults, cache
        // 1, and max performance on.
        String saved = "7 false false false false true 1 true true";
        assertEquals(saved, settings());

        clickOn("Done");
        assertNull(game.field_1755);
        assertTrue(Files.exists(Path.of("config", "apexutility.properties")));
        ApexHudRenderer.crosshairSize = 4;
        // Only some fields are put back, so loadConfig must restore these and leave the others as
        // saved.
        ApexHudRenderer.crosshairReactive = ApexHudRenderer.healthAlertSound = ApexHudRenderer.fullbright = false;
        ApexHudRenderer.cacheDuration = 5;
        ApexHudRenderer.loadConfig();
        assertEquals(saved, settings());
    }

    static String settings() {
        return String.join(" ", List.of(ApexHudRenderer.crosshairSize, ApexHudRenderer.crosshairReactive, ApexHudRenderer.showArmorHud,
                ApexHudRenderer.showPotionsHud, ApexHudRenderer.showHealthPulse, ApexHudRenderer.healthAlertSound,
                ApexHudRenderer.cacheDuration, ApexHudRenderer.fullbright, ApexHudRenderer.maxPerformance).stream().map(String::valueOf).toList());
    }
}
