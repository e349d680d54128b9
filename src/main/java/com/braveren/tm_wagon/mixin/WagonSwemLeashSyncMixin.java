package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntityBase;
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
@Mixin(targets = "com.alaharranhonor.swem.forge.entities.horse.SWEMHorseEntityBase", remap = false)
public abstract class WagonSwemLeashSyncMixin {
    @Inject(method = {"setDelayedLeashHolderId", "m_21506_"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$acceptWagonLink(int holderId, CallbackInfo callback) {
        SWEMHorseEntityBase horse = (SWEMHorseEntityBase) (Object) this;
        if (holderId != 0 && horse.m_9236_().m_6815_(holderId) instanceof WagonEntity wagon) {
            horse.m_21455_(false, false);
            horse.delayedLeashHolderId2 = 0;
            horse.m_21463_(wagon, false);
            callback.cancel();
        }
    }
}
