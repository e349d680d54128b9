// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import net.minecraft.resources.ResourceLocation;

public class LayingBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("laying");
    private boolean laying, visualLaying;

    public LayingBehavior(AbstractSwemHorse horse) { super(ID, horse); }

    public void setLayingDown(boolean laying) { this.laying = laying; }
    public void setVisualLayingDown(boolean laying) { visualLaying = laying; }
    public boolean isActuallyLayingDown() { return laying; }
    public boolean isVisuallyLayingDown() { return visualLaying; }
}
