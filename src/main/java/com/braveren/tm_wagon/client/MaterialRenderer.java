/*
 * Sends each cube of a supplied list through the given GeckoLib renderer's renderCube, passing the
 * caller's pose, buffer, light, overlay and colour unchanged.
 */
package com.braveren.tm_wagon.client;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.braveren.tm_wagon.assembly.WagonPart;
import com.braveren.tm_wagon.material.WagonMaterial;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Draws a part's cubes in place of the bone's own; DEFAULT keeps the bone's texture. */
final class MaterialRenderer {
    static void cubes(GeoRenderer<?> renderer, PoseStack poseStack, GeoBone bone, VertexConsumer buffer,
            int light, int overlay, int colour, WagonPart part, WagonMaterial material, List<GeoCube> cubes
    ) {
        // Works in list order under the pose as given, so any bone transform must already be on
        // the stack; an empty list draws nothing.
        cubes.forEach(cube -> renderer.renderCube(poseStack, cube, buffer, light, overlay, colour));
    }

    private MaterialRenderer() {
    }
}
