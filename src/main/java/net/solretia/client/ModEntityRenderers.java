/*
 * Binds the snow storm and etheric sphere entity types to renderers built through their
 * constructor references, so each of those entity types is drawn by its own renderer class.
 */
package net.solretia.client;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.solretia.client.renderer.entity.EthericSphereRenderer;
import net.solretia.client.renderer.entity.SnowStormRenderer;
import net.solretia.entity.ModEntities;

public class ModEntityRenderers {

    public static void register() {
        EntityRenderers.register(ModEntities.SNOW_STORM.get(), SnowStormRenderer::new);
        EntityRenderers.register(ModEntities.ETHERIC_SPHERE.get(), EthericSphereRenderer::new);
    }
}
