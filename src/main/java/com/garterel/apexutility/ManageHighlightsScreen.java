/*
 * Lists the entries of ApexHudRenderer.getHighlightedBlocks eight to a page, with a Delete button
 * per row plus Previous, Next and Done. scrollOffset is the list index of the first row shown.
 * method_25426 creates buttons only for that page. Render re-reads the list and draws each row's
 * text and colour at the same y, 40 + 25 per row, so buttons and rows line up. Delete and the page
 * buttons change the list or scrollOffset and then call method_41843 to refresh.
 */
package com.garterel.apexutility;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ManageHighlightsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Changed only in steps of ITEMS_PER_PAGE or by dropping to 0, so it stays a multiple of 8.
     */
    private int scrollOffset = 0;
    private static final int ITEMS_PER_PAGE = 8;

    public ManageHighlightsScreen(class_437 parent) {
        super(class_2561.method_43470("Manage Block Highlights"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = 40;
        
        // The page holds min(size - scrollOffset, 8) rows: with 11 entries and scrollOffset 8 that
        // is 3. If scrollOffset reached size, the count would be 0 or less and no row would get a
        // button.
        List<ApexHudRenderer.HighlightedBlock> highlights = ApexHudRenderer.getHighlightedBlocks();
        
        // Add delete buttons for each visible highlight
        for (int i = 0; i < Math.min(highlights.size() - scrollOffset, ITEMS_PER_PAGE); i++) {
            // Each button captures its own block, so Delete removes by that block's x, y, z and
            // dimension, not by row index.
            ApexHudRenderer.HighlightedBlock block = highlights.get(i + scrollOffset);
            int y = startY + (i * 25);
            
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
                ApexHudRenderer.removeHighlightedBlock(block.x, block.y, block.z, block.dimension);
                // Goes back a page when the deleted row was the last one on its page.
                if (scrollOffset >= ApexHudRenderer.getHighlightedBlocks().size()) scrollOffset = Math.max(0, scrollOffset - ITEMS_PER_PAGE);
                this.method_41843(); // Refresh the screen
            }).method_46434(centerX + 80, y, 60, 20).method_46431());
        }
        
        // Add navigation buttons if needed
        if (highlights.size() > ITEMS_PER_PAGE) {
            // Navigation appears only when the list is longer than one page, and Previous appears
            // only after the first page.
            if (scrollOffset > 0) {
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Previous"), button -> {
                    scrollOffset = Math.max(0, scrollOffset - ITEMS_PER_PAGE);
                    this.method_41843();
                }).method_46434(centerX - 80, this.field_22790 - 52, 60, 20).method_46431());
            }
            
            // Next appears only if rows remain past this page: with 20 entries, offsets 0 and 8
            // show it but 16 does not, since 24 is not below 20.
            if (scrollOffset + ITEMS_PER_PAGE < highlights.size()) {
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Next"), button -> {
                    scrollOffset += ITEMS_PER_PAGE;
                    this.method_41843();
                }).method_46434(centerX + 20, this.field_22790 - 52, 60, 20).method_46431());
            }
        }
        
        // Add Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419()).method_46434(centerX - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the background and the buttons first, so the title and rows are drawn over them.
        super.method_25394(context, mouseX, mouseY, delta);
        
        int centerX = this.field_22789 / 2;
        int startY = 40;
        
        // Draw title with background
        String titleText = this.field_22785.getString();
        // The dark bar behind the title is sized from the measured text width plus 2 pixels on
        // each side and spans y 18 to 32.
        int titleWidth = this.field_22793.method_1727(titleText);
        context.method_25294(centerX - titleWidth / 2 - 2, 18, centerX + titleWidth / 2 + 2, 32, 0x80000000);
        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);
        
        List<ApexHudRenderer.HighlightedBlock> highlights = ApexHudRenderer.getHighlightedBlocks();
        
        // An empty list shows only the grey notice and no page line.
        if (highlights.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470("No highlighted blocks"), centerX, startY + 20, 0x888888);
        } else {
            // Draw page indicator
            String pageText = String.format("Showing %d-%d of %d highlights", 
                scrollOffset + 1, 
                Math.min(scrollOffset + ITEMS_PER_PAGE, highlights.size()),
                highlights.size());
            // Example: scrollOffset 8 with 11 entries reads "Showing 9-11 of 11 highlights".
            context.method_27534(this.field_22793, class_2561.method_43470(pageText), centerX, startY - 10, 0xFFFFFF);
            
            // Draw the highlights
            for (int i = 0; i < Math.min(highlights.size() - scrollOffset, ITEMS_PER_PAGE); i++) {
                ApexHudRenderer.HighlightedBlock block = highlights.get(i + scrollOffset);
                // Uses the same y formula as the Delete buttons in method_25426, so each row sits
                // beside its button.
                int y = startY + (i * 25);
                
                // Draw block info with background
                String info = String.format("%s: %d, %d, %d (%s)", 
                    block.name, block.x, block.y, block.z, block.dimension);
                int textWidth = this.field_22793.method_1727(info);
                // The text background starts 2 pixels left of the text and is 4 pixels wider than
                // it; the colour preview sits just to its left, from centerX - 160 to centerX -
                // 150.
                context.method_25294(centerX - 152, y, centerX - 152 + textWidth + 4, y + 16, 0x80000000);
                context.method_25303(this.field_22793, info, centerX - 150, y + 6, 0xFFFFFF);
                
                // Draw color preview
                context.method_25294(centerX - 160, y + 2, centerX - 150, y + 18, block.color);
            }
        }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
