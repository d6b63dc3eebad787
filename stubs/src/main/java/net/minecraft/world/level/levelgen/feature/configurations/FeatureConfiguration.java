// Stand-in for Minecraft's FeatureConfiguration: the bound of Feature's configuration type.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
