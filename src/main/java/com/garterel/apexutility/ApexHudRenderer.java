/*
 * Draws a client-side overlay every frame and handles this mod's key bindings every tick, with all
 * settings and state held in static fields that both paths share. The tick handler copies armor,
 * held stacks, effects and health from the client's field_1724 into a cache every cacheDuration
 * ticks. The HUD callback draws only from that cache, so shown values can lag behind by up to that
 * many ticks. Key presses flip flags, change the crosshair size or open screens, and a
 * world-render callback outlines saved highlighted blocks that are within 64 blocks. Settings and
 * the last death location persist in config/apexutility.properties and highlights in
 * config/highlighted_blocks.json, and init must run once before anything else because it creates
 * the bindings that tick reads.
 */
package com.garterel.apexutility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5365;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

/**
 * Registered as the HUD callback through the one instance created in init; every field is static,
 * so that instance holds no state of its own and the static renderHud path draws exactly the same
 * cached data.
 */
public class ApexHudRenderer implements HudRenderCallback {
    /**
     * Fetched once when the class loads and reused by tick and the instance renderers; renderHud
     * and the static helpers call class_310.method_1551() again instead of reading this field.
     */
    private static final class_310 client = class_310.method_1551();

    // HUD enable/disable
    public static boolean hudVisible = true;

    // Edit mode
    public static boolean editMode = false;

    // Positions
    public static int armorX = 10, armorY = 10;
    /**
     * Top-left corner of the effects row; each effect box is placed 55 pixels further right, so
     * with the default 110 the third box starts at 220. saveConfig does not write these or the
     * armor coordinates.
     */
    public static int potionsX = 110, potionsY = 10;

    // Dragging state (for edit mode)
    private static boolean draggingArmor = false, draggingPotions = false;
    private static int lastMouseX = 0, lastMouseY = 0;

    // Crosshair
    public static int crosshairSize = 4;
    /**
     * When true, onHudRender turns the crosshair red while field_1765 is an entity hit on a live
     * class_1309 other than field_1724 whose hit point lies within 3.0 of field_1724's position.
     */
    public static boolean crosshairReactive = true;

    // HUD toggles
    public static boolean showArmorHud = true;
    public static boolean showPotionsHud = true;
    /**
     * Gates the red screen border that is drawn while the cached health is 8.0 or less, and also
     * gates the alert sound, because renderHealthPulse plays it.
     */
    public static boolean showHealthPulse = true;
    /**
     * The sound plays once, on the frame where low health begins, not on every frame while health
     * stays low.
     */
    public static boolean healthAlertSound = false;

    // Death coordinates
    public static boolean showDeathCoordinates = false;

    // Performance settings
    public static int cacheDuration = 5; // Number of ticks between cache updates
    public static boolean fullbright = false;
    /**
     * While true, tick writes two option values on field_1690 every tick, so changes made
     * elsewhere are overwritten on the next tick; turning it off leaves the last written values in
     * place.
     */
    public static boolean maxPerformance = false;
    private static double originalGamma = 1.0;
    /**
     * Last recorded death position; meaningful only when hasDeathLocation is true, which
     * recordDeath sets and loadConfig restores from the properties file.
     */
    private static int deathX = 0;
    private static int deathY = 0;
    private static int deathZ = 0;
    private static String deathDimension = "";
    /**
     * Gates the copy-coordinates key, so the zero defaults are never copied before a death has
     * been recorded or loaded.
     */
    private static boolean hasDeathLocation = false;

    // Block highlight feature
    public static class HighlightedBlock {
        /**
         * A highlight matches a targeted block only when all three coordinates and the dimension
         * string are equal.
         */
        public final int x, y, z;
        /**
         * Compared with method_27983().method_29177().toString() of the current world; a mismatch
         * simply hides the highlight in both the outline and the HUD label.
         */
        public final String dimension;
        /**
         * RGB in the low 24 bits; the outline renderer masks off the top byte and uses alpha 1.0,
         * and the HUD label forces the top byte to 0xFF.
         */
        public final int color;
        /**
         * Free text that may contain commas and quotes; saving escapes the quotes, and loading
         * parses the name last so that commas inside it survive.
         */
        public final String name;

