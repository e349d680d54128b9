/*
 * Draws WagonEntity with GeckoLib's stock entity renderer; the defaulted model turns the one id
 * tm_wagon:wagon into its paths, e.g. geo/entity/wagon.geo.json and textures/entity/wagon.png.
 */
package com.braveren.tm_wagon.client;

import com.braveren.tm_wagon.entity.WagonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WagonRenderer extends GeoEntityRenderer<WagonEntity> {
    public WagonRenderer(EntityRendererProvider.Context context) {
        super(context, new DefaultedEntityGeoModel<>(ResourceLocation.fromNamespaceAndPath("tm_wagon", "wagon")));
    }
}
