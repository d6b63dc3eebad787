package net.solretia.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.solretia.entity.ModEntities;

import org.junit.jupiter.api.Test;

class EntityRenderersTest {

    /** Renders one entity of the type with the renderer client setup registered for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<BufferBuilder.Vertex> draw(Map<EntityType<?>, EntityRenderer<?>> renderers,
                                                   EntityType<?> type, ServerLevel level) {
        Entity entity = type.create(level);
        EntityRenderer renderer = renderers.get(type);
        Map<RenderType, BufferBuilder> buffers = new HashMap<>();
        PoseStack poseStack = new PoseStack();
        renderer.render(entity, 0f, 0.5f, poseStack, rt -> buffers.computeIfAbsent(rt, k -> new BufferBuilder(rt.mode())), 0xF000F0);
        assertTrue(poseStack.clear(), "every pushPose is popped");
        // One translucent emissive batch, textured with the renderer's own texture.
        assertEquals(List.of(RenderType.entityTranslucentEmissive(renderer.getTextureLocation(entity))),
                List.copyOf(buffers.keySet()));
        BufferBuilder drawn = buffers.values().iterator().next();
        List<BufferBuilder.Vertex> vertices = drawn.vertices();
        assertTrue(vertices.stream().allMatch(v -> Float.isFinite(v.x + v.y + v.z + v.u + v.v + v.normalX)));
        // Every primitive the render type draws is one flat face: its vertices share one normal.
        for (List<BufferBuilder.Vertex> primitive : drawn.primitives()) {
            BufferBuilder.Vertex first = primitive.getFirst();
            assertTrue(primitive.stream().allMatch(v -> v.normalX == first.normalX && v.normalY == first.normalY
                    && v.normalZ == first.normalZ), "a primitive joins vertices of different faces");
        }
        return vertices;
    }

    @Test
    void eachEntityRendererDrawsItsShape() {
        MinecraftServer server = new MinecraftServer();
        Map<EntityType<?>, EntityRenderer<?>> renderers =
                EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());

        // Etheric sphere: an icosahedron shell and its inner core, 20 triangles each, drawn as quads.
        assertEquals(2 * 20 * 4, draw(renderers, ModEntities.ETHERIC_SPHERE.get(), server.overworld()).size());
        // Snow storm: cone rings, core, outer spiral and base swirl, all four-vertex quads.
        int storm = draw(renderers, ModEntities.SNOW_STORM.get(), server.overworld()).size();
        assertTrue(storm > 4 * (105 + 120 + 32) && storm % 4 == 0, "snow storm vertices: " + storm);
    }
}
