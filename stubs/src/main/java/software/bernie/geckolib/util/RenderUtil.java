// GeckoLib stand-in: bones have no animated offset, rotation or scale.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtil {
    public static void translateMatrixToBone(PoseStack pose, GeoBone bone) {}
    public static void rotateMatrixAroundBone(PoseStack pose, GeoBone bone) {}
    public static void scaleMatrixForBone(PoseStack pose, GeoBone bone) {}

    public static void translateToPivotPoint(PoseStack pose, GeoBone bone) {
        pose.translate(bone.pivot().x / 16, bone.pivot().y / 16, bone.pivot().z / 16);
    }
}
