// Stand-in for Minecraft's GameOptions: the two options the mod sets, at the game's defaults.
package net.minecraft;

public class class_315 {
    private final class_7172<Integer> viewDistance = new class_7172<>(12);
    private final class_7172<class_5365> graphicsMode = new class_7172<>(class_5365.FANCY);

    public class_7172<Integer> method_42503() {
        return viewDistance;
    }

    public class_7172<class_5365> method_42534() {
        return graphicsMode;
    }
}
