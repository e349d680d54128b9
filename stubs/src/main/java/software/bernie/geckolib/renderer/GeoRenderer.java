// GeckoLib stand-in: puts each cube's vertices into the buffer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.*;

public interface GeoRenderer<T> {
    default void renderRecursively(PoseStack pose, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource buffers,
            VertexConsumer buffer, boolean isReRender, float partialTick, int light, int overlay, int colour) {
        // Ignores bone pivot, rotation and hiding; GeckoLib applies them per bone.
        renderCubesOfBone(pose, bone, buffer, light, overlay, colour);
        for (var child : bone.getChildBones()) {
            renderRecursively(pose, animatable, child, renderType, buffers, buffer, isReRender, partialTick, light, overlay, colour);
        }
    }

    default void renderCubesOfBone(PoseStack pose, GeoBone bone, VertexConsumer buffer, int light, int overlay, int colour) {
        for (var cube : bone.getCubes()) renderCube(pose, cube, buffer, light, overlay, colour);
    }

    // Six faces, four corners each: bit 0 for x, 1 for y, 2 for z.
    default void renderCube(PoseStack pose, GeoCube cube, VertexConsumer buffer, int light, int overlay, int colour) {
        var o = cube.origin();
        var s = cube.size();
        for (char c : "026415730451237601324675".toCharArray()) {
            var p = pose.last().pose().transformPosition((float) (o.x + (c & 1) * s.x) / 16,
                    (float) (o.y + (c >> 1 & 1) * s.y) / 16, (float) (o.z + (c >> 2 & 1) * s.z) / 16, new Vector3f());
            // UV 0,0 and an upward normal always; GeckoLib uses each quad's own.
            buffer.addVertex(p.x, p.y, p.z, colour, 0, 0, overlay, light, 0, 1, 0);
        }
    }
}
