// GeckoLib stand-in.
package software.bernie.geckolib.animation;

public record AnimationState<T>(AnimationController<T> getController) {
    public PlayState setAndContinue(RawAnimation animation) {
        getController.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
