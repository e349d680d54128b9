/*
 * Replaces the horse's base animation while a wagon owns it, picking stand idle, an eating loop,
 * walk, trot, canter or backwards walk from the wagon's horizontal travel since the last tick. The
 * handler runs at the head of horseAnimationHandler. When a wagon is found it sets the return
 * value, so the original animation choice is skipped. The two per-horse fields save the
 * controller's own playback speed on the first harnessed frame and restore it once no wagon owns
 * the horse.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.entity.HorseAnimations;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.behaviors.impl.EatingBehavior;
import com.braveren.tm_wagon.entity.HorseHarness;
import com.braveren.tm_wagon.entity.WagonEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.LegacySwemHorse", remap = false)
public abstract class WagonSwemAnimationMixin {
    /**
     * True while the previous frame was handled as harnessed; it marks when to save and when to
     * restore the speed.
     */
    @Unique
    private boolean tm_wagon$driving;

    @Unique
    private double tm_wagon$previousAnimationSpeed;

    @Inject(method = "horseAnimationHandler", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$pullingAnimation(AnimationState<?> state, CallbackInfoReturnable<PlayState> callback) {
        AbstractHorse horse = (AbstractHorse) (Object) this;
        WagonEntity wagon = HorseHarness.owner(horse);
        // Not harnessed: the saved speed is restored once on the first free frame, and the
        // original handler then runs as usual.
        if (wagon == null) {
            if (tm_wagon$driving) {
                state.getController().setAnimationSpeed(tm_wagon$previousAnimationSpeed);
                tm_wagon$driving = false;
            }
            return;
        }
        // The speed is saved only on entry, so the overrides set below are never stored as the
        // original value.
        if (!tm_wagon$driving) {
            tm_wagon$previousAnimationSpeed = state.getController().getAnimationSpeed();
            tm_wagon$driving = true;
        }

        // Gait follows the wagon's travel since the last tick.
        double movementX = wagon.getX() - wagon.xo;
        double movementZ = wagon.getZ() - wagon.zo;
        double speed = Math.sqrt(movementX * movementX + movementZ * movementZ);
        AnimationController<?> controller = state.getController();
        if (controller.isPlayingTriggeredAnimation()) {
            ((AbstractSwemHorse) horse).stopTriggeredAnim("horse", null);
        }
        // Below 0.001 blocks per tick the wagon counts as stopped. Playback resets to 1, and the
        // eating behaviour's visual state chooses the half-height loop, the full eating loop or
        // standing idle.
        if (speed < 0.001) {
            controller.setAnimationSpeed(1.0);
            EatingBehavior eating = ((AbstractSwemHorse) horse).getBehavior(EatingBehavior.class);
            RawAnimation idle = eating.isVisuallyEating()
                    ? (eating.getVisualEatingType() == EatingBehavior.EatingType.HALF
                            ? HorseAnimations.HALF_HEIGHT_EATING_LOOP : HorseAnimations.EATING_LOOP)
                    : HorseAnimations.STAND_IDLE;
            callback.setReturnValue(state.setAndContinue(idle));
            return;
        }

        double yaw = Math.toRadians(wagon.getYRot());
        // Dot product of the movement with the facing vector (-sin yaw, cos yaw). A negative
        // result means travel against the facing; for example, yaw 0 and movementZ -0.1 gives
        // -0.1.
        boolean reversing = -movementX * Math.sin(yaw) + movementZ * Math.cos(yaw) < 0.0;
        RawAnimation current = controller.getCurrentRawAnimation();
        // The current animation shifts each threshold, giving hysteresis. A walking horse stays in
        // walk up to 0.155, but a trotting one drops to walk only below 0.125. Unboosted canter is
        // kept down to 0.30 but entered only from 0.34.
        double walkEnter = HorseAnimations.WALK.equals(current) ? 0.155 : 0.125;
        double canter = wagon.boostedDrive()
                ? (HorseAnimations.CANTER.equals(current) ? 0.12 : 0.16)
                : (HorseAnimations.CANTER.equals(current) ? 0.30 : 0.34);
        RawAnimation selected = reversing ? HorseAnimations.BACKWARDS_WALK
                : speed >= canter ? HorseAnimations.CANTER
                : speed < walkEnter ? HorseAnimations.WALK : HorseAnimations.TROT;
        // Distance per animation cycle turns speed into playback rate; trotting at 0.2 gives 0.2 /
        // 0.275 ≈ 0.73, which is then clamped to 0.02..4.0.
        double cycleDistance = reversing ? 0.09
                : selected.equals(HorseAnimations.WALK) ? 0.09
                : selected.equals(HorseAnimations.TROT) ? 0.275 : 0.55;
        controller.setAnimationSpeed(Mth.clamp(speed / cycleDistance, 0.02, 4.0));
        callback.setReturnValue(state.setAndContinue(selected));
    }
}
