/*
 * Prevents roleplay animations from starting on a horse attached to a wagon by cancelling
 * setAnimation at its head.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.RRPAnimBehavior", remap = false)
public abstract class WagonSwemRoleplayMixin extends AbstractBehavior {
    /**
     * Never run; ModRef.res with "rrp_anim" only supplies the id the superclass constructor
     * requires.
     */
    protected WagonSwemRoleplayMixin(AbstractSwemHorse horse) {
        super(ModRef.res("rrp_anim"), horse);
    }

    @Inject(method = "setAnimation", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$confined(String animationName, CallbackInfo callback) {
        // An empty name is let through even while attached; only non-empty names are blocked. A
        // null name would throw here before the original method runs.
        if (!animationName.isEmpty() && HorseHarness.attached(horse))
            callback.cancel();
    }
}