        /**
         * Stores the values without validation, and addHighlightedBlock does no duplicate check,
         * so several entries can share one position.
         */
        public HighlightedBlock(int x, int y, int z, String dimension, int color, String name) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.dimension = dimension;
            this.color = color;
            this.name = name;
        }
    }

    /**
     * Insertion order is kept: it decides which duplicate's name the HUD label shows and the order
     * in which entries are written to the file.
     */
    private static List<HighlightedBlock> highlightedBlocks = new ArrayList<>();

    // Caching
    private static class_1799[] lastArmor = new class_1799[4];
    /**
     * Snapshots written only by updateCache through method_7972; the renderers read these and
     * never the live stacks.
     */
    private static class_1799 lastMainHand = class_1799.field_8037;
    private static class_1799 lastOffHand = class_1799.field_8037;
    /**
     * Null until updateCache first runs with field_1724 present, and the effect renderers draw
     * nothing while it is null; List.copyOf stores an unmodifiable copy.
     */
    private static List<class_1293> lastEffects = null;
    /**
     * Starts at 20.0, so the low-health border, with its 8.0 threshold, stays off until real
     * health has been cached.
     */
    private static float lastHealth = 20.0f;
    /**
     * Ticks since the last cache refresh; tick resets it to 0 after each refresh.
     */
    private static int cacheTicks = 0;
    private static final int CACHE_DURATION = 5;
    /**
     * Low-health state from the previous frame, used so the alert sound fires only on the
     * transition from above 8.0 to 8.0 or below.
     */
    private static boolean lastHealthLow = false;

    // KeyBinding
    private static class_304 toggleEditKey;
    /**
     * Every binding is null until init registers it, and tick dereferences all of them, so tick
     * must never run before init.
     */
    private static class_304 toggleHudKey;
    private static class_304 settingsKey;
    private static class_304 crosshairSizeUpKey;
    private static class_304 crosshairSizeDownKey;
    private static class_304 toggleCrosshairReactiveKey;

    // Highlight and death coordinate keybindings
    private static class_304 highlightBlockKey;
    private static class_304 copyDeathCoordsKey;
    private static class_304 manageHighlightsKey;

    /**
     * Must run once: a second call registers another HUD callback, tick listener and world
     * callback, and appends the saved highlights to the list a second time.
     */
    public static void init() {
        // Fills every slot before updateCache, which leaves the array untouched when field_1724 is
        // null, so the renderers never read a null element.
        for (int i = 0; i < lastArmor.length; i++) lastArmor[i] = class_1799.field_8037;

        // Initialize cache with current values to prevent blank first frame
        updateCache();

        // Register keybindings
        toggleEditKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.toggle_edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F6,
                "category.apexutility"
        ));

        // All nine bindings share the category string "category.apexutility" and the type
        // class_3675.class_307.field_1668; only the translation key and the GLFW key differ.
        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.toggle_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_F7, // Default to F7 for HUD toggle
                "category.apexutility"
        ));

        // The up and down arrows step crosshairSize by one per poll result, and tick clamps it to
        // the range 1 to 20.
        crosshairSizeUpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.crosshair_size_up",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UP,
                "category.apexutility"
        ));

        crosshairSizeDownKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.crosshair_size_down",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_DOWN,
                "category.apexutility"
        ));

        // The right arrow flips crosshairReactive; the setting persists only when saveConfig runs.
        toggleCrosshairReactiveKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.toggle_crosshair_reactive",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT,
                "category.apexutility"
        ));

        settingsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_U,
                "category.apexutility"
        ));

        // tick uses this binding to open BlockHighlightScreen for a block targeted within the 20.0
        // reach.
        highlightBlockKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.highlight_block",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.apexutility"
        ));

        // Does nothing until a death location exists; see tick.
        copyDeathCoordsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.copy_death_coords",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "category.apexutility"
        ));

        // Opens ManageHighlightsScreen, passing the current screen to it.
        manageHighlightsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.apexutility.manage_highlights",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.apexutility"
        ));

        // onHudRender on this instance draws the HUD every frame; it reads only static state, so
        // one instance is enough.
        HudRenderCallback.EVENT.register(new ApexHudRenderer());
        // The lambda's own client parameter shadows the static field, and tick uses the static
        // one.
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());

        // Register world render event for block highlighting
        WorldRenderEvents.AFTER_ENTITIES.register(context -> renderBlockHighlights(context));

        // Load config and highlighted blocks
        loadConfig();
        // Appends to highlightedBlocks without clearing it first, which relies on init running
        // once while the list is still empty.
        loadHighlightedBlocks();
    }

    /**
     * Replaces the whole properties file with every setting except the HUD positions; an
     * IOException is printed and swallowed, so callers such as recordDeath cannot tell that the
     * save failed.
     */
    public static void saveConfig() {
        try {
            // A relative path, so the file lands under the process working directory.
            Path configDir = Paths.get("config");
            if (!Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }
            Path configFile = configDir.resolve("apexutility.properties");
            // Properties holds only strings, so each value goes through String.valueOf here, and
            // loadConfig parses it back with the matching parse method.
            Properties props = new Properties();
            props.setProperty("crosshairSize", String.valueOf(crosshairSize));
            props.setProperty("crosshairReactive", String.valueOf(crosshairReactive));
            props.setProperty("showArmorHud", String.valueOf(showArmorHud));
            props.setProperty("showPotionsHud", String.valueOf(showPotionsHud));
            props.setProperty("showHealthPulse", String.valueOf(showHealthPulse));
            props.setProperty("healthAlertSound", String.valueOf(healthAlertSound));
            props.setProperty("cacheDuration", String.valueOf(cacheDuration));
            props.setProperty("fullbright", String.valueOf(fullbright));
            props.setProperty("maxPerformance", String.valueOf(maxPerformance));
            props.setProperty("showDeathCoordinates", String.valueOf(showDeathCoordinates));
            props.setProperty("deathX", String.valueOf(deathX));
            props.setProperty("deathY", String.valueOf(deathY));
            props.setProperty("deathZ", String.valueOf(deathZ));
            props.setProperty("deathDimension", deathDimension);
            props.setProperty("hasDeathLocation", String.valueOf(hasDeathLocation));

            // try-with-resources closes the stream even when store throws; the comment argument
            // becomes a header line in the file.
            try (FileOutputStream fos = new FileOutputStream(configFile.toFile())) {
                props.store(fos, "Apex Utility Config");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the file is missing, every field keeps its current value; if it exists, each listed field
     * is overwritten, with the given default used for any absent key; only IOException is caught.
     */
    public static void loadConfig() {
        try {
            Path configFile = Paths.get("config", "apexutility.properties");
            if (Files.exists(configFile)) {
                Properties props = new Properties();
                try (FileInputStream fis = new FileInputStream(configFile.toFile())) {
                    // Properties.load reads the key=value lines written by store and skips the
                    // header comment lines.
                    props.load(fis);
                }

                // Not clamped here, so a hand-edited value outside 1 to 20 is kept until an arrow
                // key clamps it on the next press.
                crosshairSize = Integer.parseInt(props.getProperty("crosshairSize", "4"));
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text, including a typo, gives false rather than an error.
                crosshairReactive = Boolean.parseBoolean(props.getProperty("crosshairReactive", "true"));
                showArmorHud = Boolean.parseBoolean(props.getProperty("showArmorHud", "true"));
                showPotionsHud = Boolean.parseBoolean(props.getProperty("showPotionsHud", "true"));
                showHealthPulse = Boolean.parseBoolean(props.getProperty("showHealthPulse", "true"));
                healthAlertSound = Boolean.parseBoolean(props.getProperty("healthAlertSound", "false"));
                // Compared in tick after the increment, so 0 or 1 refreshes the cache every tick,
                // since cacheTicks is already at least 1 when it is checked.
                cacheDuration = Integer.parseInt(props.getProperty("cacheDuration", "5"));
                fullbright = Boolean.parseBoolean(props.getProperty("fullbright", "false"));
                maxPerformance = Boolean.parseBoolean(props.getProperty("maxPerformance", "false"));
                showDeathCoordinates = Boolean.parseBoolean(props.getProperty("showDeathCoordinates", "true"));
                deathX = Integer.parseInt(props.getProperty("deathX", "0"));
                deathY = Integer.parseInt(props.getProperty("deathY", "0"));
                deathZ = Integer.parseInt(props.getProperty("deathZ", "0"));
                deathDimension = props.getProperty("deathDimension", "");
                hasDeathLocation = Boolean.parseBoolean(props.getProperty("hasDeathLocation", "false"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the cache when due, reapplies the performance options, then drains each binding.
     * Each while loop polls method_1436 until it returns false and runs its body once per true
     * result, so a toggle polled true twice in one tick ends unchanged.
     */
    public static void tick() {
        cacheTicks++;
        // With cacheDuration 5, cacheTicks counts 1 through 5, so the refresh happens on ticks 5,
        // 10, 15 and so on, with a reset to 0 after each.
        if (cacheTicks >= cacheDuration) {
            updateCache();
            cacheTicks = 0;
        }

        // Apply performance settings if enabled
        if (maxPerformance) {
            // method_42503() is set to 16 and method_42534() to class_5365.field_25427 through
            // method_41748 on every tick while the flag is on.
            client.field_1690.method_42503().method_41748(16);
            client.field_1690.method_42534().method_41748(class_5365.field_25427);
        }

        // Toggle edit mode
        while (toggleEditKey.method_1436()) {
            // editMode follows the key presses; on the press that turns it off, the screen is
            // cleared only if field_1755 is still an EditHudScreen, so any other screen opened in
            // the meantime stays open.
            editMode = !editMode;
            if (editMode) {
                client.method_1507(new EditHudScreen());
            } else if (client.field_1755 instanceof EditHudScreen) {
                client.method_1507(null);
            }
        }

        // Toggle HUD visibility
        while (toggleHudKey.method_1436()) {
            hudVisible = !hudVisible;
        }

        // Crosshair size controls
        while (crosshairSizeUpKey.method_1436()) {
            // Capped at 20: from the default 4, sixteen results reach 20, and further presses
            // leave it there.
            crosshairSize = Math.min(crosshairSize + 1, 20);
        }

        while (crosshairSizeDownKey.method_1436()) {
            // Floored at 1; at size 1 the halfSize in onHudRender is 0, so both crosshair lines
            // collapse onto the centre point.
            crosshairSize = Math.max(crosshairSize - 1, 1);
        }

        // Toggle crosshair reactive feature
        while (toggleCrosshairReactiveKey.method_1436()) {
            crosshairReactive = !crosshairReactive;
        }

        // Open settings menu
        while (settingsKey.method_1436()) {
            // Passes the current field_1755, which may be null, to the new screen's constructor.
            client.method_1507(new ApexSettingsScreen(client.field_1755));
        }

        // Highlight block
        while (highlightBlockKey.method_1436()) {
            // Needs both field_1724 and field_1687; without them the poll result is consumed and
            // nothing happens.
            if (client.field_1724 != null && client.field_1687 != null) {
                // Calls field_1724.method_5745 with 20.0D, 0.0F and false; only a non-null result
                // whose method_17783 equals class_239.class_240.field_1332 is cast below.
                class_239 hitResult = client.field_1724.method_5745(20.0D, 0.0F, false);
                if (hitResult != null && hitResult.method_17783() == class_239.class_240.field_1332) {
                    // The cast to class_3965 relies on the type check just above.
                    class_2338 blockPos = ((class_3965) hitResult).method_17777();
                    // Open the highlight screen for the targeted block
                    client.method_1507(new BlockHighlightScreen(blockPos, client.field_1755));
                }
            }
        }

        // Copy death coordinates
        while (copyDeathCoordsKey.method_1436()) {
            // Without a recorded death, or without field_1724, the poll result is consumed and
            // ignored.
            if (hasDeathLocation && client.field_1724 != null) {
                // Example: deathX 100, deathY 64, deathZ -20 and dimension D give "Death
                // coordinates: 100, 64, -20 in D"; this text goes to field_1774.method_1455 and is
                // then confirmed through method_7353.
                String coords = String.format("Death coordinates: %d, %d, %d in %s", deathX, deathY, deathZ, deathDimension);
                client.field_1774.method_1455(coords);
                client.field_1724.method_7353(class_2561.method_43470("Death coordinates copied to clipboard!"), false);
            }
        }

        // Manage highlights
        while (manageHighlightsKey.method_1436()) {
            // Each poll result opens a new ManageHighlightsScreen, wrapping whatever screen is
            // current at that moment.
            client.method_1507(new ManageHighlightsScreen(client.field_1755));
        }
    }

    /**
     * Snapshots four method_7372 slots of method_31548(), both hand stacks, the effects and
     * health; with no field_1724 nothing changes and the previous snapshot keeps being drawn.
     */
    private static void updateCache() {
        if (client.field_1724 != null) {
            class_746 player = client.field_1724;
            // Index i holds method_7372(i); renderArmorHud draws index 3 at row offset 0 and index
            // 0 at offset 60, so the order on screen is reversed.
            for (int i = 0; i < 4; i++) {
                lastArmor[i] = player.method_31548().method_7372(i).method_7972();
            }
            lastMainHand = player.method_6047().method_7972();
            lastOffHand = player.method_6079().method_7972();
            // List.copyOf makes an unmodifiable copy, so changes to the source collection after
            // this point do not reach the list being iterated during rendering.
            lastEffects = List.copyOf(player.method_6026());
            // Only the 8.0 threshold checks in the health renderers read this value.
            lastHealth = player.method_6032();
        }
    }

    /**
     * Draws the enabled parts in the order armor, effects, health border, then crosshair and
     * highlight label, so later draws sit on top; while hidden or while field_1724 is null nothing
     * is drawn, the crosshair included.
     */
    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        if (!hudVisible) return;
        if (client.field_1724 == null) return;
        // Render armor HUD
        if (showArmorHud) {
            renderArmorHud(drawContext);
        }
        // Render potion timers
        if (showPotionsHud) {
            renderPotionTimers(drawContext);
        }
        // Render health pulse
        if (showHealthPulse) {
            renderHealthPulse(drawContext, tickCounter);
        }
        // Crosshair: reactive if enabled
        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        // Opaque white unless the reactive check below switches the colour to red.
        int color = 0xFFFFFFFF;
        // The pattern binds entityHit only when field_1765 is a class_3966; the target must be
        // alive per method_5805, must not be field_1724, and must have a method_17784 hit point
        // within 3.0 of method_19538.
        if (crosshairReactive && client.field_1765 instanceof class_3966 entityHit) {
            class_1297 entity = entityHit.method_17782();
            if (entity instanceof class_1309 living) {
                if (living.method_5805() && living != client.field_1724 && client.field_1724.method_19538().method_1022(entityHit.method_17784()) <= 3.0) {
                    color = 0xFFFF0000; // Red
                }
            }
        }
        // Integer division: size 4 gives halfSize 2, so the lines span centerX-2 to centerX+2;
        // size 5 also gives 2, so every odd size draws the same as the even size below it.
        int halfSize = crosshairSize / 2;
        drawContext.method_25292(centerX - halfSize, centerX + halfSize, centerY, color);
        drawContext.method_25301(centerX, centerY - halfSize, centerY + halfSize, color);

        // Display highlighted block name when looking at it
        renderBlockNameInHud(drawContext);
    }

    /**
     * Static path that draws the cached armor, effects and border without an instance or tick
     * counter; unlike onHudRender it ignores the three show toggles and draws neither the
     * crosshair nor the highlight label.
     */
    public static void renderHud(class_332 drawContext) {
        if (!hudVisible) return;
        if (class_310.method_1551().field_1724 == null) return;
        // Render all HUD elements
        renderArmorHudStatic(drawContext);
        renderPotionTimersStatic(drawContext);
        renderHealthPulseStatic(drawContext);
    }

    /**
     * Builds a column of 20-pixel rows from armorY: armor indices 3 to 0 at offsets 0, 20, 40 and
     * 60, main hand at 80 and off hand at 100; each label sits 20 right and 4 down from its icon,
     * and an empty stack leaves its row blank without shifting the others.
     */
    private void renderArmorHud(class_332 drawContext) {
        int x = armorX;
        int y = armorY;
        // Render armor with durability text
        for (int i = 0; i < lastArmor.length; i++) {
            class_1799 stack = lastArmor[i];
            if (!stack.method_7960()) {
                drawContext.method_51427(stack, x, y + (3 - i) * 20);
                // Render durability text
                if (stack.method_7963()) {
                    // The label shows method_7936 minus method_7919, so 250 and 10 display as 240;
                    // armor stacks with method_7963 false get no label at all.
                    int durability = stack.method_7936() - stack.method_7919();
                    String durText = String.valueOf(durability);
                    drawContext.method_51433(client.field_1772, durText,
                            x + 20, y + (3 - i) * 20 + 4, 0xFFFFFF, true);
                }
            }
        }
        // Render main hand
        if (!lastMainHand.method_7960()) {
            drawContext.method_51427(lastMainHand, x, y + 80);
            // Render durability or quantity for main hand
            if (lastMainHand.method_7963()) {
                int durability = lastMainHand.method_7936() - lastMainHand.method_7919();
                String durText = String.valueOf(durability);
                drawContext.method_51433(client.field_1772, durText,
                        x + 20, y + 80 + 4, 0xFFFFFF, true);
            } else {
                // Render quantity for stackable items
                String qtyText = String.valueOf(lastMainHand.method_7947());
                drawContext.method_51433(client.field_1772, qtyText,
                        x + 20, y + 80 + 4, 0xFFFFFF, true);
            }
        }
        // Render off hand
        if (!lastOffHand.method_7960()) {
            // Same rule as the main hand, one row lower at offset 100.
            drawContext.method_51427(lastOffHand, x, y + 100);
            // Render durability or quantity for off hand
            if (lastOffHand.method_7963()) {
                int durability = lastOffHand.method_7936() - lastOffHand.method_7919();
                String durText = String.valueOf(durability);
                drawContext.method_51433(client.field_1772, durText,
                        x + 20, y + 100 + 4, 0xFFFFFF, true);
            } else {
                // Render quantity for stackable items
                String qtyText = String.valueOf(lastOffHand.method_7947());
                drawContext.method_51433(client.field_1772, qtyText,
                        x + 20, y + 100 + 4, 0xFFFFFF, true);
            }
        }
    }

    /**
     * Same layout and labels as renderArmorHud, but it fetches the text renderer through
     * class_310.method_1551() each time; any change to one layout must be mirrored in the other.
     */
    private static void renderArmorHudStatic(class_332 drawContext) {
        int x = armorX;
        int y = armorY;
        // Render armor with durability text
        for (int i = 0; i < lastArmor.length; i++) {
            class_1799 stack = lastArmor[i];
            if (!stack.method_7960()) {
                drawContext.method_51427(stack, x, y + (3 - i) * 20);
                // Render durability text
                if (stack.method_7963()) {
                    int durability = stack.method_7936() - stack.method_7919();
                    String durText = String.valueOf(durability);
                    drawContext.method_51433(class_310.method_1551().field_1772, durText,
                            x + 20, y + (3 - i) * 20 + 4, 0xFFFFFF, true);
                }
            }
        }
        // Render main hand
        if (!lastMainHand.method_7960()) {
            drawContext.method_51427(lastMainHand, x, y + 80);
            // Render durability or quantity for main hand
            if (lastMainHand.method_7963()) {
                int durability = lastMainHand.method_7936() - lastMainHand.method_7919();
                String durText = String.valueOf(durability);
                drawContext.method_51433(class_310.method_1551().field_1772, durText,
                        x + 20, y + 80 + 4, 0xFFFFFF, true);
            } else {
                // Render quantity for stackable items
                String qtyText = String.valueOf(lastMainHand.method_7947());
                drawContext.method_51433(class_310.method_1551().field_1772, qtyText,
                        x + 20, y + 80 + 4, 0xFFFFFF, true);
            }
        }
        // Render off hand
        if (!lastOffHand.method_7960()) {
            drawContext.method_51427(lastOffHand, x, y + 100);
            // Render durability or quantity for off hand
            if (lastOffHand.method_7963()) {
                int durability = lastOffHand.method_7936() - lastOffHand.method_7919();
                String durText = String.valueOf(durability);
                drawContext.method_51433(class_310.method_1551().field_1772, durText,
                        x + 20, y + 100 + 4, 0xFFFFFF, true);
            } else {
                // Render quantity for stackable items
                String qtyText = String.valueOf(lastOffHand.method_7947());
                drawContext.method_51433(class_310.method_1551().field_1772, qtyText,
                        x + 20, y + 100 + 4, 0xFFFFFF, true);
            }
        }
    }

    /**
     * Draws one 50x20 box per cached effect along a single row with 55-pixel steps, leaving
     * 5-pixel gaps; with potionsX 110 the boxes start at 110, 165 and 220.
     */
    private void renderPotionTimers(class_332 drawContext) {
        int baseX = potionsX;
        int y = potionsY;
        if (lastEffects != null) {
            int i = 0;
            for (class_1293 effect : lastEffects) {
                int x = baseX + i * 55;
                drawContext.method_25294(x, y, x + 50, y + 20, 0x80000000); // semitransparent background

                // Icon rendering
                String id = effect.method_5579().method_40230().get().method_29177().toString();

                // Keeps the segment after the first colon, so "ns:name" becomes "name"; an id
                // without a colon is used whole.
                String effectId = id.contains(":") ? id.split(":")[1] : id;
                // Any exception from building the identifier or drawing is swallowed, so one bad
                // effect does not stop the rest of the row or the timer text.
                try {
                    class_2960 icon = class_2960.method_60656("textures/mob_effect/" + effectId + ".png");
                    drawContext.method_25290(icon, x + 1, y + 1, 0.0F, 0.0F, 18, 18, 18, 18); // scale to 18x18
                } catch (Exception e) {
                    // Ignore if icon does not exist
                }

                // Timer
                int duration = effect.method_5584() / 20;
                // method_5584 is divided by 20 with truncation; for example 1830 becomes 91
                // seconds and prints as 01:31, and 100 minutes or more print three minute digits
                // because %02d only pads.
                int min = duration / 60;
                int sec = duration % 60;
                String time = String.format("%02d:%02d", min, sec);
                drawContext.method_51433(client.field_1772, time, x + 22, y + 6, 0xFFFFFF, true);
                // Counts boxes drawn so far, used only for the x offset of the next box.
                i++;
            }
        }
    }

    /**
     * Draws the same boxes and icons as renderPotionTimers but no timer text and no exception
     * handling, and it removes only the literal "minecraft:" text from the id instead of splitting
     * at the colon.
     */
    private static void renderPotionTimersStatic(class_332 drawContext) {
        int baseX = potionsX;
        int y = potionsY;
        if (lastEffects != null) {
            int i = 0;
            for (class_1293 effect : lastEffects) {
                int x = baseX + i * 55;
                drawContext.method_25294(x, y, x + 50, y + 20, 0x80000000); // semitransparent background

                // Icon rendering - map effect type directly to texture path
                String id = effect.method_5579().method_40230().get().method_29177().toString();
                class_2960 icon = class_2960.method_60656("textures/mob_effect/" + id.replace("minecraft:", "") + ".png");
                drawContext.method_25290(icon, x + 1, y + 1, 0.0F, 0.0F, 18, 18, 18, 18); // scale to 18x18

                i++;
            }
        }
    }

    /**
     * Both plays the alert on the edge into low health and draws the border, so lastHealthLow
     * updates only while showHealthPulse is on; the test uses cached health and can lag by up to
     * cacheDuration ticks.
     */
    private void renderHealthPulse(class_332 drawContext, class_9779 tickCounter) {
        boolean healthLow = lastHealth <= 8.0f; // Less than or equal to 4 hearts
        // Edge trigger: with cached health 10 and then 8, the second frame has healthLow true and
        // lastHealthLow false, so the sound plays once, and it plays again only after health rises
        // above 8.0 and falls back.
        if (healthLow && !lastHealthLow && healthAlertSound) {
            client.field_1724.method_5783(class_3417.field_15015.comp_349(), 1.0f, 1.0f);
        }
        lastHealthLow = healthLow;

        if (healthLow) {
            // Create pulsing red border effect, one pulse in about 63 ticks of the player's age
            float alpha = (float) Math.sin((client.field_1724.field_6012 + tickCounter.method_60637(true)) * 0.1) * 0.5f + 0.5f;
            // Before this line the sine maps alpha into 0 to 1, and scaling by 0.3 narrows it to 0
            // to 0.3, which becomes an alpha byte of 0 to 76 below.
            alpha *= 0.3f; // Limit max alpha
            // The float is truncated to an int and shifted into the top byte; for example alpha
            // 0.2 gives 51, so the colour is 0x33FF0000.
            int color = ((int) (alpha * 255) << 24) | 0xFF0000; // Red with pulsing alpha

            // Draw border around screen
            int screenWidth = client.method_22683().method_4486();
            int screenHeight = client.method_22683().method_4502();
            // The four strips overlap, so each 20x20 corner square is covered twice.
            int borderWidth = 20;

            // Top border
            drawContext.method_25294(0, 0, screenWidth, borderWidth, color);
            // Bottom border
            drawContext.method_25294(0, screenHeight - borderWidth, screenWidth, screenHeight, color);
            // Left border
            drawContext.method_25294(0, 0, borderWidth, screenHeight, color);
            // Right border
            drawContext.method_25294(screenWidth - borderWidth, 0, screenWidth, screenHeight, color);
        }
    }

    /**
     * Fixed alpha with no pulse and no sound: 0.5 times 0.3 is 0.15, and 0.15 times 255 truncates
     * to 38 (0x26), giving 0x26FF0000.
     */
    private static void renderHealthPulseStatic(class_332 drawContext) {
        if (lastHealth <= 8.0f) { // Less than or equal to 4 hearts
            // Create red border effect
            float alpha = 0.5f;
            alpha *= 0.3f; // Limit max alpha
            int color = ((int) (alpha * 255) << 24) | 0xFF0000; // Red with fixed alpha

            // Draw border around screen
            int screenWidth = class_310.method_1551().method_22683().method_4486();
            int screenHeight = class_310.method_1551().method_22683().method_4502();
            int borderWidth = 20;

            // Top border
            drawContext.method_25294(0, 0, screenWidth, borderWidth, color);
            // Bottom border
            drawContext.method_25294(0, screenHeight - borderWidth, screenWidth, screenHeight, color);
            // Left border
            drawContext.method_25294(0, 0, borderWidth, screenHeight, color);
            // Right border
            drawContext.method_25294(screenWidth - borderWidth, 0, screenWidth, screenHeight, color);
        }
    }

    // Render highlighted blocks in the world
    private static void renderBlockHighlights(WorldRenderContext context) {
        // Called from the AFTER_ENTITIES world callback; draws nothing until both field_1687 and
        // field_1724 exist.
        if (client.field_1687 == null || client.field_1724 == null) return;
        // This string must match HighlightedBlock.dimension exactly; the HUD label lookup builds
        // it the same way.
        String currentDimension = client.field_1687.method_27983().method_29177().toString();
        for (HighlightedBlock block : highlightedBlocks) {
            if (!block.dimension.equals(currentDimension)) continue;
            // Check if block is close enough
            double distance = Math.sqrt(client.field_1724.method_5649(block.x + 0.5, block.y + 0.5, block.z + 0.5));
            if (distance > 64) continue; // Only render blocks within 64 blocks
            renderHighlightBox(context, block.x, block.y, block.z, block.color);
            // Render name in world
            renderBlockName(context, block.x, block.y, block.z, block.name, block.color);
        }
    }

    /**
     * Builds a unit box over the block cell from (x,y,z) to (x+1,y+1,z+1) in world coordinates,
     * then translates the context's matrix stack by minus the camera's method_19326 so the outline
     * is drawn relative to the camera.
     */
    private static void renderHighlightBox(WorldRenderContext context, int x, int y, int z, int color) {
        class_4597.class_4598 vertexConsumers = client.method_22940().method_23000();
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23594());
        // Convert color to RGBA
        class_238 box = new class_238(x, y, z, x + 1, y + 1, z + 1);
        // Splits 0xRRGGBB into channels; for example 0xFF8000 gives r 1.0, g 128/255 (about 0.502)
        // and b 0.0, while the top byte is masked off.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float a = 1.0f;
        // Translate to camera position relative coordinates
        class_4587 matrices = context.matrixStack();
        // Paired with method_22909 below around the camera translation; the stack belongs to the
        // render context, so the pair must stay balanced.
        matrices.method_22903();
        matrices.method_22904(-context.camera().method_19326().field_1352, -context.camera().method_19326().field_1351, -context.camera().method_19326().field_1350);
        // Draw the box outline
        class_761.method_22982(matrices, buffer, box, r, g, b, a);
        matrices.method_22909();
        // method_22993 is called on the buffer source once per box, after the outline is added.
        vertexConsumers.method_22993();
    }

    private static void renderBlockName(WorldRenderContext context, int x, int y, int z, String name, int color) {
        // Text in the 3D world is not rendered; the name is shown in the HUD when looking at the block
    }

    // Render block name in HUD when looking at highlighted block
    private static void renderBlockNameInHud(class_332 drawContext) {
        // The label appears only while field_1765 is a class_3965 whose position and current
        // dimension exactly match a highlight; the loop stops at the first match, so among
        // duplicates only the earliest name shows.
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1765 instanceof class_3965 blockHit) {
            class_2338 pos = blockHit.method_17777();
            // Check if this position is highlighted
            String dimension = client.field_1687.method_27983().method_29177().toString();
            for (HighlightedBlock block : highlightedBlocks) {
                if (block.x == pos.method_10263() && block.y == pos.method_10264() && block.z == pos.method_10260() && block.dimension.equals(dimension)) {
                    // Render the block name at the center of the screen
                    int screenWidth = client.method_22683().method_4486();
                    int screenHeight = client.method_22683().method_4502();
                    int centerX = screenWidth / 2;
                    int centerY = screenHeight / 2;
                    String text = block.name;
                    int textWidth = client.field_1772.method_1727(text);
                    // Centred horizontally: a 60-pixel-wide name on a 320-wide screen starts at
                    // 160 - 30 = 130.
                    int textX = centerX - textWidth / 2;
                    int textY = centerY - 40; // Slightly above crosshair
                    // Render background for better readability
                    drawContext.method_25294(textX - 2, textY - 2, textX + textWidth + 2, textY + 10, 0x80000000);
                    // ORing in 0xFF000000 sets the top byte to 0xFF, whatever the stored colour
                    // holds there.
                    drawContext.method_51433(client.field_1772, text, textX, textY, 0xFF000000 | block.color, false);
                    break;
                }
            }
        }
    }

    // Method to add a highlighted block
    public static void addHighlightedBlock(int x, int y, int z, String dimension, int color, String name) {
        // Appends without checking for an entry at the same position and dimension, then rewrites
        // the whole file.
        highlightedBlocks.add(new HighlightedBlock(x, y, z, dimension, color, name));
        saveHighlightedBlocks();
    }

    // Method to remove a highlighted block
    public static void removeHighlightedBlock(int x, int y, int z, String dimension) {
        // Removes every entry matching all four values, so duplicates go together; the file is
        // rewritten even when nothing matched.
        highlightedBlocks.removeIf(block ->
            block.x == x && block.y == y && block.z == z && block.dimension.equals(dimension));
        saveHighlightedBlocks();
    }

    // Method to get all highlighted blocks
    public static List<HighlightedBlock> getHighlightedBlocks() {
        // Returns the live list itself, not a copy; changes made through it show up immediately
        // but are not written until the next add or remove.
        return highlightedBlocks;
    }

    // Save highlighted blocks to file
    private static void saveHighlightedBlocks() {
        // Rewrites the whole file from the list each time, one object per line, in the exact
        // layout that loadHighlightedBlocks splits on; an IOException is printed and swallowed.
        try {
            Path configDir = Paths.get("config");
            if (!Files.exists(configDir)) {
                Files.createDirectories(configDir);
            }

            Path blocksFile = configDir.resolve("highlighted_blocks.json");

            // Simple JSON-like format
            StringBuilder sb = new StringBuilder();
            sb.append("[\n");
            for (int i = 0; i < highlightedBlocks.size(); i++) {
                HighlightedBlock block = highlightedBlocks.get(i);
                // Fields are always written in the order x, y, z, dimension, color, name, and the
                // loader depends on name coming last; only double quotes in the name are escaped,
                // and color is a signed decimal int, so 0xFFFF0000 appears as -65536.
                sb.append(String.format("  {\"x\":%d,\"y\":%d,\"z\":%d,\"dimension\":\"%s\",\"color\":%d,\"name\":\"%s\"}",
                    block.x, block.y, block.z, block.dimension, block.color, block.name.replace("\"", "\\\"")));
                // A comma goes only between objects, so each line but the last ends in "}," and
                // the next begins with "{", which is the boundary the loader splits on.
                if (i < highlightedBlocks.size() - 1) sb.append(",");
                sb.append("\n");
            }
            sb.append("]");

            // Files.writeString uses UTF-8 and replaces any existing contents.
            Files.writeString(blocksFile, sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Load highlighted blocks from file
    private static void loadHighlightedBlocks() {
        // Appends each parsed object to highlightedBlocks; any exception, a malformed number
        // included, is printed and ends parsing, keeping blocks already appended.
        try {
            Path blocksFile = Paths.get("config", "highlighted_blocks.json");
            if (Files.exists(blocksFile)) {
                String content = Files.readString(blocksFile);

                // Simple parsing (this is a basic implementation)
                content = content.trim();
                // Content not wrapped in square brackets is ignored entirely.
                if (content.startsWith("[") && content.endsWith("]")) {
                    content = content.substring(1, content.length() - 1); // Remove brackets

                    // Split by objects, which are saved one to a line, so braces inside a name are kept
                    String[] objects = content.split("\\},\\s*\n\\s*\\{");
                    // A file with no objects leaves only whitespace between the brackets, which
                    // gives one piece that trims to empty and is skipped below.
                    for (String obj : objects) {
                        // Removes the leading "{" left on the first piece and the trailing "}"
                        // left on the last; middle pieces lose both braces to the split itself.
                        obj = obj.trim().replaceAll("^\\{|\\}$", "").trim();
                        if (!obj.isEmpty()) {
                            // The name is written last, so it runs from its key to the closing
                            // quote, commas and escaped quotes included. The other fields are split
                            // on commas; splitting on the first colon keeps colons inside the
                            // dimension id intact.
                            int nameStart = obj.indexOf("\"name\":");
                            // String.split drops the empty string after the comma just before the
                            // name key, so a saved object yields exactly five key-value parts.
                            String[] parts = (nameStart < 0 ? obj : obj.substring(0, nameStart)).split(",");
                            // Defaults for absent keys: coordinates 0, color 0xFFFF0000 (-65536 as
                            // an int), and an empty dimension.
                            int x = 0, y = 0, z = 0, color = 0xFFFF0000;
                            // The offset 7 skips the seven characters of "name": with its quotes,
                            // then one quote is stripped from each end and backslash-quote turns
                            // back into a quote, undoing the escaping done when saving.
                            String dimension = "", name = nameStart < 0 ? "" : obj.substring(nameStart + 7).trim()
                                    .replaceAll("^\"|\"$", "").replace("\\\"", "\"");

                            for (String part : parts) {
                                // With limit 2, a dimension entry like "dimension":"a:b" splits
                                // into the key and "a:b", and the quote removal below leaves a:b.
                                String[] keyValue = part.split(":", 2);
                                if (keyValue.length == 2) {
                                    String key = keyValue[0].trim().replace("\"", "");
                                    // Every quote is removed from both sides here, which is why
                                    // the name, where quotes matter, is handled separately above.
                                    String value = keyValue[1].trim().replace("\"", "");

                                    // Unknown keys fall through the switch and are ignored.
                                    switch (key) {
                                        case "x": x = Integer.parseInt(value); break;
                                        case "y": y = Integer.parseInt(value); break;
                                        case "z": z = Integer.parseInt(value); break;
                                        case "dimension": dimension = value; break;
                                        case "color": color = Integer.parseInt(value); break;
                                    }
                                }
                            }

                            // Added to the list directly rather than through addHighlightedBlock,
                            // so loading does not rewrite the file.
                            highlightedBlocks.add(new HighlightedBlock(x, y, z, dimension, color, name));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to record death location
    public static void recordDeath(int x, int y, int z, String dimension) {
        // Replaces any earlier death, so only the latest one is kept, then saves the full config
        // so that loadConfig can restore the location after a restart.
        deathX = x;
        deathY = y;
        deathZ = z;
        deathDimension = dimension;
        hasDeathLocation = true;
        saveConfig();
    }
}
