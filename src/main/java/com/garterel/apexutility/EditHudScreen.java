/*
 * Lets the user move the armor and potions HUD areas by dragging, writing straight into
 * ApexHudRenderer's static armorX/armorY and potionsX/potionsY. Render draws the HUD through
 * renderHud and then a frame around each fixed-size area. A left press inside an area starts a
 * drag and records where inside the area it was grabbed, drag events move that area, and a left
 * release ends the drag. Escape clears ApexHudRenderer.editMode and calls method_1507 with null.
 */
package com.garterel.apexutility;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class EditHudScreen extends class_437 {
    /**
     * A press sets at most one of the two flags, because the potions test runs only when the armor
     * test fails.
     */
    private boolean draggingArmor = false;
    private boolean draggingPotions = false;
    /**
     * Offset from the area's top-left corner to the grab point, so the area does not jump to the
     * cursor.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;

    public EditHudScreen() {
        super(class_2561.method_43470("Edit HUD"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render the HUD as usual
        ApexHudRenderer.renderHud(context);
        // Highlight draggable areas
        // Armor HUD
        int border = 5;
        int armorWidth = 20; // approximate width of the armor HUD
        int armorHeight = 24 * 5; // approximate height of the armor HUD
        // Each frame is four rectangles forming a 5-pixel ring: the top and bottom bars span the
        // full width, corners included, and the side bars cover only the box height. With armorX
        // 10 and armorY 50, the top bar covers x 5 to 35 and y 45 to 50.
        int color = 0x80FF0000; // semi-transparent red
        // Draw border for armor
        context.method_25294(ApexHudRenderer.armorX - border, ApexHudRenderer.armorY - border, ApexHudRenderer.armorX + armorWidth + border, ApexHudRenderer.armorY, color);
        context.method_25294(ApexHudRenderer.armorX - border, ApexHudRenderer.armorY, ApexHudRenderer.armorX, ApexHudRenderer.armorY + armorHeight, color);
        context.method_25294(ApexHudRenderer.armorX + armorWidth, ApexHudRenderer.armorY, ApexHudRenderer.armorX + armorWidth + border, ApexHudRenderer.armorY + armorHeight, color);
        context.method_25294(ApexHudRenderer.armorX - border, ApexHudRenderer.armorY + armorHeight, ApexHudRenderer.armorX + armorWidth + border, ApexHudRenderer.armorY + armorHeight + border, color);
        // Potions HUD
        int potionsWidth = 100; // approximate width for potion names
        // This 100 by 20 box matches the potions hit test in method_25402.
        int potionsHeight = 10 * 2; // approximate height of the potions HUD
        // Draw border for potions
        context.method_25294(ApexHudRenderer.potionsX - border, ApexHudRenderer.potionsY - border, ApexHudRenderer.potionsX + potionsWidth + border, ApexHudRenderer.potionsY, color);
        context.method_25294(ApexHudRenderer.potionsX - border, ApexHudRenderer.potionsY, ApexHudRenderer.potionsX, ApexHudRenderer.potionsY + potionsHeight, color);
        context.method_25294(ApexHudRenderer.potionsX + potionsWidth, ApexHudRenderer.potionsY, ApexHudRenderer.potionsX + potionsWidth + border, ApexHudRenderer.potionsY + potionsHeight, color);
        context.method_25294(ApexHudRenderer.potionsX - border, ApexHudRenderer.potionsY + potionsHeight, ApexHudRenderer.potionsX + potionsWidth + border, ApexHudRenderer.potionsY + potionsHeight + border, color);
        // Draw instructions
        context.method_51433(this.field_22787.field_1772, "Click and drag on HUD elements to move them. Press ESC to exit.", 10, 10, 0xFFFFFF, true);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingArmor) {
            // Subtracting the offset keeps the grab point under the cursor: a grab at x 15 on
            // armorX 10 stores 5, and dragging to x 100 gives armorX 95.
            ApexHudRenderer.armorX = (int) mouseX - dragOffsetX;
            ApexHudRenderer.armorY = (int) mouseY - dragOffsetY;
        } else if (draggingPotions) {
            ApexHudRenderer.potionsX = (int) mouseX - dragOffsetX;
            ApexHudRenderer.potionsY = (int) mouseY - dragOffsetY;
        }
        // Returns true even when neither area is being dragged.
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // editMode is cleared before the screen changes; every other key goes to the
            // superclass.
            ApexHudRenderer.editMode = false;
            this.field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button starts a drag. The hit boxes are inclusive and use the same 20 by
        // 120 and 100 by 20 sizes as the frames in render. Armor is tested first, so where the two
        // areas overlap, armor wins.
        if (button == 0) {
            // Check if clicked on armor HUD
            if (mouseX >= ApexHudRenderer.armorX && mouseX <= ApexHudRenderer.armorX + 20 &&
                mouseY >= ApexHudRenderer.armorY && mouseY <= ApexHudRenderer.armorY + 120) {
                draggingArmor = true;
                dragOffsetX = (int) (mouseX - ApexHudRenderer.armorX);
                dragOffsetY = (int) (mouseY - ApexHudRenderer.armorY);
            }
            // Check if clicked on potions HUD
            else if (mouseX >= ApexHudRenderer.potionsX && mouseX <= ApexHudRenderer.potionsX + 100 &&
                mouseY >= ApexHudRenderer.potionsY && mouseY <= ApexHudRenderer.potionsY + 20) {
                draggingPotions = true;
                dragOffsetX = (int) (mouseX - ApexHudRenderer.potionsX);
                dragOffsetY = (int) (mouseY - ApexHudRenderer.potionsY);
            }
        }
        // The press is still passed on after a drag starts.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // A left release clears both flags, whichever one was set.
        if (button == 0) {
            draggingArmor = false;
            draggingPotions = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }
}
