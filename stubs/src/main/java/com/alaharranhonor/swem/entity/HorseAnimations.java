// SWEM stand-in.
package com.alaharranhonor.swem.entity;

import software.bernie.geckolib.animation.RawAnimation;

public final class HorseAnimations {
    public static final RawAnimation STAND_IDLE = loop("stand_idle"), WALK = loop("walk"), TROT = loop("trot"),
            CANTER = loop("canter"), BACKWARDS_WALK = loop("backwards_walk"), EATING_LOOP = loop("eating_loop"),
            HALF_HEIGHT_EATING_LOOP = loop("half_height_eating_loop");

    private static RawAnimation loop(String name) { return RawAnimation.begin().thenLoop(name); }
}
