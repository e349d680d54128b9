// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;

public class RRPAnimBehavior extends AbstractBehavior {
    private String animation = "";

    public RRPAnimBehavior(AbstractSwemHorse horse) { super(ModRef.res("rrp_anim"), horse); }

    public void setAnimation(String animationName) { animation = animationName; }
    public boolean isActive() { return !animation.isEmpty(); }
}
