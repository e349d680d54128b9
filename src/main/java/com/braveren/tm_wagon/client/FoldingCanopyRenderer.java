/*
 * Writes the cover straight into a no-cull cutout buffer on each call, so both faces show; its
 * quads sweep a half circle of radius 0.8 around height 1.
 */
package com.braveren.tm_wagon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.braveren.tm_wagon.cargo.FoldingCanopy;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/** The cover: an arch over the wagon bed, one textured quad a segment, corners by edge (bit 1) and end (bit 0). */
final class FoldingCanopyRenderer {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("tm_wagon", "textures/entity/folding_canopy.png");
    private static final int SEGMENTS = 8;

    static void render(FoldingCanopy canopy, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        var buffer = buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        for (int segment = 0; segment < SEGMENTS; segment++) {
            // Order 0, 1, 3, 2 walks round the quad's edge; plain bit order would draw a crossed
            // bow-tie.
            for (int corner : new int[] {0, 1, 3, 2}) {
                int step = segment + corner / 2;
                float x = (float) Math.cos(Math.PI * step / SEGMENTS);
                float y = (float) Math.sin(Math.PI * step / SEGMENTS);
                // Example: segment 2, corner 3 gives step 3, x ≈ 0.31, y ≈ 1.74, z = -0.9; even
                // corners sit at z = 1.1.
                var position = poseStack.last().pose().transformPosition(0.8f * x, 1 + 0.8f * y, 1.1f - 2 * (corner % 2), new Vector3f());
                // -1 is opaque white; the normal points straight out from the arch's axis.
                buffer.addVertex(position.x, position.y, position.z, -1, (float) step / SEGMENTS, corner % 2, overlay, light, x, y, 0);
            }
        }
    }

    private FoldingCanopyRenderer() {
    }
}
