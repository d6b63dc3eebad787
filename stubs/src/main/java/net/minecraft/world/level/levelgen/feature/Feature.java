// Stand-in for Minecraft's Feature: only what the mod calls, written from those calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Something world generation places into a level; place says whether it placed anything. */
public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configurationCodec;

    public Feature(Codec<FC> configurationCodec) {
        this.configurationCodec = configurationCodec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
