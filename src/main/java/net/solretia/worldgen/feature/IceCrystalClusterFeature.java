/*
 * Builds the crystal cluster in memory first and writes it to the world in one pass at the end.
 * place checks the ground near the origin and picks spike positions. For each one, generateSpike
 * fills a shared position-to-state map through generateSpikeLayer, generateBranch and
 * generateSupport; before the final pass the world is only read. applyPlanetaryLayers then
 * replaces every mapped state, and place writes each entry that canPlaceAt accepts. Overlapping
 * spikes merge, because the map keeps one state per position.
 */
package net.solretia.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.solretia.block.ModBlocks;

/**
 * Builds one to three small crystal spikes around the origin. It first gathers every block into a
 * map, then shells that map into core, inner and outer layers, and then writes the map itself where
 * the terrain allows.
 */
public class IceCrystalClusterFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * The layer that applyPlanetaryLayers sorts a position into. CORE becomes ice sapphire ore,
     * INNER becomes packed crystal ice and OUTER becomes crystal ice.
     */
    private enum LayerType { CORE, INNER, OUTER }

    public IceCrystalClusterFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Fails the whole feature when no ground lies within five blocks above or below the
        // origin.
        if (!isValidSurface(level, origin)) return false;

        // Builds 1 to 3 spikes. baseRadius is 2 to 4; it sets both how far spikes scatter from the
        // origin and each spike's widest layer.
        int clusterCount = 1 + random.nextInt(3);
        int baseRadius = 2 + random.nextInt(3);

        Map<BlockPos, BlockState> clusterBlocks = new HashMap<>();

        for (int i = 0; i < clusterCount; i++) {
            // The offset lies in [-baseRadius, baseRadius]. For example, baseRadius 3 gives
            // nextInt(7) - 3, which is -3 to 3.
            int offsetX = random.nextInt(baseRadius * 2 + 1) - baseRadius;
            int offsetZ = random.nextInt(baseRadius * 2 + 1) - baseRadius;

            BlockPos spikeBase = origin.offset(offsetX, 0, offsetZ);
            // Each spike looks for its own ground. A column with no surface within ten blocks is
            // skipped, so fewer spikes than clusterCount may be built.
            spikeBase = findSurface(level, spikeBase);

            if (spikeBase != null) {
                generateSpike(level, spikeBase, baseRadius, random, clusterBlocks);
            }
        }

        // Takes a copy of the key set, so the layering pass reads a fixed snapshot of the
        // positions while it sets each one's layer block in the map.
        applyPlanetaryLayers(clusterBlocks, new HashSet<>(clusterBlocks.keySet()), random);

        boolean anyPlaced = false;
        for (Map.Entry<BlockPos, BlockState> entry : clusterBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState state = entry.getValue();

            // Positions whose current block fails canPlaceAt keep that block, so parts of the
            // shape can be missing. Flag 3 updates neighbours and sends the change to clients.
            if (canPlaceAt(level, pos)) {
                level.setBlock(pos, state, 3);
                anyPlaced = true;
            }
        }

        // Returns false when every mapped position was rejected, even if spikes were built in the
        // map.
        return anyPlaced;
    }

    private void generateSpike(WorldGenLevel level, BlockPos base, int baseRadius,
                               RandomSource random, Map<BlockPos, BlockState> clusterBlocks) {
        // Each spike is 8 to 13 layers tall, and the radius shrinks by (1 - y/height)^2.5. Example
        // with baseRadius 3 and height 10: y=0 gives 3, y=5 gives about 0.53 (one block), y=6
        // about 0.30, and y=7 about 0.15, which stops the loop.
        int height = 8 + random.nextInt(6);

        for (int y = 0; y < height; y++) {
            double heightRatio = (double) y / height;
            double radiusMultiplier = Math.pow(1.0 - heightRatio, 2.5);
            double currentRadius = baseRadius * radiusMultiplier;

            // The top layer is forced to 0.5 and the two below it are capped at 1.2. These layers
            // are reached only if the break below has not already ended the loop.
            if (y >= height - 1) {
                currentRadius = 0.5;
            } else if (y >= height - 3) {
                currentRadius = Math.min(currentRadius, 1.2);
            }

            // Stops at the first layer narrower than 0.3, since layers above it only get narrower
            // apart from the forced tip.
            if (currentRadius < 0.3) break;
            generateSpikeLayer(base.offset(0, y, 0), currentRadius, random, clusterBlocks);
            // Each layer has a 15% chance of a side branch, only above y=2 and below 40% of the
            // height. The branch starts at half the current radius.
            if (random.nextFloat() < 0.15 && y > 2 && y < height * 0.4) {
                generateBranch(base.offset(0, y, 0), currentRadius * 0.5, random, clusterBlocks);
            }
        }
        // Runs after the whole column is in the map, because it looks for mapped blocks that have
        // nothing under them.
        generateSupport(level, base, baseRadius, random, clusterBlocks);
    }

    private void generateSpikeLayer(BlockPos center, double radius, RandomSource random,
                                    Map<BlockPos, BlockState> clusterBlocks) {
        // A radius of 0.6 or less puts a single block at the centre.
        if (radius <= 0.6) {
            clusterBlocks.put(center, ModBlocks.CRYSTAL_ICE.get().defaultBlockState());
            return;
        }

        // Scans a square of side 2*ceil(radius)+1 and keeps the cells within the radius, giving a
        // rough disc. put overwrites any state already mapped at a cell.
        int intRadius = (int) Math.ceil(radius);

        for (int x = -intRadius; x <= intRadius; x++) {
            for (int z = -intRadius; z <= intRadius; z++) {
                double distance = Math.sqrt(x * x + z * z);
                // Jitters the radius by up to ±0.1 per cell. Below radius 1.5 the jitter is
                // dropped so small discs stay regular, but the random draw still happens for each
                // cell.
                double noise = (random.nextDouble() - 0.5) * 0.2;
                double adjustedRadius = radius + noise;

                if (radius < 1.5) {
                    adjustedRadius = radius;
                    noise = 0;
                }

                if (distance <= adjustedRadius) {
                    BlockPos pos = center.offset(x, 0, z);
                    clusterBlocks.put(pos, ModBlocks.CRYSTAL_ICE.get().defaultBlockState());
                }
            }
        }
    }

    private void generateBranch(BlockPos center, double radius, RandomSource random,
                                Map<BlockPos, BlockState> clusterBlocks) {
        // dirX and dirZ are -1, 0 or 1, and dirY is 0 or 1, so a branch runs sideways or
        // diagonally upward. A branch with no horizontal part is dropped.
        int dirX = random.nextInt(3) - 1;
        int dirZ = random.nextInt(3) - 1;
        int dirY = random.nextInt(2);

        if (dirX == 0 && dirZ == 0) return;

        // Each step shrinks the start radius r to 0.7r, then 0.4r, then 0.1r, and only steps above
        // 0.5 are drawn. For example, r = 1.2 draws only the first step, at 0.84.
        int branchLength = 1 + random.nextInt(3);
        for (int i = 1; i <= branchLength; i++) {
            BlockPos branchPos = center.offset(dirX * i, dirY * i, dirZ * i);
            double branchRadius = radius * (1.0 - i * 0.3);
            if (branchRadius > 0.5) {
                generateSpikeLayer(branchPos, branchRadius, random, clusterBlocks);
            }
        }
    }

    private void generateSupport(WorldGenLevel level, BlockPos base, int baseRadius,
                                 RandomSource random, Map<BlockPos, BlockState> clusterBlocks) {
        // Walks at most five levels below the base. A level is needed when a mapped block in the
        // square of half-width baseRadius has a cell under it that is neither mapped nor a
        // redstone-conducting block in the world. The first level with no such gap ends the walk.
        for (int y = -1; y >= -5; y--) {
            boolean needsSupport = false;

            for (int x = -baseRadius; x <= baseRadius; x++) {
                for (int z = -baseRadius; z <= baseRadius; z++) {
                    BlockPos checkPos = base.offset(x, y + 1, z);
                    BlockPos supportPos = base.offset(x, y, z);
                    if (clusterBlocks.containsKey(checkPos)) {
                        if (!clusterBlocks.containsKey(supportPos)) {
                            if (!level.getBlockState(supportPos).isRedstoneConductor(level, supportPos)) {
                                needsSupport = true;
                                break;
                            }
                        }
                    }
                }
                if (needsSupport) break;
            }

            if (!needsSupport) break;

            // The support disc narrows by 10% of baseRadius per level down. For example,
            // baseRadius 4 gives 3.6 at y=-1 and 2.0 at y=-5.
            double supportRadius = baseRadius * (1.0 + y * 0.1);
            generateSpikeLayer(base.offset(0, y, 0), supportRadius, random, clusterBlocks);
        }
    }

    /**
     * Sets each position's layer block in clusterStates, which place then writes. CORE is a block
     * in the 30–70% height band with all 26 neighbours in the set. INNER is any block touching a
     * core, or one with at least 5 of its 6 face neighbours filled. OUTER is everything else.
     */
    private void applyPlanetaryLayers(Map<BlockPos, BlockState> clusterStates, Set<BlockPos> clusterBlocks,
                                      RandomSource random) {
        Map<BlockPos, LayerType> layerMap = new HashMap<>();

        for (BlockPos pos : clusterBlocks) {
            // These are the snapshot's lowest and highest Y. The set is being iterated, so it is
            // not empty and orElse is not reached.
            int minY = clusterBlocks.stream().mapToInt(Vec3i::getY).min().orElse(pos.getY());
            int maxY = clusterBlocks.stream().mapToInt(Vec3i::getY).max().orElse(pos.getY());
            int currentY = pos.getY();

            // Math.max avoids dividing by zero when every block shares one Y. Example: Y from 64
            // to 76 with pos at 70 gives 6/12 = 0.5.
            double heightRatio = (double) (currentY - minY) / Math.max(1, (maxY - minY));

            if (heightRatio < 0.3 || heightRatio > 0.7) {
                continue;
            }

            boolean fullySurrounded = true;
            // The labelled break leaves all three loops at the first missing neighbour.
            outer:
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;

                        BlockPos neighborPos = pos.offset(dx, dy, dz);
                        if (!clusterBlocks.contains(neighborPos)) {
                            fullySurrounded = false;
                            break outer;
                        }
                    }
                }
            }
            if (fullySurrounded) {
                layerMap.put(pos, LayerType.CORE);
            }
        }

        for (BlockPos pos : clusterBlocks) {
            // Cores are already classified; this pass decides INNER only for the remaining
            // positions.
            if (layerMap.containsKey(pos)) continue;

            boolean isInnerLayer = false;
            for (BlockPos corePos : layerMap.keySet()) {
                // layerMap also gains INNER entries during this loop. Those are skipped here, so
                // only contact with a core counts.
                if (layerMap.get(corePos) != LayerType.CORE) continue;

                int dx = Math.abs(pos.getX() - corePos.getX());
                int dy = Math.abs(pos.getY() - corePos.getY());
                int dz = Math.abs(pos.getZ() - corePos.getZ());

                // Touching means within one block on every axis, which includes edges and corners,
                // but not the same position.
                if (dx <= 1 && dy <= 1 && dz <= 1 && (dx + dy + dz) > 0) {
                    isInnerLayer = true;
                    break;
                }
            }

            if (!isInnerLayer) {
                int surroundingCount = 0;

                // Counts only face neighbours. This lets blocks outside the core height band,
                // where no core can exist, still become INNER.
                for (BlockPos neighbor : Arrays.asList(
                        pos.north(), pos.south(), pos.east(), pos.west(), pos.above(), pos.below())) {
                    if (clusterBlocks.contains(neighbor)) surroundingCount++;
                }

                if (surroundingCount >= 5) {
                    isInnerLayer = true;
                }
            }

            if (isInnerLayer) {
                layerMap.put(pos, LayerType.INNER);
            }
        }

        // After this loop layerMap holds exactly the snapshot's positions, each with one layer.
        for (BlockPos pos : clusterBlocks) {
            if (!layerMap.containsKey(pos)) {
                layerMap.put(pos, LayerType.OUTER);
            }
        }

        for (Map.Entry<BlockPos, LayerType> entry : layerMap.entrySet()) {
            BlockPos pos = entry.getKey();
            LayerType layer = entry.getValue();

            BlockState blockToPlace;
            switch (layer) {
                case CORE -> blockToPlace = ModBlocks.ICE_SAPPHIRE_ORE.get().defaultBlockState();
                case INNER -> blockToPlace = ModBlocks.PACKED_CRYSTAL_ICE.get().defaultBlockState();
                case OUTER -> blockToPlace = ModBlocks.CRYSTAL_ICE.get().defaultBlockState();
                default -> blockToPlace = ModBlocks.CRYSTAL_ICE.get().defaultBlockState();
            }

            // The snapshot was taken from clusterStates' keys, so every mapped position receives
            // its layer block.
            clusterStates.put(pos, blockToPlace);
        }
    }

    /**
     * Accepts air, snow, powder snow, or any block that does not conduct redstone. A cluster can
     * therefore replace plants and liquids, but leaves other blocks in place.
     */
    private boolean canPlaceAt(WorldGenLevel level, BlockPos pos) {
        BlockState currentState = level.getBlockState(pos);
        return currentState.isAir() ||
                currentState.is(Blocks.SNOW) ||
                currentState.is(Blocks.POWDER_SNOW) ||
                !currentState.isRedstoneConductor(level, pos);
    }

    private boolean isValidSurface(WorldGenLevel level, BlockPos pos) {
        BlockPos groundPos = findSurface(level, pos);
        // findSurface searches ten blocks up and down; this check also requires the ground to be
        // within five blocks of pos.
        return groundPos != null && Math.abs(groundPos.getY() - pos.getY()) <= 5;
    }

    private BlockPos findSurface(WorldGenLevel level, BlockPos start) {
        // Scans 21 levels, from ten above start down to ten below. Returns the highest
        // non-conducting position resting on a redstone-conducting block, or null.
        for (int y = start.getY() + 10; y >= start.getY() - 10; y--) {
            BlockPos checkPos = new BlockPos(start.getX(), y, start.getZ());
            BlockPos belowPos = checkPos.below();
            if (level.getBlockState(belowPos).isRedstoneConductor(level, belowPos) &&
                    !level.getBlockState(checkPos).isRedstoneConductor(level, checkPos)) {
                return checkPos;
            }
        }
        return null;
    }
}
