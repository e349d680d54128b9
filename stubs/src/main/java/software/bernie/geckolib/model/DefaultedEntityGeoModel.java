// GeckoLib stand-in.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public class DefaultedEntityGeoModel<T> extends GeoModel<T> {
    private final ResourceLocation id;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) { id = assetSubpath; }

    private ResourceLocation asset(String path) { return ResourceLocation.fromNamespaceAndPath(id.namespace(), path); }
    @Override public ResourceLocation getModelResource(T animatable) { return asset("geo/entity/" + id.path() + ".geo.json"); }
    @Override public ResourceLocation getTextureResource(T animatable) { return asset("textures/entity/" + id.path() + ".png"); }
}
