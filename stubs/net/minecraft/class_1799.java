// Stand-in for Minecraft's ItemStack: an item id, a count, and for a damageable item its damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0, 0, 0);

    final String id;
    private final int count, maxDamage, damage;

    // maxDamage 0: the item cannot be damaged.
    public class_1799(String id, int count, int maxDamage, int damage) {
        this.id = id;
        this.count = count;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    /**
     * Air with a positive count is not empty here, unlike in Minecraft.
     */
    public boolean method_7960() {
        return count <= 0;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public int method_7947() {
        return count;
    }

    public class_1799 method_7972() {
        return new class_1799(id, count, maxDamage, damage);
    }
}
