// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class EatingBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("eating");
    private boolean eating;
    private EatingType visualEating;

    public EatingBehavior(AbstractSwemHorse horse) { super(ID, horse); }

    public void startEatingAt(Vec3 block) { eating = true; }
    public void startVisualEatingAt(Vec3 block) { visualEating = block.y >= horse.getY() ? EatingType.HALF : EatingType.FULL; }
    public boolean isActuallyEating() { return eating; }
    public boolean isVisuallyEating() { return visualEating != null; }
    public EatingType getVisualEatingType() { return visualEating; }
    public void stopEating() { eating = false; }
    public void stopVisualEating() { visualEating = null; }

    public enum EatingType { FULL, HALF }
}
