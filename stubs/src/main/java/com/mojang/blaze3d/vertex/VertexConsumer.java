// Stand-in for Minecraft's VertexConsumer: only what the mod calls, written from those calls.
package com.mojang.blaze3d.vertex;

/** Takes one vertex at a time: a position, then its elements, each call chaining on. */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int packedOverlay);

    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float x, float y, float z);

    /** Packed light: block light in the low 16 bits, sky light in the high 16. */
    default VertexConsumer setLight(int packedLight) {
        return setUv2(packedLight & 0xFFFF, packedLight >> 16 & 0xFFFF);
    }
}
