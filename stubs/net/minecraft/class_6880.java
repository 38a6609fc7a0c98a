// Stand-in for Minecraft's RegistryEntry: a registered value and its key.
package net.minecraft;

import java.util.Optional;

public class class_6880<T> {
    private final class_5321 key;
    private final T value;

    public class_6880(class_2960 id, T value) {
        this.key = new class_5321(id);
        this.value = value;
    }

    public Optional<class_5321> method_40230() {
        return Optional.of(key);
    }

    public T comp_349() {
        return value;
    }
}
