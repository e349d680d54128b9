package com.braveren.tm_wagon.mixin;

import java.util.Map;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a {@code key.tacz.*} mapping owns a key in the key map, the vanilla bindings
 * {@code field_1904} and {@code field_1886} bound to the same key would never see its
 * presses or clicks. These hooks forward the press state and click count to them.
 */
@Mixin(class_304.class)
public abstract class WagonVanillaInputMixin {

    @Shadow
    @Final
    private static Map<class_3675.class_306, class_304> field_1658;

    /**
     * TAIL runs after method_1416 has updated the mapping that owns the key.
     */
    @Inject(method = "method_1416", at = @At("TAIL"))
    private static void tm_wagon$sharedPress(class_3675.class_306 key, boolean value, CallbackInfo ci) {
        class_304 mapping = tm_wagon$vanillaBinding(key);
        if (mapping != null) {
            mapping.method_23481(value);
        }
    }

    @Inject(method = "method_1420", at = @At("TAIL"))
    private static void tm_wagon$sharedClick(class_3675.class_306 key, CallbackInfo ci) {
        class_304 mapping = tm_wagon$vanillaBinding(key);
        if (mapping != null) {
            WagonKeyMappingAccess access = (WagonKeyMappingAccess) mapping;
            // Adds exactly one click per call of method_1420, read and written through the
            // accessor.
            access.tm_wagon$clickCount(access.tm_wagon$clickCount() + 1);
        }
    }

    /**
     * Returns the vanilla binding that shares {@code key} with a TACZ mapping, or null.
     */
    @Unique
    private static class_304 tm_wagon$vanillaBinding(class_3675.class_306 key) {
        class_304 winner = field_1658.get(key);
        // Only a key owned by a key.tacz. mapping is forwarded; any other owner already gets its
        // own input.
        if (winner == null || !winner.method_1431().startsWith("key.tacz.")) return null;
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1690 == null) return null;
        class_315 options = mc.field_1690;
        // The winner check avoids updating a binding twice when it owns the key itself. field_1904
        // is tested first, so if both bindings share the key, only field_1904 is returned.
        if (winner != options.field_1904 && KeyBindingHelper.getBoundKeyOf(options.field_1904).equals(key)) {
            return options.field_1904;
        }
        if (winner != options.field_1886 && KeyBindingHelper.getBoundKeyOf(options.field_1886).equals(key)) {
            return options.field_1886;
        }
        return null;
    }
}
