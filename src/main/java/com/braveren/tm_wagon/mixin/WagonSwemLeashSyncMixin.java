package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.braveren.tm_wagon.entity.WagonEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the delayed leash holder id resolves to a wagon, attach the leash to the
 * wagon right away and skip SWEM's delayed handling.
 */
@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.AbstractSwemHorse", remap = false)
public abstract class WagonSwemLeashSyncMixin {
    /**
     * Both method names are listed so the hook matches whichever one the target class has.
     * Remapping is off.
     */
    @Inject(method = {"setDelayedLeashHolderId", "m_21506_"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$acceptWagonLink(int holderId, CallbackInfo callback) {
        AbstractSwemHorse horse = (AbstractSwemHorse) (Object) this;
        // An id of 0, or one that resolves to anything other than a wagon, falls through to SWEM's
        // own handling.
        if (holderId != 0 && horse.level().getEntity(holderId) instanceof WagonEntity wagon) {
            // The current leash and the pending second id are cleared before the wagon link is
            // made.
            horse.dropLeash(false, false);
            horse.delayedLeashHolderId2 = 0;
            horse.setLeashedTo(wagon, false);
            callback.cancel();
        }
    }
}
