package net.solretia.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.solretia.block.ModBlocks;

import org.junit.jupiter.api.Test;

class ModFeaturesTest {
    private final ServerLevel level = new MinecraftServer().overworld();

    @SuppressWarnings("unchecked")
    private boolean place(String id, BlockPos origin) {
        Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) BuiltInRegistries.FEATURE
                .get(ResourceLocation.fromNamespaceAndPath("overpoweredweapons", id));
        return feature.place(new FeaturePlaceContext<>(level, RandomSource.create(1), origin, NoneFeatureConfiguration.INSTANCE));
    }

    /** Lays a stone floor whose top is y - 1, 24 blocks each way around (x, z). */
    private void floor(int x, int y, int z) {
        for (int dx = -24; dx <= 24; dx++) {
            for (int dz = -24; dz <= 24; dz++) {
                level.setBlock(new BlockPos(x + dx, y - 1, z + dz), Blocks.STONE.defaultBlockState(), 3);
            }
        }
    }

    /** The blocks other than air in the box from (x-r, y0, z-r) to (x+r, y1, z+r). */
    private Set<Block> blocks(int x, int y0, int y1, int z, int r) {
        Set<Block> found = new HashSet<>();
        for (int dx = -r; dx <= r; dx++) {
            for (int y = y0; y <= y1; y++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockState state = level.getBlockState(new BlockPos(x + dx, y, z + dz));
                    if (!state.isAir()) found.add(state.getBlock());
                }
            }
        }
        return found;
    }

    @Test
    void iceCrystalClusterBuildsCrystalSpikesOnTheSurface() {
        floor(0, 100, 0);
        assertTrue(place("ice_crystal_cluster", new BlockPos(0, 100, 0)));
        Set<Block> built = blocks(0, 100, 120, 0, 12);
        // Outer shell of crystal ice; blocks inside it are layered to packed crystal ice.
        assertTrue(built.contains(ModBlocks.CRYSTAL_ICE.get()) && built.contains(ModBlocks.PACKED_CRYSTAL_ICE.get()),
                "built " + built);
        built.removeAll(Set.of(ModBlocks.CRYSTAL_ICE.get(), ModBlocks.PACKED_CRYSTAL_ICE.get(), ModBlocks.ICE_SAPPHIRE_ORE.get()));
        assertEquals(Set.of(), built);
    }

    @Test
    void iceCrystalClusterLeavesSolidTerrainStanding() {
        floor(0, 100, 0);
        // A cliff four blocks high rising just east of the origin.
        Set<BlockPos> cliff = new HashSet<>();
        for (int x = 1; x <= 12; x++) {
            for (int y = 100; y <= 103; y++) {
                for (int z = -12; z <= 12; z++) {
                    cliff.add(new BlockPos(x, y, z));
                    level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
                }
            }
        }
        assertTrue(place("ice_crystal_cluster", new BlockPos(0, 100, 0)));
        assertTrue(cliff.stream().allMatch(pos -> level.getBlockState(pos).is(Blocks.STONE)));
    }

    @Test
    void tiltedIceSpikeGrowsFromTheChunkCentreAndCoversTheGround() {
        floor(168, 100, 168);
        Set<BlockPos> changed = new HashSet<>();
        level.setChangeListener((pos, state) -> changed.add(pos));
        // Any origin in chunk (10, 10) grows the spike from its centre, (168, 168).
        assertTrue(place("tilted_ice_spike", new BlockPos(161, 100, 175)));
        // World generation may write only to the chunks next to the origin's: 9 to 11 each way.
        assertTrue(changed.stream().allMatch(pos -> Math.abs((pos.getX() >> 4) - 10) <= 1 && Math.abs((pos.getZ() >> 4) - 10) <= 1));
        assertTrue(level.getBlockState(new BlockPos(168, 100, 168)).is(Blocks.ICE));
        // It leans away from the centre but still rises over 20 blocks.
        assertTrue(blocks(168, 120, 120, 168, 40).contains(Blocks.ICE));
        Set<Block> ground = blocks(168, 99, 99, 168, 12);
        assertTrue(ground.contains(Blocks.SNOW_BLOCK) || ground.contains(Blocks.PACKED_ICE), "ground " + ground);
    }

    @Test
    void featuresRefuseWithoutGroundOrHeadroomAndLeaveTheWorldUntouched() {
        // Ground 19 blocks under the build limit leaves room for a spike of 14, under the 30 needed.
        int top = level.getMaxBuildHeight() - 19;
        floor(8, top, 8);
        int[] changes = {0};
        level.setChangeListener((pos, state) -> changes[0]++);
        assertFalse(place("tilted_ice_spike", new BlockPos(8, top, 8)));
        // No solid ground within 10 blocks of the origin.
        assertFalse(place("ice_crystal_cluster", new BlockPos(0, 200, 0)));
        assertEquals(0, changes[0]);
    }
}
