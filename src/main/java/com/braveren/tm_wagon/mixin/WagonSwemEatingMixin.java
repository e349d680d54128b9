/*
 * Stops a horse that is pulling a wagon from starting to eat, for real or only visually, by
 * cancelling both start methods of the eating behaviour at their head.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.EatingBehavior", remap = false)
public abstract class WagonSwemEatingMixin extends AbstractBehavior {
    /**
     * Never run, since mixins are not instantiated; it only satisfies the AbstractBehavior
     * superclass.
     */
    protected WagonSwemEatingMixin(AbstractSwemHorse horse) {
        super(EatingBehavior.ID, horse);
    }

    @Inject(method = {"startEatingAt", "startVisualEatingAt"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$confined(Vec3 blockPosition, CallbackInfo callback) {
        // The check here is HorseHarness.pulling rather than attached, which the other behaviour
        // mixins use; the target position is ignored.
        if (HorseHarness.pulling(horse)) callback.cancel();
    }
}
