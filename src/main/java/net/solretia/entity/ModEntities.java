package net.solretia.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.entity.custom.EthericSphereEntity;
import net.solretia.entity.custom.SnowStormEntity;

/**
 * The mod's entity types. Sizes follow what the renderers draw: the sphere stays within half a
 * block, the storm's funnel is about three blocks wide and six high.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "overpoweredweapons");

    public static final DeferredHolder<EntityType<?>, EntityType<SnowStormEntity>> SNOW_STORM =
            ENTITY_TYPES.register("snow_storm", () -> EntityType.Builder.<SnowStormEntity>of(SnowStormEntity::new, MobCategory.MISC)
                    .sized(3.0f, 6.0f).build("snow_storm"));

    public static final DeferredHolder<EntityType<?>, EntityType<EthericSphereEntity>> ETHERIC_SPHERE =
            ENTITY_TYPES.register("etheric_sphere", () -> EntityType.Builder.<EthericSphereEntity>of(EthericSphereEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).build("etheric_sphere"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
