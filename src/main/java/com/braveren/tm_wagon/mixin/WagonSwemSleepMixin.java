/*
 * Keeps a horse awake while it is attached to a wagon. sleep is cancelled, canSleep answers false,
 * and requests to set the sleeping or visual sleeping state to true are dropped, all at the method
 * head.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.SleepingBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.SleepingBehavior", remap = false)
public abstract class WagonSwemSleepMixin extends AbstractBehavior {
    protected WagonSwemSleepMixin(AbstractSwemHorse horse) {
        super(SleepingBehavior.ID, horse);
    }

    /**
     * Skips sleep entirely while attached; nothing is stored here for later.
     */
    @Inject(method = "sleep", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$deferPendingSleep(CallbackInfo callback) {
        if (HorseHarness.attached(horse)) callback.cancel();
    }

    /**
     * Forcing false means callers that check canSleep refuse sleep for an attached horse.
     */
    @Inject(method = "canSleep", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$stayHarnessed(CallbackInfoReturnable<Boolean> callback) {
        if (HorseHarness.attached(horse)) callback.setReturnValue(false);
    }

    /**
     * Only true is blocked; false passes, so a horse already asleep can still be woken after
     * hitching.
     */
    @Inject(method = {"setSleeping", "setVisualSleeping"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$noSleepPose(boolean sleeping, CallbackInfo callback) {
        if (sleeping && HorseHarness.attached(horse)) callback.cancel();
    }
}
