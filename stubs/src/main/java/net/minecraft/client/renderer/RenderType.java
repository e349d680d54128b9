// Minecraft stand-in.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Only a name; Minecraft's render types carry render state.
 */
public record RenderType(String name) {
    public static RenderType leash() { return new RenderType("leash"); }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity " + texture); }
}
