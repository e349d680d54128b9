// GeckoLib stand-in: models read from geo JSON on the class path.
package software.bernie.geckolib.cache;

import java.io.InputStreamReader;
import java.util.*;
import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.cache.object.*;

public final class GeckoLibCache {
    /**
     * Loads lazily from the class path on first get; GeckoLib bakes every model at resource
     * reload.
     */
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>() {
        public BakedGeoModel get(Object location) { return computeIfAbsent((ResourceLocation) location, GeckoLibCache::load); }
    };

    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() { return MODELS; }

    private record Bone(String name, String parent, double[] pivot, Cube[] cubes) {}
    private record Cube(double[] origin, double[] size) {}

    private static BakedGeoModel load(ResourceLocation location) {
        var in = GeckoLibCache.class.getClassLoader().getResourceAsStream("assets/" + location.namespace() + "/" + location.path());
        if (in == null) return null;
        var json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("minecraft:geometry");
        Map<String, GeoBone> bones = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        for (Bone b : new Gson().fromJson(json.get(0).getAsJsonObject().get("bones"), Bone[].class)) {
            // Bone rotation and cube UVs, rotation and inflate are dropped; GeckoLib bakes them
            // into each cube's quads.
            var bone = new GeoBone(b.name, vector(b.pivot), Arrays.stream(b.cubes == null ? new Cube[0] : b.cubes)
                    .map(cube -> new GeoCube(vector(cube.origin), vector(cube.size))).toList(), new ArrayList<>());
            bones.put(b.name, bone);
            (b.parent == null ? topLevel : bones.get(b.parent).getChildBones()).add(bone);
        }
        return new BakedGeoModel(topLevel);
    }

    private static Vec3 vector(double[] v) { return new Vec3(v[0], v[1], v[2]); }
}
