// GeckoLib stand-in.
package software.bernie.geckolib.renderer.specialty;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Adds nothing; GeckoLib's version lets bones override texture and render type.
 */
public class DynamicGeoEntityRenderer<T extends Entity & GeoEntity> extends GeoEntityRenderer<T> {
    public DynamicGeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context, model);
    }
}
