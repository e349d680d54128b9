/*
 * Draws two reins as thin ribbon strips from the left and right attach points to one shared
 * target. render fetches the leash render-type buffer and calls line once per side with the
 * current pose matrix. line builds two crossed ribbons along a shallow parabolic droop, with block
 * and sky light interpolated from start to end and alternating shade per segment.
 */
package com.braveren.tm_wagon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Low-sag reins drawn from the two attach points to a shared target. */
public final class SwemReins {
    /**
     * Each ribbon emits SEGMENTS + 1 vertex pairs plus one extra vertex at each end: 2 × (2 × 19 +
     * 2) = 80 vertices per rein.
     */
    public static final int SEGMENTS = 18;

    /**
     * Offset applied to both sides of the centre line, so each ribbon is 0.027 blocks wide.
     */
    private static final double HALF_WIDTH = 0.0135;
    /**
     * Base colour components in the 0..1 range; every vertex scales them by a shade of 0.8 or
     * 0.65.
     */
    private static final float RED = 70 / 255f;
    private static final float GREEN = 50 / 255f;
    private static final float BLUE = 38 / 255f;

    public static void render(
            PoseStack poseStack, MultiBufferSource bufferSource, Vec3 leftAttach,
            Vec3 rightAttach, Vec3 target, int startLight, int endLight
    ) {
        // Both reins, and both ribbons of each rein, go into this one leash buffer.
        var buffer = bufferSource.getBuffer(RenderType.leash());
        var pose = poseStack.last().pose();
        line(buffer, pose, leftAttach, target, startLight, endLight);
        line(buffer, pose, rightAttach, target, startLight, endLight);
    }

    private static void line(
            VertexConsumer buffer, Matrix4f pose, Vec3 start, Vec3 end,
            int startLight, int endLight
    ) {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double dz = end.z - start.z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Unit horizontal perpendicular scaled to HALF_WIDTH, e.g. dx = 1, dz = 0 gives sideX = 0,
        // sideZ = -0.0135. A nearly vertical rein falls back to an X offset to avoid dividing by
        // almost zero.
        double sideX = horizontal > 1.0e-4 ? dz / horizontal * HALF_WIDTH : HALF_WIDTH;
        double sideZ = horizontal > 1.0e-4 ? -dx / horizontal * HALF_WIDTH : 0;
        // Slight parabolic sag, growing with length and capped at 0.12.
        double sag = Math.min(0.12, length * 0.035);
        // Block and sky light are unpacked so each can be blended separately along the rein.
        int startBlock = LightTexture.block(startLight);
        int startSky = LightTexture.sky(startLight);
        int endBlock = LightTexture.block(endLight);
        int endSky = LightTexture.sky(endLight);

        // Ribbon 0 is widened sideways and ribbon 1 vertically, so the rein keeps visible width
        // when seen from above or from the side.
        for (int ribbon = 0; ribbon < 2; ribbon++) {
            double halfX = ribbon == 0 ? sideX : 0;
            double halfY = ribbon == 0 ? 0 : HALF_WIDTH;
            double halfZ = ribbon == 0 ? sideZ : 0;
            // At t = 0 this lands exactly on the first strip vertex. The repeated position makes
            // the join to the previous strip in the shared buffer collapse into zero-area
            // triangles; the end vertex does the same on the far side.
            vertex(buffer, pose, start.x - halfX, start.y - halfY, start.z - halfZ,
                    RED * 0.8f, GREEN * 0.8f, BLUE * 0.8f, startLight);
            for (int i = 0; i <= SEGMENTS; i++) {
                double t = (double) i / SEGMENTS;
                double x = start.x + dx * t;
                // The droop term peaks at t = 0.5, where 4 × sag × 0.25 = sag. For example, length
                // 2 gives a 0.07 drop in the middle, and lengths from about 3.43 upward hit the
                // 0.12 cap. It is zero at both ends, so the rein still meets its endpoints.
                double y = start.y + dy * t - 4 * sag * t * (1 - t);
                double z = start.z + dz * t;
                // Linear blend per channel, e.g. block light 15 at the start and 5 at the end
                // gives 10 at t = 0.5.
                int light = LightTexture.pack(
                        (int) Math.round(startBlock + (endBlock - startBlock) * t),
                        (int) Math.round(startSky + (endSky - startSky) * t));
                // Even and odd points alternate between 0.80 and 0.65, giving the rein a banded
                // look.
                float baseShade = (i & 1) == 0 ? 0.80f : 0.65f;
                float red = RED * baseShade;
                float green = GREEN * baseShade;
                float blue = BLUE * baseShade;
                vertex(buffer, pose, x - halfX, y - halfY, z - halfZ, red, green, blue, light);
                vertex(buffer, pose, x + halfX, y + halfY, z + halfZ, red, green, blue, light);
            }
            vertex(buffer, pose, end.x + halfX, end.y + halfY, end.z + halfZ,
                    RED * 0.8f, GREEN * 0.8f, BLUE * 0.8f, endLight);
        }
    }

    private static void vertex(
            VertexConsumer buffer, Matrix4f pose, double x, double y, double z,
            float red, float green, float blue, int light
    ) {
        // Positions are computed in double and narrowed to float only here. Alpha is fixed at
        // fully opaque.
        buffer.addVertex(pose, (float) x, (float) y, (float) z)
                .setColor(red, green, blue, 1f)
                .setLight(light);
    }

    private SwemReins() {
    }
}
