// Stand-in for Minecraft's RenderType: only what the mod calls, written from those calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * A named way of drawing with a texture; one instance per name and texture, as the game keeps. The
 * entity types the mod uses draw quads.
 */
public final class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entityTranslucentEmissive(ResourceLocation texture) {
        return TYPES.computeIfAbsent("entity_translucent_emissive " + texture,
                key -> new RenderType("entity_translucent_emissive", texture));
    }

    public VertexFormat.Mode mode() {
        return VertexFormat.Mode.QUADS;
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
