// SWEM stand-in.
package com.alaharranhonor.swem;

import net.minecraft.resources.ResourceLocation;

public final class ModRef {
    public static ResourceLocation res(String path) { return ResourceLocation.fromNamespaceAndPath("swem", path); }
}
