// GeckoLib stand-in.
package software.bernie.geckolib.animation;

public record RawAnimation(String name) {
    public static RawAnimation begin() { return new RawAnimation(""); }
    /**
     * Keeps only this name; GeckoLib appends a looping stage to the chain.
     */
    public RawAnimation thenLoop(String animation) { return new RawAnimation(animation); }
    public String toString() { return name; }
}
