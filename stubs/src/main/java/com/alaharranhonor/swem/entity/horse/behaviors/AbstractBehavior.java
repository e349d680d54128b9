// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractBehavior {
    protected final AbstractSwemHorse horse;

    protected AbstractBehavior(ResourceLocation id, AbstractSwemHorse horse) { this.horse = horse; }
}
