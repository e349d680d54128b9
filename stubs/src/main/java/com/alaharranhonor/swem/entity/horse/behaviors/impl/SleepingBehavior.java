// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import net.minecraft.resources.ResourceLocation;

public class SleepingBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("sleeping");
    private boolean sleeping, visualSleeping;

    public SleepingBehavior(AbstractSwemHorse horse) { super(ID, horse); }

    public void sleep() { if (canSleep()) { setSleeping(true); setVisualSleeping(true); } }
    public boolean canSleep() { return !sleeping; }
    public void setSleeping(boolean sleeping) { this.sleeping = sleeping; }
    public void setVisualSleeping(boolean sleeping) { visualSleeping = sleeping; }
    public boolean isActuallySleeping() { return sleeping; }
    public boolean isVisuallySleeping() { return visualSleeping; }
    public void wakeUp() { setSleeping(false); }
}
