// Stand-in for Minecraft's KeyBinding: counts the presses of its key until the mod reads them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    public static final Map<Integer, class_304> BY_KEY = new HashMap<>();

    public final String translationKey, category;
    public final int code;
    private int presses;

    /**
     * Ignores the key type and, unlike Minecraft, does not put itself in BY_KEY.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    static void press(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) binding.presses++;
    }
}
