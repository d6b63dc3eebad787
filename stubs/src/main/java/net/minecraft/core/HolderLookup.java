// Stand-in for Minecraft's HolderLookup: access to the registries by their keys.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
