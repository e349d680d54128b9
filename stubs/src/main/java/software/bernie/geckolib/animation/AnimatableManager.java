// GeckoLib stand-in.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
    private final LinkedHashMap<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoEntity animatable) {
        animatable.registerControllers(controller -> controllers.put(controller.getName(), controller));
    }

    public LinkedHashMap<String, AnimationController<?>> getAnimationControllers() { return controllers; }

    public interface ControllerRegistrar {
        void add(AnimationController<?> controller);
    }
}
