// Stand-in for Minecraft's WorldRenderer: a box outline becomes a line with its moved corners and colour.
package net.minecraft;

import java.util.Locale;

public class class_761 {
    public static void method_22982(class_4587 matrices, class_4588 buffer, class_238 box, float red, float green, float blue, float alpha) {
        double[] t = matrices.translation();
        buffer.lines.add(String.format(Locale.ROOT, "box %.2f,%.2f,%.2f %.2f,%.2f,%.2f rgba %.2f,%.2f,%.2f,%.2f",
                box.minX + t[0], box.minY + t[1], box.minZ + t[2], box.maxX + t[0], box.maxY + t[1], box.maxZ + t[2],
                red, green, blue, alpha));
    }
}
