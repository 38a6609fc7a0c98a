// Stand-in for Minecraft's MatrixStack: a stack of translations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    /**
     * Each entry holds only a translation, while Minecraft's entries hold full matrices.
     */
    private final Deque<double[]> stack = new ArrayDeque<>(List.of(new double[3]));

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        double[] t = stack.peek();
        t[0] += x;
        t[1] += y;
        t[2] += z;
    }

    public void method_46416(float x, float y, float z) {
        method_22904(x, y, z);
    }

    double[] translation() {
        return stack.peek();
    }
}
