// Stand-in for Minecraft's EntityRendererProvider: only what the mod calls, written from those calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Makes the renderer for one entity type. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What renderers are built with; the stand-in has no window, so it carries nothing. */
    class Context {
    }
}
