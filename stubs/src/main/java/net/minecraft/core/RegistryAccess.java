// Stand-in for Minecraft's RegistryAccess: the registries a level sees.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Reads only the built-in registries, whatever this access holds.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILT_IN = new RegistryAccess() {
    };

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<E>> k = (ResourceKey<? extends Registry<E>>) key;
        return BuiltInRegistries.byKey(k);
    }
}
