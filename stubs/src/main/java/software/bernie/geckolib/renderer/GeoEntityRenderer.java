// GeckoLib stand-in.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.*;
import org.joml.Quaternionf;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public T getAnimatable() { return animatable; }

    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        animatable = entity;
        // Controllers run but no bone moves; GeckoLib applies their keyframes to bones before
        // drawing.
        entity.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers().values().forEach(AnimationController::process);
        var renderType = RenderType.entityCutoutNoCull(model.getTextureResource(entity));
        pose.pushPose();
        applyRotations(entity, pose, 0, yaw, partialTick, 1);
        for (var bone : model.getBakedModel(model.getModelResource(entity)).topLevelBones()) {
            // Always NO_OVERLAY; GeckoLib tints hurt living entities red.
            renderRecursively(pose, entity, bone, renderType, buffers, buffers.getBuffer(renderType), false, partialTick, light, OverlayTexture.NO_OVERLAY, -1);
        }
        pose.popPose();
        if (entity instanceof Mob mob && mob.getLeashHolder() != null) renderLeash(mob, partialTick, pose, buffers, mob.getLeashHolder());
    }

    protected void applyRotations(T animatable, PoseStack pose, float age, float yaw, float partialTick, float scale) {
        // Only the yaw turn; GeckoLib also turns dying and sleeping entities.
        pose.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180 - yaw)));
    }

    public <E extends Entity, M extends Mob> void renderLeash(M mob, float partialTick, PoseStack pose, MultiBufferSource buffers, E holder) {
        lead(mob, partialTick, pose, buffers, holder);
    }
}
