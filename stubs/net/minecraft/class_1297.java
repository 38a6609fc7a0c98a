// Stand-in for Minecraft's Entity: a position, the way it looks, a ray cast through the world's blocks, sounds.
package net.minecraft;

public class class_1297 {
    public double x, y, z;
    public int field_6012; // age: the ticks it has lived
    public class_243 look = new class_243(0, 0, 1);

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 eyes() {
        return new class_243(x, y + 1.62, z);
    }

    public double method_5649(double x, double y, double z) {
        double dx = x - this.x, dy = y - this.y, dz = z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Walks from the eyes along look (a unit vector) to the first block of the world, at most maxDistance.
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // tickDelta and includeFluids are ignored here; Minecraft uses them for the eye position
        // and for fluid hits.
        class_638 world = class_310.method_1551().field_1687;
        for (double d = 0; d <= maxDistance; d += 0.01) {
            class_243 at = alongLook(d);
            class_2338 pos = new class_2338((int) Math.floor(at.field_1352), (int) Math.floor(at.field_1351), (int) Math.floor(at.field_1350));
            if (world != null && world.blocks.contains(pos)) return new class_3965(pos);
        }
        return new class_239(class_239.class_240.field_1333, alongLook(maxDistance));
    }

    private class_243 alongLook(double distance) {
        class_243 eyes = eyes();
        return new class_243(eyes.field_1352 + look.field_1352 * distance, eyes.field_1351 + look.field_1351 * distance, eyes.field_1350 + look.field_1350 * distance);
    }

    public boolean method_5805() {
        return true;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().sounds.add(sound.toString());
    }
}
