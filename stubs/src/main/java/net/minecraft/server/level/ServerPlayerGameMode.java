// Stand-in for Minecraft's ServerPlayerGameMode: the host paths of a player breaking blocks and using items.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public GameType getGameModeForPlayer() {
        return gameType;
    }

    public boolean changeGameModeForPlayer(GameType gameType) {
        if (gameType == this.gameType) {
            return false;
        }
        this.gameType = gameType;
        gameType.updatePlayerAbilities(player.getAbilities());
        player.onUpdateAbilities();
        return true;
    }

    /** Breaks a block: the held tool is used, and when it may harvest the block its drops go through BlockDropsEvent. */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        ItemStack tool = player.getMainHandItem();
        boolean canHarvest = !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state);
        // No BlockEvent.BreakEvent is posted before the block is removed, unlike NeoForge's
        // destroyBlock, so no listener can cancel the break.
        level.removeBlock(pos, false);
        if (player.isCreative()) {
            return true;
        }
        tool.getItem().mineBlock(tool, level, state, pos, player);
        if (canHarvest) {
            List<ItemEntity> drops = new ArrayList<>();
            for (ItemStack stack : LootTable.blockDrops(state.getBlock())) {
                drops.add(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
            BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, drops, player));
            if (!event.isCanceled()) {
                event.getDrops().forEach(level::addFreshEntity);
            }
        }
        return true;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // No spectator or item cooldown check comes before the use, unlike the game's useItem,
        // which returns PASS in those cases.
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        if (result.getObject() != stack) {
            player.setItemInHand(hand, result.getObject());
        }
        return result.getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // Goes straight to the item's useOn, without the clicked block's own use that the game
        // tries first.
        return stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }
}
