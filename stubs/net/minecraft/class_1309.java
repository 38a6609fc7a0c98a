// Stand-in for Minecraft's LivingEntity: health, the two hands and the status effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_1309 extends class_1297 {
    public float health = 20.0F;
    public class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    public final List<class_1293> effects = new ArrayList<>();

    public float method_6032() {
        return health;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public Collection<class_1293> method_6026() {
        return effects;
    }

    /**
     * Health above zero only; Minecraft's LivingEntity also requires the entity not removed.
     */
    @Override
    public boolean method_5805() {
        return health > 0.0F;
    }
}
