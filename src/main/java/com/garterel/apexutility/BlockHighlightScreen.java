/*
 * Collects a name and a colour for one block position and passes them, with the current dimension
 * id, to ApexHudRenderer.addHighlightedBlock. method_25426 lays out a name field, a 4-by-4 grid of
 * colour buttons whose lambdas set selectedColor, and Highlight and Cancel buttons. Render draws
 * the title, the coordinates, a swatch of selectedColor and the name field over them. Highlight
 * refuses a blank name and keeps the screen open; a successful add or Cancel returns to parent.
 */
package com.garterel.apexutility;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class BlockHighlightScreen extends class_437 {
    private final class_2338 blockPos;
    private final class_437 parent;
    private class_342 nameField;
    /**
     * Starts as a value that is not one of the COLORS entries, and it is used as is if no colour
     * button is pressed.
     */
    private int selectedColor = 0xFFFF0000;
    /**
     * Set only when Highlight is pressed, from the trimmed field text.
     */
    private String blockName = "";

    /**
     * Parallel to COLOR_NAMES: index i in both arrays describes the same button, so the two must
     * keep the same length and order.
     */
    private static final int[] COLORS = {
            0xFFD13E23, // Red
            0xFF3C44AA, // Blue
            0xFFF5C242, // Yellow
            0xFF8932B8, // Purple
            0xFF169C9C, // Cyan
            0xFF825432, // Brown
            0xFF80C71F, // Lime
            0xFFF38BAA, // Pink
            0xFF474F52, // Gray
            0xFF9D9D97, // Light Gray
            0xFF3AB3DA, // Light Blue
            0xFFF9801D, // Orange
            0xFF5E7C16, // Green
            0xFFB02E26, // Dark Red
            0xFF1D1D21, // Black
            0xFFF9FFFE  // White
    };


    private static final String[] COLOR_NAMES = {
            "Red", "Blue", "Yellow", "Purple", "Cyan", "Brown",
            "Lime", "Pink", "Gray", "Light Gray", "Light Blue", "Orange",
            "Green", "Dark Red", "Black", "White"
    };

    public BlockHighlightScreen(class_2338 blockPos, class_437 parent) {
        super(class_2561.method_43470("Highlight Block"));
        this.blockPos = blockPos;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.nameField = new class_342(this.field_22793, centerX - 100, centerY - 60, 200, 20, class_2561.method_43470("Block Name"));
        this.nameField.method_47404(class_2561.method_43470("Required name for the highlight"));
        // Registered with method_25429 rather than method_37063 like the buttons; render draws it
        // itself at the end.
        this.method_25429(this.nameField);

        int buttonWidth = 45;
        int buttonHeight = 20;
        int buttonsPerRow = 4;
        int spacing = 3;

        for (int i = 0; i < COLORS.length; i++) {
            // The lambda needs an effectively final copy, because i keeps changing.
            final int colorIndex = i;
            int row = i / buttonsPerRow;
            int col = i % buttonsPerRow;

            // Each column steps 48 pixels (45 + 3) and the grid starts 96 left of centre, so
            // column 3 spans centerX + 48 to centerX + 93.
            int x = centerX - (buttonsPerRow * (buttonWidth + spacing)) / 2 + col * (buttonWidth + spacing);
            // Rows step 23 pixels from centerY - 20, so the fourth row (indices 12 to 15) ends at
            // centerY + 69, above the swatch at +77.
            int y = centerY - 20 + row * (buttonHeight + spacing);

            this.method_37063(class_4185.method_46430(class_2561.method_43470(COLOR_NAMES[i]), button -> {
                this.selectedColor = COLORS[colorIndex];
            }).method_46434(x, y, buttonWidth, buttonHeight).method_46431());
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Highlight"), button -> {
            // Trims first, so a name made only of spaces counts as empty.
            this.blockName = nameField.method_1882().trim();
            if (this.blockName.isEmpty()) {
                if (this.field_22787.field_1724 != null) {
                    this.field_22787.field_1724.method_7353(class_2561.method_43470("§cBlock name is required!"), false);
                }
                // Returns without closing, so the typed text and the chosen colour remain for
                // another try.
                return;
            }
            // The dimension is read when Highlight is pressed, not when the screen opened.
            String dimension = this.field_22787.field_1687.method_27983().method_29177().toString();
            ApexHudRenderer.addHighlightedBlock(
                    blockPos.method_10263(),
                    blockPos.method_10264(),
                    blockPos.method_10260(),
                    dimension,
                    this.selectedColor,
                    this.blockName
            );
            // Closes only after the add, returning to parent.
            this.method_25419();
        }).method_46434(centerX - 50, centerY + 100, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
                .method_46434(centerX - 50, centerY + 125, 100, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the background and the buttons first, so the text, swatch and name field below are
        // drawn over them.
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The title sits 90 above centre and the coordinates 75 above, both above the name field
        // at centerY - 60.
        context.method_27534(this.field_22793, this.field_22785, centerX, centerY - 90, 0xFFFFFF);

        String posText = String.format("Block: %d, %d, %d", blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
        context.method_25300(this.field_22793, posText, centerX, centerY - 75, 0xFFFFFF);

        // Colour swatch that shows the current selection, between the colour grid and the Highlight
        // button.
        context.method_25294(centerX - 20, centerY + 77, centerX + 20, centerY + 87, this.selectedColor);

        // Null until method_25426 has run.
        if (nameField != null) {
            nameField.method_25394(context, mouseX, mouseY, delta);
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
