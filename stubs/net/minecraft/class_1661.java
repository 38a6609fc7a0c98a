// Stand-in for Minecraft's PlayerInventory: the four armour slots, 0 feet .. 3 head.
package net.minecraft;

public class class_1661 {
    public final class_1799[] armor = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};

    public class_1799 method_7372(int slot) {
        return armor[slot];
    }
}
