/*
 * Keeps a harnessed horse on the ground: launch and startFlight are both cancelled at their head
 * whenever the horse is attached to a wagon, and the requested velocity is discarded.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.AbstractBehavior;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.FlightBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;

import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.behaviors.impl.FlightBehavior", remap = false)
public abstract class WagonSwemFlightMixin extends AbstractBehavior {
    /**
     * Never run, since mixins are not instantiated; it only gives access to the inherited horse
     * field.
     */
    protected WagonSwemFlightMixin(AbstractSwemHorse horse) {
        super(FlightBehavior.ID, horse);
    }

    @Inject(method = {"launch", "startFlight"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$confined(Vec3 velocity, CallbackInfo callback) {
        if (HorseHarness.attached(horse)) {
            callback.cancel();
        }
    }
}
