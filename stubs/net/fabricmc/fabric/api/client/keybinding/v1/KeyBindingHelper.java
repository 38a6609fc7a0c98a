// Stand-in for Fabric API's KeyBindingHelper: registers a binding with the game so its key reaches it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // A second binding on the same key replaces the first here; Fabric keeps both.
        class_304.BY_KEY.put(keyBinding.code, keyBinding);
        return keyBinding;
    }
}
