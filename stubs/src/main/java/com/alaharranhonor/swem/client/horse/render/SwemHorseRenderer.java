// SWEM stand-in: a horse on its virtual lead gets SWEM's bridle lead.
package com.alaharranhonor.swem.client.horse.render;

import com.alaharranhonor.swem.ModRef;
import com.alaharranhonor.swem.entity.horse.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.specialty.DynamicGeoEntityRenderer;

public class SwemHorseRenderer extends DynamicGeoEntityRenderer<LegacySwemHorse> {
    public SwemHorseRenderer(EntityRendererProvider.Context context) { super(context, new DefaultedEntityGeoModel<>(ModRef.res("horse"))); }

    public void render(LegacySwemHorse horse, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        super.render(horse, yaw, partialTick, pose, buffers, light);
        if (horse.isBridleLeashed() && horse.getLeashHolder() instanceof LivingEntity holder) renderLeash(horse, partialTick, pose, buffers, holder);
    }

    public void renderRecursively(PoseStack pose, LegacySwemHorse horse, GeoBone bone, RenderType renderType, MultiBufferSource buffers,
            VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, int colour) {
        super.renderRecursively(pose, horse, bone, renderType, buffers, buffer, isReRender, partialTick, light, overlay, colour);
    }

    public void renderLeash(AbstractSwemHorse horse, float partialTick, PoseStack pose, MultiBufferSource buffers, LivingEntity holder) {
        lead(horse, partialTick, pose, buffers, holder);
    }
}
