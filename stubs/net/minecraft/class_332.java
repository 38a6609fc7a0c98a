// Stand-in for Minecraft's DrawContext, not a renderer: each draw call becomes a readable line, moved by its matrices.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    final List<String> lines = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    private String at(int x, int y) {
        double[] t = matrices.translation();
        return (x + (int) t[0]) + "," + (y + (int) t[1]);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %s %s #%08X", at(x1, y1), at(x2, y2), color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add("item " + stack.id + " " + at(x, y));
    }

    /**
     * The shadow flag is ignored and nothing is drawn: the call is only recorded as a line.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text %s #%08X \"%s\"", at(x, y), color, text));
        return x + textRenderer.method_1727(text);
    }

    /**
     * The u, v and size arguments are ignored, while Minecraft's drawTexture samples that region.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        lines.add("texture " + texture + " " + at(x, y));
    }

    public void method_25292(int x1, int x2, int y, int color) {
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, color);
    }

    public void method_25301(int x, int y1, int y2, int color) {
        method_25294(x, Math.min(y1, y2), x + 1, Math.max(y1, y2) + 1, color);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
