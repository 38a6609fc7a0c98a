// Stand-in for Minecraft's StatusEffectInstance: which effect, and its ticks left; the effects themselves do nothing here.
package net.minecraft;

public class class_1293 {
    private final class_6880<Object> type;
    private final int duration;

    public class_1293(String effectPath, int duration) {
        this.type = new class_6880<>(class_2960.method_60656(effectPath), null);
        this.duration = duration;
    }

    public class_6880<Object> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }
}
