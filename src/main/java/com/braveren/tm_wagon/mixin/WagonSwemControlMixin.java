/*
 * Blocks rider commands, combat and mounting on a horse attached to a wagon harness. Head
 * injections on the base horse class either cancel the call or force a false result.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.braveren.tm_wagon.entity.HorseHarness;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.AbstractSwemHorse", remap = false)
public abstract class WagonSwemControlMixin {
    /**
     * Cancelling at the head skips each listed method entirely for an attached horse, covering
     * speed changes, whistle response, disobedience, bite, kick, stomp and jump.
     */
    @Inject(method = {"incrementSpeed", "decrementSpeed", "onPlayerWhistle", "disobey", "startBite", "startKick",
            "startStomp", "startJump"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$wagonControls(CallbackInfo callback) {
        if (HorseHarness.attached((AbstractSwemHorse) (Object) this)) callback.cancel();
    }

    /**
     * Forcing false makes the horse refuse attacks, speed increases and player mounting while
     * attached.
     */
    @Inject(method = {"canAttack", "canIncrementSpeed", "canPlayerMount"}, at = @At("HEAD"), cancellable = true)
    private void tm_wagon$noHarnessedCombat(CallbackInfoReturnable<Boolean> callback) {
        if (HorseHarness.attached((AbstractSwemHorse) (Object) this)) callback.setReturnValue(false);
    }

    /**
     * Stops any player from starting to ride a hitched horse.
     */
    @Inject(method = "doPlayerRide", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$keepDriverOffHitchedHorse(Player player, CallbackInfo callback) {
        if (HorseHarness.attached((AbstractSwemHorse) (Object) this)) callback.cancel();
    }
}
