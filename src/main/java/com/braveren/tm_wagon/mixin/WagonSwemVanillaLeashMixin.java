/*
 * Cancels the lead drawing at the start of EntityRenderer.renderLeash when the leashed entity is a
 * horse that SwemCompat accepts and HorseHarness reports an owner for; any other entity gets the
 * normal lead.
 */
package com.braveren.tm_wagon.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.braveren.tm_wagon.compat.SwemCompat;
import com.braveren.tm_wagon.entity.HorseHarness;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets the base EntityRenderer, so the check sits in the shared renderLeash method.
 */
@Mixin(EntityRenderer.class)
public abstract class WagonSwemVanillaLeashMixin {
    // Skips the vanilla lead for SWEM horses that are harnessed to a wagon.
    @Inject(method = "renderLeash", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$hideSwemLead(Entity leashed, float partialTick, PoseStack pose, MultiBufferSource buffer, Entity leashHolder, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method body, so no lead is drawn; non-horse entities
        // fail the pattern match before either lookup runs.
        if (leashed instanceof AbstractHorse horse && SwemCompat.horse(horse) && HorseHarness.owner(horse) != null) ci.cancel();
    }
}
