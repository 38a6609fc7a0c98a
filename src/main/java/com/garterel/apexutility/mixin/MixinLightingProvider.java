/*
 * Hooks the light lookup on class_3568 so that a static flag on ApexHudRenderer decides whether
 * the real light value or a fixed maximum is returned.
 */
package com.garterel.apexutility.mixin;

import com.garterel.apexutility.ApexHudRenderer;

import net.minecraft.class_1944;
import net.minecraft.class_3568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3568.class)
public class MixinLightingProvider {
    // Reports maximum light level everywhere while fullbright is enabled
    @Inject(method = "getLight", at = @At("HEAD"), cancellable = true)
    private void getLight(int x, int y, int z, class_1944 type, CallbackInfoReturnable<Integer> cir) {
        // Setting a return value at HEAD of a cancellable injection skips the original method. The
        // light type is ignored, so every type reports 15. When the flag is false, the original
        // method runs unchanged.
        if (ApexHudRenderer.fullbright) cir.setReturnValue(15);
    }
}
