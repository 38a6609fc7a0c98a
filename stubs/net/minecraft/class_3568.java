// Stand-in for Minecraft's LightingProvider, the fullbright mixin's target: no light engine, dark everywhere.
package net.minecraft;

public class class_3568 {
    public int getLight(int x, int y, int z, class_1944 type) {
        return 0;
    }
}
