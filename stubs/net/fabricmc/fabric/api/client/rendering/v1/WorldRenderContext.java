// Stand-in for Fabric API's WorldRenderContext: what a world render listener draws with.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

public final class WorldRenderContext {
    private final class_4587 matrixStack;
    private final class_4184 camera;

    public WorldRenderContext(class_4587 matrixStack, class_4184 camera) {
        this.matrixStack = matrixStack;
        this.camera = camera;
    }

    public class_4587 matrixStack() {
        return matrixStack;
    }

    public class_4184 camera() {
        return camera;
    }
}
