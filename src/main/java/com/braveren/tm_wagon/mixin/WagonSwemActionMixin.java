/*
 * Stops a horse that is attached to a wagon harness from beginning an action. A head injection on
 * startAction checks the harness and cancels the call, so none of the original body runs.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.ActionBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.ActionBehavior", remap = false)
public abstract class WagonSwemActionMixin extends AbstractBehavior {
    /**
     * Mixin classes are never instantiated, so this constructor only satisfies the
     * AbstractBehavior superclass and gives access to its inherited horse field.
     */
    protected WagonSwemActionMixin(AbstractSwemHorse horse) {
        super(ActionBehavior.ID, horse);
    }

    @Inject(method = "startAction", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$confined(ActionBehavior.Action action, CallbackInfo callback) {
        if (HorseHarness.attached(horse)) {
            callback.cancel();
        }
    }
}
