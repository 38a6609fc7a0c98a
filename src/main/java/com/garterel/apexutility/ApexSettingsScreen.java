/*
 * Shows a column of controls that read and write static settings fields on ApexHudRenderer, so
 * every change takes effect as soon as it is made. The two class_357 widgets turn a stored integer
 * into a fraction and back: crosshairSize uses a scale of 10 and cacheDuration a scale of 20. Each
 * toggle button flips its boolean and relabels itself. Drawing and mouse input share scrollOffset:
 * content is drawn shifted up by it, mouse y is shifted down by the same amount, and the scroll
 * wheel changes it. Closing calls ApexHudRenderer.saveConfig and then hands parent to field_22787.
 */
package com.garterel.apexutility;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ApexSettingsScreen extends class_437 {
    /**
     * Screen passed to field_22787.method_1507 when this one closes.
     */
    private final class_437 parent;
    /**
     * Vertical scroll in pixels, kept between 0 and 200 by method_25401. method_25426 does not
     * reset it, so rebuilding the controls keeps the current scroll.
     */
    private int scrollOffset = 0;

    public ApexSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Apex Utility Settings"));
        this.parent = parent;
    }

    /**
     * Every control sits at x = width/2 - 100 and is 200 wide. The first gap is 40 pixels and the
     * rest are 30, down to the Done button at height/2 + 230. Each label and starting value is
     * read from ApexHudRenderer when this method runs.
     */
    @Override
    protected void method_25426() {
        // Crosshair Size
        this.method_37063(new class_357(field_22789 / 2 - 100, field_22790 / 2 - 50, 200, 20, class_2561.method_43470("Crosshair Size: " + ApexHudRenderer.crosshairSize), ApexHudRenderer.crosshairSize / 10.0) {
            // Builds the label from field_22753 rather than crosshairSize, so the label follows
            // the widget even before method_25344 stores the value. The starting value is
            // crosshairSize / 10.0, so a size of 5 starts at 0.5.
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_43470("Crosshair Size: " + (int) (this.field_22753 * 10)));
            }

            @Override
            protected void method_25344() {
                // Truncates rather than rounds, so 0.45 gives 4; nothing here sets a lower bound.
                ApexHudRenderer.crosshairSize = (int) (this.field_22753 * 10);
            }
        });

        // Crosshair Reactive
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Crosshair Reactive: " + (ApexHudRenderer.crosshairReactive ? "ON" : "OFF")), button -> {
            // The flag is flipped first and the label is then rebuilt from the new value, so the
            // button shows the state now in effect.
            ApexHudRenderer.crosshairReactive = !ApexHudRenderer.crosshairReactive;
            button.method_25355(class_2561.method_43470("Crosshair Reactive: " + (ApexHudRenderer.crosshairReactive ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 - 10, 200, 20).method_46431());

        // Show Armor HUD
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Armor HUD: " + (ApexHudRenderer.showArmorHud ? "ON" : "OFF")), button -> {
            ApexHudRenderer.showArmorHud = !ApexHudRenderer.showArmorHud;
            button.method_25355(class_2561.method_43470("Show Armor HUD: " + (ApexHudRenderer.showArmorHud ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 20, 200, 20).method_46431());

        // Show Potions HUD
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Potions HUD: " + (ApexHudRenderer.showPotionsHud ? "ON" : "OFF")), button -> {
            ApexHudRenderer.showPotionsHud = !ApexHudRenderer.showPotionsHud;
            button.method_25355(class_2561.method_43470("Show Potions HUD: " + (ApexHudRenderer.showPotionsHud ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 50, 200, 20).method_46431());

        // Health Pulse
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Show Health Pulse: " + (ApexHudRenderer.showHealthPulse ? "ON" : "OFF")), button -> {
            ApexHudRenderer.showHealthPulse = !ApexHudRenderer.showHealthPulse;
            button.method_25355(class_2561.method_43470("Show Health Pulse: " + (ApexHudRenderer.showHealthPulse ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 80, 200, 20).method_46431());

        // Health Alert Sound
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Health Alert Sound: " + (ApexHudRenderer.healthAlertSound ? "ON" : "OFF")), button -> {
            ApexHudRenderer.healthAlertSound = !ApexHudRenderer.healthAlertSound;
            button.method_25355(class_2561.method_43470("Health Alert Sound: " + (ApexHudRenderer.healthAlertSound ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 110, 200, 20).method_46431());

        // Cache Duration
        this.method_37063(new class_357(field_22789 / 2 - 100, field_22790 / 2 + 140, 200, 20, class_2561.method_43470("Cache Duration: " + ApexHudRenderer.cacheDuration), ApexHudRenderer.cacheDuration / 20.0) {
            // Uses a scale of 20: a cacheDuration of 10 starts at 0.5, and 0.5 maps back to 10.
            @Override
            protected void method_25346() {
                this.method_25355(class_2561.method_43470("Cache Duration: " + (int) (this.field_22753 * 20)));
            }

            @Override
            protected void method_25344() {
                // The floor of 1 keeps the stored value positive when the truncated product is 0.
                // For example, 0.04 * 20 = 0.8 truncates to 0 and is stored as 1, while the label
                // in method_25346 has no floor and shows 0.
                ApexHudRenderer.cacheDuration = Math.max(1, (int) (this.field_22753 * 20));
            }
        });

        // Fullbright
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Fullbright: " + (ApexHudRenderer.fullbright ? "ON" : "OFF")), button -> {
            ApexHudRenderer.fullbright = !ApexHudRenderer.fullbright;
            button.method_25355(class_2561.method_43470("Fullbright: " + (ApexHudRenderer.fullbright ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 170, 200, 20).method_46431());

        // Max Performance
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Max Performance: " + (ApexHudRenderer.maxPerformance ? "ON" : "OFF")), button -> {
            ApexHudRenderer.maxPerformance = !ApexHudRenderer.maxPerformance;
            button.method_25355(class_2561.method_43470("Max Performance: " + (ApexHudRenderer.maxPerformance ? "ON" : "OFF")));
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 200, 200, 20).method_46431());

        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            // Calls this class's method_25419 override, so saveConfig runs before parent is shown.
            this.method_25419();
        }).method_46434(field_22789 / 2 - 100, field_22790 / 2 + 230, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn before the translation is pushed, so it does not move with scrollOffset.
        this.method_25420(context, mouseX, mouseY, delta);

        // Draw scrollable content
        context.method_51448().method_22903();
        // Everything drawn until the pop moves up by scrollOffset: with an offset of 40, a widget
        // laid out at y 300 appears at 260.
        context.method_51448().method_46416(0.0F, -scrollOffset, 0.0F);

        // Draw the background and widgets, with the cursor shifted by scrollOffset like the clicks
        // below; the title is drawn after them so the background does not cover it.
        super.method_25394(context, mouseX, mouseY + scrollOffset, delta);

        // Pops the translation, so the title below stays fixed at y 20 whatever the scroll.
        context.method_51448().method_22909();

        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Adding scrollOffset undoes the drawing shift: with an offset of 40, a click at screen y
        // 260 is tested against widgets laid out at 300.
        return super.method_25402(mouseX, mouseY + scrollOffset, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Release gets the same y shift as the press, so it reaches the same widget.
        return super.method_25406(mouseX, mouseY + scrollOffset, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drag gets the same y shift as the press, so a class_357 widget tracks the cursor where
        // it is drawn.
        return super.method_25403(mouseX, mouseY + scrollOffset, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // A positive vertical amount lowers the offset and moves content down; an amount of -1
        // adds 20 pixels.
        scrollOffset -= (int) (verticalAmount * 20);
        // The cap of 200 is a fixed number, not taken from the position of the lowest control. The
        // method returns true, so the scroll always counts as handled.
        scrollOffset = Math.max(0, Math.min(scrollOffset, 200)); // Limit scroll
        return true;
    }

    @Override
    public void method_25419() {
        // Saves before switching screens; if field_22787 is null, only the save happens.
        ApexHudRenderer.saveConfig();
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
