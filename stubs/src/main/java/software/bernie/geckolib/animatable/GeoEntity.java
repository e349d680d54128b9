// GeckoLib stand-in.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.*;

public interface GeoEntity {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    private AnimationController<?> controller(String name) { return getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(name); }
    default void triggerAnim(String controller, String animation) { controller(controller).tryTriggerAnimation(animation); }
    /**
     * The animation name is ignored; GeckoLib stops only that triggered animation unless given
     * null.
     */
    default void stopTriggeredAnim(String controller, String animation) { controller(controller).stopTriggeredAnimation(); }
}
