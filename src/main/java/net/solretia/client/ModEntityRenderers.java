package net.solretia.client;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.solretia.client.renderer.entity.EthericSphereRenderer;
import net.solretia.client.renderer.entity.SnowStormRenderer;
import net.solretia.entity.ModEntities;

public class ModEntityRenderers {

    public static void register() {
        // The raw EntityType casts skip generic checks, so each renderer must match its entity's
        // class.
        EntityRenderers.register((EntityType) ModEntities.SNOW_STORM.get(), SnowStormRenderer::new);
        EntityRenderers.register((EntityType) ModEntities.ETHERIC_SPHERE.get(), EthericSphereRenderer::new);
    }
}
