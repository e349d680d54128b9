// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (entity instanceof Mob mob && mob.getLeashHolder() != null) {
            renderLeash(entity, partialTick, pose, buffers, mob.getLeashHolder());
        }
    }

    private void renderLeash(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, Entity holder) {
        lead(entity, partialTick, pose, buffers, holder);
    }

    /**
     * Draws one straight segment from the entity origin; Minecraft draws a sagging strip of many
     * segments from the leash offset.
     */
    protected static void lead(Entity entity, float partialTick, PoseStack pose, MultiBufferSource buffers, Entity holder) {
        Vec3 end = holder.getRopeHoldPosition(partialTick).subtract(entity.getPosition(partialTick));
        var buffer = buffers.getBuffer(RenderType.leash());
        buffer.addVertex(pose.last().pose(), 0, 0, 0);
        buffer.addVertex(pose.last().pose(), (float) end.x, (float) end.y, (float) end.z);
    }
}
