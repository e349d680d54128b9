// GeckoLib stand-in.
package software.bernie.geckolib.animation;

public class AnimationController<T> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private String triggeredAnimation;
    private double animationSpeed = 1;

    /**
     * transitionTicks unused here; GeckoLib blends over those ticks.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public PlayState process() { return handler.handle(new AnimationState<>(this)); }
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }
    /**
     * Records any name; GeckoLib plays only animations registered with triggerableAnim.
     */
    public void tryTriggerAnimation(String animation) { triggeredAnimation = animation; }
    public void stopTriggeredAnimation() { triggeredAnimation = null; }
    public boolean isPlayingTriggeredAnimation() { return triggeredAnimation != null; }
    public double getAnimationSpeed() { return animationSpeed; }
    public void setAnimationSpeed(double animationSpeed) { this.animationSpeed = animationSpeed; }

    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }
}
