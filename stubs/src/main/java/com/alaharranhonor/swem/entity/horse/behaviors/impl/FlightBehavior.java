// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class FlightBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("flight");
    public int launchCounter;
    private boolean flying;

    public FlightBehavior(AbstractSwemHorse horse) { super(ID, horse); }

    public void launch(Vec3 velocity) { launchCounter = 20; }
    public void startFlight(Vec3 velocity) { flying = true; }
    public boolean isLaunchingOrFlying() { return launchCounter > 0 || flying; }
    public void stopFlight(boolean landed) { flying = false; }
}
