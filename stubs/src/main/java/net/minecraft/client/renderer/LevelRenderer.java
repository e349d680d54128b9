// Minecraft stand-in: open sky, no block light.
package net.minecraft.client.renderer;

public final class LevelRenderer {
    public static int getLightColor(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        // Fixed full sky light, ignoring the level.
        return LightTexture.pack(0, 15);
    }
}
