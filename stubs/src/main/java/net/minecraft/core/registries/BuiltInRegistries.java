// Stand-in for Minecraft's BuiltInRegistries: the registries, in the order registration fills them.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Registries are added to REGISTRIES in field order, blocks first. byKey matches by key identity,
 * which works because ResourceKey interns its keys, and it throws IllegalArgumentException for an
 * unknown key. Unlike the game, ITEM and ENTITY_TYPE here are plain registries with no default
 * entry.
 */
public final class BuiltInRegistries {
    /** Every registry, blocks first and items second, as the registry events fire. */
    public static final List<Registry<?>> REGISTRIES = new ArrayList<>();
    public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedRegistry<>("air", Registries.BLOCK));
    public static final Registry<Item> ITEM = add(Registries.ITEM);
    public static final Registry<MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Feature<?>> FEATURE = add(Registries.FEATURE);
    public static final Registry<Attribute> ATTRIBUTE = add(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("attribute")));
    public static final Registry<SoundEvent> SOUND_EVENT = add(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("sound_event")));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("particle_type")));

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> add(ResourceKey<Registry<T>> key) {
        return add(new Registry<>(key));
    }

    private static <R extends Registry<?>> R add(R registry) {
        REGISTRIES.add(registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : REGISTRIES) {
            if (registry.key() == key) {
                return (Registry<T>) registry;
            }
        }
        throw new IllegalArgumentException("Unknown registry " + key.location());
    }
}
