// Stand-in for Minecraft's BufferBuilder: with no window it keeps every vertex drawn, so what a
// renderer draws can be read back and counted.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Records vertices in the entity format (position, colour, uv, overlay, light, normal). Like the
 * game's builder, it refuses to start or finish a vertex while the previous one lacks an element,
 * and draws them in its mode's primitives: each run of primitiveLength vertices is one primitive.
 */
public class BufferBuilder implements VertexConsumer {
    /** One drawn vertex; the int fields are -1 until set. */
    public static final class Vertex {
        public float x, y, z, u = Float.NaN, v, normalX = Float.NaN, normalY, normalZ;
        public int red = -1, green, blue, alpha, overlay = -1, light = -1;

        boolean complete() {
            return red >= 0 && !Float.isNaN(u) && overlay >= 0 && light >= 0 && !Float.isNaN(normalX);
        }
    }

    private final VertexFormat.Mode mode;
    private final List<Vertex> vertices = new ArrayList<>();

    public BufferBuilder(VertexFormat.Mode mode) {
        this.mode = mode;
    }

    private Vertex current() {
        if (vertices.isEmpty()) throw new IllegalStateException("Not building a vertex");
        return vertices.getLast();
    }

    private void checkLast() {
        if (!vertices.isEmpty() && !vertices.getLast().complete()) {
            throw new IllegalStateException("Missing elements in vertex " + (vertices.size() - 1));
        }
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        checkLast();
        Vertex vertex = new Vertex();
        vertex.x = x;
        vertex.y = y;
        vertex.z = z;
        vertices.add(vertex);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        Vertex vertex = current();
        vertex.red = red;
        vertex.green = green;
        vertex.blue = blue;
        vertex.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        current().u = u;
        current().v = v;
        return this;
    }

    @Override
    public VertexConsumer setOverlay(int packedOverlay) {
        current().overlay = packedOverlay;
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        // Each coordinate is written as a 16-bit short, as the game's vertex format holds it.
        current().light = (u & 0xFFFF) | (v & 0xFFFF) << 16;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        Vertex vertex = current();
        vertex.normalX = x;
        vertex.normalY = y;
        vertex.normalZ = z;
        return this;
    }

    /** The vertices drawn so far; fails if the last one is unfinished, as ending a batch does. */
    public List<Vertex> vertices() {
        checkLast();
        return vertices;
    }

    /** The primitives drawn, in order; vertices left over after the last whole one are not drawn. */
    public List<List<Vertex>> primitives() {
        List<Vertex> drawn = vertices();
        List<List<Vertex>> primitives = new ArrayList<>();
        for (int i = 0; i + mode.primitiveLength <= drawn.size(); i += mode.primitiveLength) {
            primitives.add(drawn.subList(i, i + mode.primitiveLength));
        }
        return primitives;
    }
}
