/*
 * Grows one large tilted and bowed ice spike, writing each block straight into the world as it is
 * computed. place moves the origin to its chunk's centre, finds the ground there and picks a
 * random tilt direction. generateSpikeDirectly then stacks the discs, bridges any horizontal jump
 * between consecutive layer centres and frosts the ground around the base. Each writer returns
 * whether it set a block, and these results are ORed into the feature's result. Growth stops at
 * the first layer that reaches past the chunks next to the origin's chunk.
 */
package net.solretia.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class TiltedIceSpikeFeature extends Feature<NoneFeatureConfiguration> {

    public TiltedIceSpikeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Clearing the low four bits gives the chunk's lowest coordinate, and adding 8 gives its
        // centre; this also holds for negatives. For example, x=37 gives 32+8=40 and x=-5 gives
        // -16+8=-8.
        int chunkCenterX = (origin.getX() & ~0xF) + 8;
        int chunkCenterZ = (origin.getZ() & ~0xF) + 8;
        BlockPos chunkCenter = new BlockPos(chunkCenterX, origin.getY(), chunkCenterZ);

        // The surface is sought twice. isValidSurface checks that it is within five blocks of the
        // origin height, and findSurface returns the position the spike stands on.
        if (!isValidSurface(level, chunkCenter)) return false;
        BlockPos spikeBase = findSurface(level, chunkCenter);
        if (spikeBase == null) return false;

        double angle = random.nextDouble() * 2 * Math.PI;
        // tan 40° is about 0.84, so the axis moves about 0.84 blocks sideways per block of height
        // in a random compass direction. At y=30 that is about 25 blocks.
        double tiltAmount = Math.tan(Math.toRadians(40));

        double tiltX = Math.cos(angle) * tiltAmount;
        double tiltZ = Math.sin(angle) * tiltAmount;

        return generateSpikeDirectly(level, spikeBase, random, tiltX, tiltZ, origin);
    }

    private boolean generateSpikeDirectly(WorldGenLevel level, BlockPos base, RandomSource random,
                                          double tiltX, double tiltZ, BlockPos generationOrigin) {
        // The spike is 60 to 90 blocks tall and 4 to 6 blocks in base radius. Height is cut so the
        // top stays five blocks under the build limit, and a spike shorter than 30 is not built.
        int desiredHeight = 60 + random.nextInt(31);
        int baseRadius = 4 + random.nextInt(3);

        int maxHeight = level.getMaxBuildHeight() - base.getY() - 5;
        int height = Math.min(desiredHeight, maxHeight);

        if (height < 30) return false;

        double curveDirection = random.nextDouble() * 2 * Math.PI;
        // The bow runs in a second random direction, peaking at mid-height and vanishing at base
        // and tip. Its peak is height/8 to height/12, for example 5 to 7.5 blocks at height 60.
        double curveMagnitude = height / (8.0 + random.nextDouble() * 4.0);

        boolean anyPlaced = false;
        BlockPos prevCenter = null;
        double prevRadius = 0;

        for (int y = 0; y < height; y++) {
            double heightRatio = (double) y / height;
            // The radius shrinks by (1 - y/height)^2. For example, baseRadius 5, height 60 and
            // y=30 give 5*0.25 = 1.25. Layers under 0.1 are skipped rather than ending the loop,
            // and they leave prevCenter unchanged.
            double radiusMultiplier = Math.pow(1.0 - heightRatio, 2.0);
            double currentRadius = baseRadius * radiusMultiplier;
            if (currentRadius < 0.1) continue;
            double curveEffect = curveMagnitude * Math.sin(heightRatio * Math.PI);
            // Rounding after adding tilt and bow places each layer centre on the block nearest the
            // curved axis.
            int offsetX = (int) Math.round(y * tiltX + Math.cos(curveDirection) * curveEffect);
            int offsetZ = (int) Math.round(y * tiltZ + Math.sin(curveDirection) * curveEffect);
            BlockPos layerCenter = base.offset(offsetX, y, offsetZ);
            // Stops at the first layer that would reach out of the 3×3 chunks around the feature
            // origin, the area world generation may write to; a layer reaches ceil(radius) blocks
            // from its centre.
            int reach = (int) Math.ceil(currentRadius);
            if (isOutsideGenerationArea(layerCenter.offset(-reach, 0, -reach), generationOrigin) ||
                    isOutsideGenerationArea(layerCenter.offset(reach, 0, reach), generationOrigin)) break;

            // Connect layers whose centers drifted apart horizontally
            if (y > 0) {
                // prevCenter is set by this point, because y=0 has the full base radius and is
                // either drawn or ends the loop.
                if (fillHorizontalGapDirect(level, prevCenter, layerCenter, prevRadius, currentRadius, random)) {
                    anyPlaced = true;
                }
            }
            if (generateSpikeLayerDirect(level, layerCenter, currentRadius, random)) {
                anyPlaced = true;
            }
            prevCenter = layerCenter;
            prevRadius = currentRadius;
        }
        // The ground ring is laid after the column and counts toward the result even if the column
        // placed nothing.
        if (generateBaseDirect(level, base, baseRadius, random)) {
            anyPlaced = true;
        }

        return anyPlaced;
    }

    private boolean generateSpikeLayerDirect(WorldGenLevel level, BlockPos center, double radius, RandomSource random) {
        int intRadius = (int) Math.ceil(radius);
        boolean anyPlaced = false;

        for (int x = -intRadius; x <= intRadius; x++) {
            for (int z = -intRadius; z <= intRadius; z++) {
                double distanceSq = x*x + z*z;
                // Noise scales with the radius up to 2 blocks and is drawn fresh for each cell,
                // which gives ragged edges. For example, radius 4 gives a per-cell radius from 3
                // to 5, and radius 1 gives 0.75 to 1.25.
                double noiseMagnitude = Math.min(2.0, radius * 0.5);
                double noisyRadius = radius + ((random.nextDouble() - 0.5) * noiseMagnitude);

                if (distanceSq <= noisyRadius * noisyRadius) {
                    BlockPos pos = center.offset(x, 0, z);
                    if (isWithinWorldBounds(level, pos)) {
                        BlockState currentState = level.getBlockState(pos);

                        // Only air, snow, powder snow, water, grass blocks and tall grass are
                        // turned to ice here. Flag 2 sends the change to clients without neighbour
                        // updates.
                        if ((currentState.isAir() || currentState.is(Blocks.SNOW) ||
                                currentState.is(Blocks.POWDER_SNOW) || currentState.is(Blocks.WATER) ||
                                currentState.is(Blocks.GRASS_BLOCK) || currentState.is(Blocks.TALL_GRASS))) {

                            level.setBlock(pos, Blocks.ICE.defaultBlockState(), 2);
                            anyPlaced = true;
                        }
                    }
                }
            }
        }
        return anyPlaced;
    }

    private boolean generateBaseDirect(WorldGenLevel level, BlockPos base, int radius, RandomSource random) {
        // The ring reaches 3 to 6 blocks past the spike's base radius; for example, base 5 gives 8
        // to 11.
        int effectRadius = radius + 3 + random.nextInt(4);
        boolean anyPlaced = false;

        for (int x = -effectRadius; x <= effectRadius; x++) {
            for (int z = -effectRadius; z <= effectRadius; z++) {
                if (x*x + z*z <= effectRadius*effectRadius) {
                    // Starting ten blocks up makes findSurface scan from 20 above the base down to
                    // the base's own level, so each column finds its own ground height.
                    BlockPos searchPos = base.offset(x, 10, z);
                    BlockPos surfacePos = findSurface(level, searchPos);

                    if (surfacePos != null) {
                        BlockPos posBelow = surfacePos.below();
                        if (isWithinWorldBounds(level, posBelow)) {
                            BlockState groundState = level.getBlockState(posBelow);

                            // By findSurface's rule this block conducts redstone. 80% of these
                            // ground blocks are replaced, 30% of those with packed ice and the
                            // rest with snow blocks.
                            if (!groundState.isAir()) {
                                if (random.nextFloat() < 0.8f) {
                                    BlockState newState;

                                    if (random.nextFloat() < 0.3f) {
                                        newState = Blocks.PACKED_ICE.defaultBlockState();
                                    } else {
                                        newState = Blocks.SNOW_BLOCK.defaultBlockState();
                                    }

                                    level.setBlock(posBelow, newState, 2);
                                    anyPlaced = true;
                                }

                                // Independently, 10% of columns get ice on the surface block, and
                                // 30% of those get a second ice block above it.
                                if (random.nextFloat() < 0.1f) {
                                    level.setBlock(surfacePos, Blocks.ICE.defaultBlockState(), 2);
                                    anyPlaced = true;

                                    if (random.nextFloat() < 0.3f) {
                                        BlockPos abovePos = surfacePos.above();
                                        if (isWithinWorldBounds(level, abovePos)) {
                                            level.setBlock(abovePos, Blocks.ICE.defaultBlockState(), 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return anyPlaced;
    }

    // True when pos lies more than one chunk away from the feature origin's chunk
    private boolean isOutsideGenerationArea(BlockPos pos, BlockPos featureOrigin) {
        // Shifting right by 4 floors the division by 16, so x=-1 is chunk -1 and x=15 is chunk 0.
        int originChunkX = featureOrigin.getX() >> 4;
        int originChunkZ = featureOrigin.getZ() >> 4;
        int posChunkX = pos.getX() >> 4;
        int posChunkZ = pos.getZ() >> 4;

        return Math.abs(posChunkX - originChunkX) > 1 ||
                Math.abs(posChunkZ - originChunkZ) > 1;
    }

    private boolean isWithinWorldBounds(WorldGenLevel level, BlockPos pos) {
        // The minimum build height is inclusive and the maximum is exclusive.
        return pos.getY() >= level.getMinBuildHeight() && pos.getY() < level.getMaxBuildHeight();
    }

    private boolean isValidSurface(WorldGenLevel level, BlockPos pos) {
        BlockPos groundPos = findSurface(level, pos);
        // findSurface alone allows ground ten blocks away; this narrows the limit to five.
        return groundPos != null && Math.abs(groundPos.getY() - pos.getY()) <= 5;
    }

    private BlockPos findSurface(WorldGenLevel level, BlockPos start) {
        // Scans from ten above start down to ten below and returns the first match, which is the
        // highest non-conducting position over a conducting block, or null.
        for (int y = start.getY() + 10; y >= start.getY() - 10; y--) {
            BlockPos checkPos = new BlockPos(start.getX(), y, start.getZ());
            BlockPos belowPos = checkPos.below();
            BlockState belowState = level.getBlockState(belowPos);
            BlockState checkState = level.getBlockState(checkPos);

            if (belowState.isRedstoneConductor(level, belowPos) &&
                    !checkState.isRedstoneConductor(level, checkPos)) {
                return checkPos;
            }
        }
        return null;
    }

    private boolean fillHorizontalGapDirect(WorldGenLevel level, BlockPos from, BlockPos to,
                                            double radiusFrom, double radiusTo, RandomSource random) {
        if (from == null || to == null) return false;

        boolean anyPlaced = false;
        int dx = to.getX() - from.getX();
        int dz = to.getZ() - from.getZ();

        // steps is the larger horizontal distance between the two centres; at 1 or less nothing is
        // filled. Example: from (0,0) to (3,1) gives steps 3 and fill centres (1,0) and (2,1),
        // with the radius moving linearly between the two layers' radii.
        int steps = Math.max(Math.abs(dx), Math.abs(dz));
        if (steps <= 1) return false;

        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            int ix = from.getX() + (int)Math.round(dx * t);
            int iz = from.getZ() + (int)Math.round(dz * t);
            // Fill discs stay at the lower layer's Y, so each bridge lies flat just below the new
            // layer.
            int iy = from.getY();
            double interpRadius = radiusFrom + (radiusTo - radiusFrom) * t;

            if (generateSpikeLayerDirect(level, new BlockPos(ix, iy, iz), interpRadius, random)) {
                anyPlaced = true;
            }
        }
        return anyPlaced;
    }
}
