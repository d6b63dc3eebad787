/*
 * Registers the mod's two custom world-generation features, both of which take no configuration,
 * under the overpoweredweapons namespace, for example overpoweredweapons:ice_crystal_cluster.
 */
package net.solretia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.worldgen.feature.IceCrystalClusterFeature;
import net.solretia.worldgen.feature.TiltedIceSpikeFeature;

public class ModFeatures {

    /**
     * Collects the feature entries. Their suppliers run only when the registry event fires on the
     * bus that register attaches this to.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "overpoweredweapons");

    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> ICE_CRYSTAL_CLUSTER =
            FEATURES.register("ice_crystal_cluster", () ->
                    new IceCrystalClusterFeature(NoneFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> TILTED_ICE_SPIKE =
            FEATURES.register("tilted_ice_spike", () ->
                    new TiltedIceSpikeFeature(NoneFeatureConfiguration.CODEC));

    /**
     * Must be called before the bus fires registration. Until then ICE_CRYSTAL_CLUSTER and
     * TILTED_ICE_SPIKE hold no feature and cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
