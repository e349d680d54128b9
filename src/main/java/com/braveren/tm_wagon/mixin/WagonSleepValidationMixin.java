package com.braveren.tm_wagon.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.braveren.tm_wagon.cargo.StrawMatSleep;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Entities sleeping on a straw mat are validated by {@link StrawMatSleep};
 * all others go through the original check.
 */
@Mixin(value = class_1309.class, priority = 900)
public abstract class WagonSleepValidationMixin {

    @WrapMethod(method = "method_18406")
    private boolean tm_wagon$matExists(Operation<Boolean> original) {
        class_1309 sleeper = (class_1309) (Object) this;
        if (StrawMatSleep.matSleeper(sleeper)) {
            return StrawMatSleep.validSleep(sleeper);
        }
        return original.call();
    }
}
