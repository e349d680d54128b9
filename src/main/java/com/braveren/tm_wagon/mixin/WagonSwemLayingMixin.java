/*
 * Prevents a horse attached to a wagon from lying down, for real or visually, by cancelling the
 * setters at their head when they are asked to set lying.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.LayingBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.LayingBehavior", remap = false)
public abstract class WagonSwemLayingMixin extends AbstractBehavior {
    protected WagonSwemLayingMixin(AbstractSwemHorse horse) {
        super(LayingBehavior.ID, horse);
    }

    @Inject(method = {"setLayingDown", "setVisualLayingDown"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$confined(boolean laying, CallbackInfo callback) {
        // Only a change to lying is blocked; passing false still runs, so a horse already lying
        // can be made to stand after being hitched.
        if (laying && HorseHarness.attached(horse)) callback.cancel();
    }
}
