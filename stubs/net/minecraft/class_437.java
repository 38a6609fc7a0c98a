// Stand-in for Minecraft's Screen: rendering draws its background and then its widgets in order, a click
// goes to the widget under it and focuses it, typed text goes to the focused one, and Escape closes the
// screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<Widget> drawables = new ArrayList<>(), children = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (Widget widget : drawables) widget.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws nothing, while Minecraft's Screen draws its background here.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (Widget widget : children) {
            if (widget.contains(mouseX, mouseY)) {
                focused = widget;
                widget.onClick(mouseX);
                return true;
            }
        }
        return false;
    }

    /**
     * Release, drag and scroll reach no widget here, unlike Minecraft's Screen, which passes them
     * on to its children.
     */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return false;
        method_25419();
        return true;
    }

    void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends Widget> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    protected <T extends Widget> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_41843() {
        drawables.clear();
        children.clear();
        focused = null;
        method_25426();
    }
}
