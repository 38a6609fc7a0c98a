// Stand-in for Minecraft's ClientWorld: its dimension and the positions that hold a block.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_638 {
    private final class_5321 dimension;
    public final Set<class_2338> blocks = new HashSet<>();

    public class_638(class_2960 dimension) {
        this.dimension = new class_5321(dimension);
    }

    public class_5321 method_27983() {
        return dimension;
    }
}
