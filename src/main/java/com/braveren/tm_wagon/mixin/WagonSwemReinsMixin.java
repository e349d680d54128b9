/*
 * Draws reins from a harnessed horse's bridle bits to the wagon's rope hold position, and hides
 * the horse's own rein bones and leads while a wagon owns it. The render head decides whether
 * reins apply and stores the inverse of the starting pose. Each bone pass then records where the
 * two bit bones lie relative to that pose. The render tail passes both points and the hand
 * position to SwemReins, then clears all state. The unique fields therefore carry data only from
 * the head to the tail of one render call.
 */
package com.braveren.tm_wagon.mixin;

import com.alaharranhonor.swem.community.content.tack.type.BridleTypeData;
import com.alaharranhonor.swem.entity.horse.AbstractSwemHorse;
import com.alaharranhonor.swem.entity.horse.LegacySwemHorse;
import com.alaharranhonor.swem.item.tack.TackItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.braveren.tm_wagon.client.SwemReins;
import com.braveren.tm_wagon.entity.HorseHarness;
import com.braveren.tm_wagon.entity.WagonEntity;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.specialty.DynamicGeoEntityRenderer;
import software.bernie.geckolib.util.RenderUtil;

@Pseudo
@Mixin(targets = "com.alaharranhonor.swem.client.horse.render.SwemHorseRenderer", remap = false)
public abstract class WagonSwemReinsMixin extends DynamicGeoEntityRenderer<LegacySwemHorse> {
    /**
     * Inverse of the pose matrix at render start; mapping a bone point through it gives
     * coordinates relative to the horse's render origin.
     */
    @Unique private Matrix4f tm_wagon$rootInverse;
    /**
     * Wagon owning the horse for the current render, or null; null turns every bone hook into a
     * no-op.
     */
    @Unique private WagonEntity tm_wagon$reinWagon;
    /**
     * Bit anchor points in horse-relative space, filled during bone rendering; reins are drawn
     * only if both are set.
     */
    @Unique private Vec3 tm_wagon$left;
    @Unique private Vec3 tm_wagon$right;
    /**
     * Bone names of the bits for the bridle's model type, chosen at render start.
     */
    @Unique private String tm_wagon$leftBit;
    @Unique private String tm_wagon$rightBit;

    /**
     * Never run, since mixins are not instantiated; it satisfies the DynamicGeoEntityRenderer
     * superclass so the override below compiles.
     */
    protected WagonSwemReinsMixin(EntityRendererProvider.Context context, GeoModel<LegacySwemHorse> model) {
        super(context, model);
    }

