/*
 * Draws a wagon's shaft bone using cubes from a separate baked GeckoLib model picked by the cargo
 * body, not from the bone's own cubes. The model path is built from the cargo body's id and looked
 * up in GeckoLib's baked-model cache. The first top-level bone's cubes then go to
 * MaterialRenderer, tagged as the human-shafts part in the default material.
 */
package com.braveren.tm_wagon.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.braveren.tm_wagon.assembly.WagonPart;
import com.braveren.tm_wagon.material.WagonMaterial;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Renders the human shaft cubes from the baked model that matches the cargo body. */
final class HumanShaftRenderer {
    static void cubes(
            GeoRenderer<?> renderer, PoseStack poseStack, GeoBone shaftBone,
            VertexConsumer buffer, int light, int overlay, int colour, WagonPart cargoBody
    ) {
        // The path varies only by cargo body id, so each cargo body needs its own
        // human_<id>.geo.json under geo/shafts.
        var location = ResourceLocation.fromNamespaceAndPath("tm_wagon",
                "geo/shafts/human_" + cargoBody.id + ".geo.json");
        BakedGeoModel model = GeckoLibCache.getBakedModels().get(location);
        // A body with no matching model stops rendering with an error instead of silently drawing
        // no shafts.
        if (model == null) {
            throw new IllegalStateException("Missing human shafts: " + location);
        }
        // Only the first top-level bone's cubes are passed on, so any other top-level bones in
        // that model are not drawn here.
        MaterialRenderer.cubes(
                renderer, poseStack, shaftBone, buffer, light, overlay, colour,
                WagonPart.HUMAN_SHAFTS, WagonMaterial.DEFAULT,
                model.topLevelBones().getFirst().getCubes());
    }

    private HumanShaftRenderer() {
    }
}
