// Stand-in for Minecraft's WorldGenLevel: only what the mod's features call, written from those
// calls, with the signatures Level has (ServerLevel implements it).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** The level that world generation places features into. */
public interface WorldGenLevel extends BlockGetter {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    int getMinBuildHeight();

    int getMaxBuildHeight();
}
