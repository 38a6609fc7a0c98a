// Stand-in for Minecraft's RegistryKey: names an entry of a registry.
package net.minecraft;

public class class_5321 {
    private final class_2960 id;

    public class_5321(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_29177() {
        return id;
    }
}
