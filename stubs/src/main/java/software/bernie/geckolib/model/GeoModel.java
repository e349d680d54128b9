// GeckoLib stand-in.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    /**
     * Gives null for an unknown location; GeckoLib's throws instead.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) { return GeckoLibCache.getBakedModels().get(location); }
}
