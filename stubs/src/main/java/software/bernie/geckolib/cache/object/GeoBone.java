// GeckoLib stand-in.
package software.bernie.geckolib.cache.object;

import java.util.List;
import net.minecraft.world.phys.Vec3;

public record GeoBone(String getName, Vec3 pivot, List<GeoCube> getCubes, List<GeoBone> getChildBones) {}
