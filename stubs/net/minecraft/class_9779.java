// Stand-in for Minecraft's RenderTickCounter: a frame is drawn right at a tick.
package net.minecraft;

public class class_9779 {
    public float method_60637(boolean ignoreFreeze) {
        return 0.0F;
    }
}
