// Minecraft stand-in: keeps only positions.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        addVertex(position.x, position.y, position.z);
        return this;
    }

    /**
     * Keeps only the position; Minecraft's version also records colour, UV, overlay, light and
     * normal.
     */
    default void addVertex(float x, float y, float z, int colour, float u, float v, int overlay, int light,
            float normalX, float normalY, float normalZ) {
        addVertex(x, y, z);
    }

    default VertexConsumer setColor(float red, float green, float blue, float alpha) { return this; }
    default VertexConsumer setLight(int light) { return this; }
}
