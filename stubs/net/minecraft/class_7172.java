// Stand-in for Minecraft's SimpleOption: one value.
package net.minecraft;

public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public void method_41748(T value) {
        // No validation or change callback, unlike SimpleOption.
        this.value = value;
    }

    public T value() {
        return value;
    }
}
