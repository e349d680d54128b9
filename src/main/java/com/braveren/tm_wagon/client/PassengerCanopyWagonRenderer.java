/*
 * Wagon renderer that swaps in per-body human shaft geometry and draws a folding canopy after the
 * wagon itself. During GeckoLib's bone pass, renderCubesOfBone intercepts the bone named "shafts"
 * when the shaft slot holds HUMAN_SHAFTS and hands it to HumanShaftRenderer. Every other bone
 * falls through to WagonRenderer. After the base render, render redoes the entity rotation inside
 * its own push/pop and passes the installed canopy to FoldingCanopyRenderer.
 */
package com.braveren.tm_wagon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.braveren.tm_wagon.assembly.WagonPart;
import com.braveren.tm_wagon.assembly.WagonSlot;
import com.braveren.tm_wagon.entity.WagonEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;

import software.bernie.geckolib.cache.object.GeoBone;

public final class PassengerCanopyWagonRenderer extends WagonRenderer {
    public PassengerCanopyWagonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void renderCubesOfBone(
            PoseStack poseStack, GeoBone bone, VertexConsumer buffer,
            int light, int overlay, int colour
    ) {
        var wagon = getAnimatable();
        // Both conditions are needed: other shaft parts keep the cubes baked into the wagon model.
        if (bone.getName().equals("shafts")
                && wagon.parts().get(WagonSlot.SHAFTS) == WagonPart.HUMAN_SHAFTS) {
            HumanShaftRenderer.cubes(
                    this, poseStack, bone, buffer, light, overlay, colour, wagon.cargoBody());
            // Returning skips the superclass call, so the bone's own cubes are not drawn on top of
            // the replacement ones.
            return;
        }
        super.renderCubesOfBone(poseStack, bone, buffer, light, overlay, colour);
    }

    @Override
    public void render(
            WagonEntity wagon, float entityYaw, float partialTick,
            PoseStack poseStack, MultiBufferSource bufferSource, int packedLight
    ) {
        // The base wagon is drawn first, so the canopy is layered onto a finished model and starts
        // from the caller's pose.
        super.render(wagon, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        if (!wagon.cargo().foldingCanopy().installed()) {
            // Draw the cover only when it is installed.
            return;
        }
        poseStack.pushPose();
        // The canopy is drawn outside the GeckoLib bone pass, so it needs the wagon's yaw
        // reapplied to line up with the body. The push/pop keeps that transform from leaking into
        // later rendering.
        applyRotations(wagon, poseStack, 0, entityYaw, partialTick, 1);
        FoldingCanopyRenderer.render(
                wagon.cargo().foldingCanopy(), poseStack, bufferSource,
                packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
