// Stand-in for Minecraft's EndPlatformFeature: only the obsidian platform the game builds for an
// arrival in the End, written from the mod's call.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EndPlatformFeature {
    /**
     * Lays a 5×5 obsidian floor just under pos and clears three blocks of air above it. The game
     * drops the replaced blocks when dropBlocks is set; the mod passes false, so none are dropped.
     */
    public static void createEndPlatform(WorldGenLevel level, BlockPos pos, boolean dropBlocks) {
        for (int z = -2; z <= 2; z++) {
            for (int x = -2; x <= 2; x++) {
                for (int y = -1; y < 3; y++) {
                    BlockState state = (y == -1 ? Blocks.OBSIDIAN : Blocks.AIR).defaultBlockState();
                    level.setBlock(pos.offset(x, y, z), state, 3);
                }
            }
        }
    }
}
