/*
 * Lets a horse accept the driving harness in the breast collar slot only when it already wears a
 * bridle.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.community.TackType;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.setup.ItemSetup;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.entity.horse.AbstractSwemHorse", remap = false)
public abstract class WagonSwemTackMixin {
    @Inject(method = "canEquip", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$drivingHarness(ItemStack stack, TackType type, CallbackInfoReturnable<Boolean> callback) {
        // For any other item or slot, the original canEquip decides. For the harness, the original
        // check is skipped and the answer is just hasBridle, so a horse with no bridle gets false.
        if (type == TackType.BREAST_COLLAR && stack.is(ItemSetup.DRIVING_HARNESS.get())) callback.setReturnValue(((AbstractSwemHorse) (Object) this).hasBridle());
    }
}