    @Inject(method = "render(Lcom/alaharranhonor/swem/entity/horse/LegacySwemHorse;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"))
    private void tm_wagon$beginReins(LegacySwemHorse horse, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight, CallbackInfo callback) {
        tm_wagon$reinWagon = HorseHarness.owner(horse);
        tm_wagon$left = tm_wagon$right = null;
        tm_wagon$rootInverse = null;
        // With no owning wagon, no bridle, or the RENDER_BRIDLE flag off, rootInverse stays null,
        // so no anchors are recorded and no reins are drawn. Rein bones are still hidden whenever
        // a wagon owns the horse.
        if (tm_wagon$reinWagon == null || !horse.hasBridle()
                || !horse.getEntityData().get(AbstractSwemHorse.RENDER_BRIDLE)) return;

        BridleTypeData bridle = ((TackItem) horse.getBridle().getItem()).getData(BridleTypeData.class);
        // Any model type other than western, compared case-insensitively, uses the English bone
        // names.
        boolean western = "western".equalsIgnoreCase(bridle.getModelType());
        tm_wagon$leftBit = western ? "WesternBridleLeftBit" : "EnglishBridleLeftBit";
        tm_wagon$rightBit = western ? "WesternBridleRightBit" : "EnglishBridleRightBit";
        // The matrix is copied before inverting, so the live pose is left untouched.
        tm_wagon$rootInverse = new Matrix4f(pose.last().pose()).invert();
    }

    @Inject(method = "renderRecursively(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/alaharranhonor/swem/entity/horse/LegacySwemHorse;Lsoftware/bernie/geckolib/cache/object/GeoBone;Lnet/minecraft/client/renderer/RenderType;Lnet/minecraft/client/renderer/MultiBufferSource;Lcom/mojang/blaze3d/vertex/VertexConsumer;ZFIII)V", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$bitAnchors(PoseStack pose, LegacySwemHorse horse, GeoBone bone, RenderType renderType, MultiBufferSource buffers, VertexConsumer consumer, boolean isReRender, float partialTicks, int packedLight, int packedOverlay, int colour, CallbackInfo callback) {
        if (tm_wagon$reinWagon == null) return;
        String name = bone.getName();
        // The bridle's own rein bones are dropped; cancelling at the head skips that bone's whole
        // recursive render call.
        if (name.equals("WesternBridleLeftRein") || name.equals("WesternBridleRightRein")
                || name.equals("EnglishBridleLeftRein") || name.equals("EnglishBridleRightRein")) {
            callback.cancel();
            return;
        }
        // Re-render passes and every bone other than the two bits return early, so only the main
        // pass records anchors.
        if (tm_wagon$rootInverse == null || isReRender
                || !(name.equals(tm_wagon$leftBit) || name.equals(tm_wagon$rightBit))) return;

        // The bone's translation, pivot, rotation and scale are applied on a pushed entry, then
        // popped, so the original render continues with an unchanged pose.
        pose.pushPose();
        RenderUtil.translateMatrixToBone(pose, bone);
        RenderUtil.translateToPivotPoint(pose, bone);
        RenderUtil.rotateMatrixAroundBone(pose, bone);
        RenderUtil.scaleMatrixForBone(pose, bone);
        // A fixed offset in the bone's local space is transformed into the current pose.
        Vector3f point = pose.last().pose().transformPosition(new Vector3f(0.0F, 0.04F, 0.095F));
        // Undoing the render-start pose leaves the point relative to the horse's render origin,
        // the frame the tail hook also uses.
        tm_wagon$rootInverse.transformPosition(point);
        pose.popPose();

        // Holds the horse-relative coordinates computed above.
        Vec3 worldPoint = new Vec3(point.x, point.y, point.z);
        if (name.equals(tm_wagon$leftBit)) tm_wagon$left = worldPoint;
        else tm_wagon$right = worldPoint;
    }

    @Inject(method = "render(Lcom/alaharranhonor/swem/entity/horse/LegacySwemHorse;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
    private void tm_wagon$drawReins(LegacySwemHorse horse, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int packedLight, CallbackInfo callback) {
        // Both bits must have been recorded this frame; if either was skipped, nothing is drawn.
        if (tm_wagon$left != null && tm_wagon$right != null) {
            Vec3 hand = tm_wagon$reinWagon.getRopeHoldPosition(partialTicks);
            // The hand position is brought into the same horse-relative frame by subtracting the
            // horse's interpolated position. Two light values are passed: the horse's packed light
            // and the level light at the hand's block.
            SwemReins.render(pose, buffers, tm_wagon$left, tm_wagon$right,
                    hand.subtract(horse.getPosition(partialTicks)),
                    packedLight, LevelRenderer.getLightColor(horse.level(), BlockPos.containing(hand)));
        }
        // Everything is cleared so a later render of another horse never reuses this horse's wagon
        // or anchors.
        tm_wagon$reinWagon = null;
        tm_wagon$rootInverse = null;
        tm_wagon$left = tm_wagon$right = null;
    }

    /**
     * Leads on a wagon-owned horse are skipped; any other entity falls through to the superclass
     * leash renderer.
     */
    @Override
    public <E extends Entity, M extends Mob> void renderLeash(M leashedEntity, float partialTick, PoseStack pose, MultiBufferSource buffer, E leashHolder) {
        if (!(leashedEntity instanceof AbstractHorse horse && HorseHarness.owner(horse) != null)) {
            super.renderLeash(leashedEntity, partialTick, pose, buffer, leashHolder);
        }
    }

    /**
     * The horse-specific leash overload is cancelled too, so neither path draws a lead while a
     * wagon owns the horse.
     */
    @Inject(method = "renderLeash(Lcom/alaharranhonor/swem/entity/horse/AbstractSwemHorse;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("HEAD"), cancellable = true)
    private void tm_wagon$hideSecondaryLead(AbstractSwemHorse horse, float partialTick, PoseStack pose, MultiBufferSource buffer, LivingEntity leashHolder, CallbackInfo callback) {
        if (HorseHarness.owner(horse) != null) callback.cancel();
    }
}
