// SWEM stand-in.
package com.alaharranhonor.swem.entity.horse.behaviors.impl;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import net.minecraft.resources.ResourceLocation;

public class ActionBehavior extends AbstractBehavior {
    public static final ResourceLocation ID = ModRef.res("action");
    private Action action;

    public ActionBehavior(AbstractSwemHorse horse) { super(ID, horse); }

    public void startAction(Action action) {
        this.action = action;
        horse.triggerAnim("horse", action.name());
    }

    public boolean hasActiveAction() { return action != null; }
    public void stopAction() { action = null; }

    public enum Action { BOW, REAR }
}
