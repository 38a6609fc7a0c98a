/*
 * Checks, in a set order, that a death sends one chat line with floored coordinates, is saved to
 * config/apexutility.properties, and is what C copies; before any death, C copies nothing.
 */
package com.garterel.apexutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;

/**
 * OrderAnnotation makes test 1 run first, while this JVM has seen no death, so its opening C press
 * finds nothing to copy.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeathTest extends GameTest {
    @Test
    @Order(1)
    void deathIsSentFlooredAndSavedAndCIsCopiesItOnlyAfterADeath() throws Exception {
        press(GLFW.GLFW_KEY_C);
        assertEquals(List.of(), game.chat);
        assertEquals("", game.field_1774.clipboard);

        player.x = -0.5;
        player.y = 70.2;
        player.z = 10.9;
        player.health = 0.0F;
        game.tick();
        // The coordinates are floored, not rounded: -0.5 becomes -1, 70.2 becomes 70 and 10.9
        // becomes 10.
        assertEquals(List.of("§cYou died at §e-1, 70, 10 §cin §eminecraft:overworld"), game.chat);
        String saved = Files.readString(Path.of("config", "apexutility.properties"));
        assertTrue(saved.contains("deathX=-1") && saved.contains("deathZ=10") && saved.contains("hasDeathLocation=true"), saved);

        press(GLFW.GLFW_KEY_C);
        assertEquals("Death coordinates: -1, 70, 10 in minecraft:overworld", game.field_1774.clipboard);
        assertEquals("Death coordinates copied to clipboard!", game.chat.get(game.chat.size() - 1));
    }

    @Test
    @Order(2)
    void deathIsSentOncePerDeath() {
        game.tick();
        player.health = 0.0F;
        ticks(3);
        player.health = 20.0F;
        game.tick();
        player.health = 0.0F;
        ticks(3);
        // Three ticks at zero health send one line, not three; healing to 20 and dying again sends
        // the second.
        assertEquals(2, game.chat.size());
    }
}
