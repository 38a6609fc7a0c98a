/*
 * Checks what the HUD draws and what the per-tick settings do, by setting the player and
 * ApexHudRenderer's static settings, ticking, and matching lines of the frame log. The settings
 * are static and shared by the class, so tests that change a default put it back at their end.
 */
package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.garterel.apexutility.mixin.MixinLightingProvider;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1944;
import net.minecraft.class_3966;
import net.minecraft.class_5365;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class HudTest extends GameTest {
    static final String BORDER = "fill 0,0 427,20 #";

    @Test
    void frameShowsArmourHandsEffectsLowHealthBorderAndSizedCrosshair() {
        // Durability shown is maxDamage minus damage: 165 - 15 gives 150 for the helmet, 1561 - 61
        // gives 1500 for the sword; the torch is not damageable and shows its count, 32.
        player.method_31548().armor[3] = new class_1799("minecraft:iron_helmet", 1, 165, 15);
        player.mainHand = new class_1799("minecraft:diamond_sword", 1, 1561, 61);
        player.offHand = new class_1799("minecraft:torch", 32, 0, 0);
        // 95 * 20 ticks is 95 seconds, drawn as 01:35.
        player.effects.add(new class_1293("speed", 95 * 20));
        // Health 8 draws the low-health border and 8.5 does not, so the cut-off lies between them.
        player.health = 8.0F;
        // Size 6 gives 210..217 across and 117..124 down around 213,120; size 4 in the next test
        // gives 211..216.
        ApexHudRenderer.crosshairSize = 6;
        // Five ticks cover the default cache duration of 5, so the frame draws a snapshot taken
        // after these values were set.
        ticks(5);
        List<String> frame = List.of(game.frame().split("\n"));
        for (String line : List.of(
                "item minecraft:iron_helmet 10,10", "text 30,14 #00FFFFFF \"150\"",
                "item minecraft:diamond_sword 10,90", "text 30,94 #00FFFFFF \"1500\"",
                "item minecraft:torch 10,110", "text 30,114 #00FFFFFF \"32\"",
                "texture minecraft:textures/mob_effect/speed.png 111,11", "text 132,16 #00FFFFFF \"01:35\"",
                BORDER + "38FF0000", "fill 210,120 217,121 #FFFFFFFF", "fill 213,117 214,124 #FFFFFFFF")) {
            assertTrue(frame.contains(line), line);
        }

        player.health = 8.5F;
        ticks(5);
        assertFalse(game.frame().contains(BORDER));
    }

    @Test
    void crosshairKeysKeepTheSizeInRangeAndItReddensOnALivingTargetWithinThreeBlocks() {
        ApexHudRenderer.crosshairSize = 19;
        // The presses are queued and one tick handles them all: 19 plus 3 stops at 20, and 25
        // steps down stop at 1.
        for (int i = 0; i < 3; i++) game.press(GLFW.GLFW_KEY_UP);
        game.tick();
        assertEquals(20, ApexHudRenderer.crosshairSize);
        for (int i = 0; i < 25; i++) game.press(GLFW.GLFW_KEY_DOWN);
        game.tick();
        assertEquals(1, ApexHudRenderer.crosshairSize);

        ApexHudRenderer.crosshairSize = 4;
        class_1309 target = new class_1309();
        // 2.5 blocks from the player at 0.5, 64, 0.5, within three, so the crosshair turns red.
        target.x = 0.5;
        target.y = 64;
        target.z = 3.0;
        game.field_1765 = new class_3966(target);
        String red = "fill 211,120 216,121 #FFFF0000", white = "fill 211,120 216,121 #FFFFFFFF";
        assertTrue(game.frame().contains(red));
        press(GLFW.GLFW_KEY_RIGHT);
        assertTrue(game.frame().contains(white), "reaction off");
        press(GLFW.GLFW_KEY_RIGHT);
        assertTrue(game.frame().contains(red), "reaction on again");
        // Now 3.5 away, past three, so it is white again.
        target.z = 4.0;
        game.field_1765 = new class_3966(target);
        assertTrue(game.frame().contains(white), "3.5 blocks away");
    }

    @Test
    void alertSoundPlaysOnceOnFallingLowAndNeverWhenOff() {
        // Each pass goes to full health, then to 6, and draws twice; one click sound in all means
        // one per fall with the sound on, none when off, and none for repeated frames.
        for (boolean sound : new boolean[] {true, false}) {
            ApexHudRenderer.healthAlertSound = sound;
            player.health = 20.0F;
            ticks(5);
            game.frame();
            player.health = 6.0F;
            ticks(5);
            game.frame();
            game.frame();
        }
        assertEquals(List.of("minecraft:ui.button.click"), game.sounds);
    }

    @Test
    void hudDrawsTheSnapshotTakenEveryCacheDurationTicks() {
        player.mainHand = new class_1799("minecraft:torch", 10, 0, 0);
        // A one-tick duration makes this tick take the snapshot with 10 torches; the next nine
        // ticks under 10 keep it, and the tenth takes 20.
        ApexHudRenderer.cacheDuration = 1;
        game.tick();
        ApexHudRenderer.cacheDuration = 10;
        player.mainHand = new class_1799("minecraft:torch", 20, 0, 0);
        ticks(9);
        assertTrue(game.frame().contains("\"10\""));
        game.tick();
        assertTrue(game.frame().contains("\"20\""));
        // Puts back the default of 5 for later tests.
        ApexHudRenderer.cacheDuration = 5;
    }

    @Test
    void maxPerformanceSetsViewDistanceAndFastGraphicsOnlyWhenOn() {
        ApexHudRenderer.maxPerformance = false;
        game.tick();
        // With the setting off the mod leaves the game's options at 12 and FANCY; on, it sets 16
        // and field_25427 on the next tick.
        assertEquals(12, game.field_1690.method_42503().value());
        assertEquals(class_5365.FANCY, game.field_1690.method_42534().value());
        ApexHudRenderer.maxPerformance = true;
        game.tick();
        assertEquals(16, game.field_1690.method_42503().value());
        assertEquals(class_5365.field_25427, game.field_1690.method_42534().value());
        ApexHudRenderer.maxPerformance = false;
    }

    @Test
    void fullbrightHandlerAnswers15OnlyWhenOn() throws Exception {
        // The handler is private, so it is found and called by reflection with a fresh callback
        // each time.
        var handler = MixinLightingProvider.class.getDeclaredMethod("getLight", int.class, int.class, int.class, class_1944.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        for (boolean on : new boolean[] {true, false}) {
            ApexHudRenderer.fullbright = on;
            CallbackInfoReturnable<Integer> lookup = new CallbackInfoReturnable<>("getLight", true);
            handler.invoke(new MixinLightingProvider(), 0, 64, 0, class_1944.field_9284, lookup);
            assertEquals(on, lookup.isCancelled());
            // Off, the callback is neither cancelled nor given a value, so the lookup keeps its
            // own light level.
            assertEquals(on ? 15 : null, lookup.getReturnValue());
        }
    }
}
