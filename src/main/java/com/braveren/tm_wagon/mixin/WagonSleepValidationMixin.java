package com.braveren.tm_wagon.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.braveren.tm_wagon.cargo.StrawMatSleep;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Entities sleeping on a straw mat are validated by {@link StrawMatSleep};
 * all others go through the original check.
 */
@Mixin(value = LivingEntity.class, priority = 900)
public abstract class WagonSleepValidationMixin {

    /**
     * Wraps the whole check, so a mat sleeper never reaches the original bed check.
     */
    @WrapMethod(method = "checkBedExists")
    private boolean tm_wagon$matExists(Operation<Boolean> original) {
        // The cast goes through Object because the mixin class is not declared as a LivingEntity
        // subtype.
        LivingEntity sleeper = (LivingEntity) (Object) this;
        if (StrawMatSleep.matSleeper(sleeper)) {
            return StrawMatSleep.validSleep(sleeper);
        }
        return original.call();
    }
}
