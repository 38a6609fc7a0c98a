// Stand-in for Minecraft's TextFieldWidget: once clicked, typed text goes in; it shows its placeholder while empty.
package net.minecraft;

public class class_342 extends Widget {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_51433(class_310.method_1551().field_1772, text.isEmpty() ? placeholder.getString() : text, x + 4, y + (height - 8) / 2, text.isEmpty() ? 0xFF707070 : 0xFFE0E0E0, true);
    }

    @Override
    void onClick(double mouseX) {
    }

    /**
     * Appends any character without a length cap, while Minecraft's text field stops at its
     * maximum, 32 by default.
     */
    @Override
    void charTyped(char c) {
        text += c;
    }
}
