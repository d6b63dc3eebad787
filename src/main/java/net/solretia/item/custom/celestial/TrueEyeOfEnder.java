/*
 * Consumable item that, on right-click, moves a player from any other dimension to the End. use
 * runs the checks and the teleport on the server only. It asks findSafeEndPosition for a standing
 * spot in the End spawn column and builds a DimensionTransition that keeps the player's momentum
 * and facing. Sounds play at the departure point and at the arrival block, and the stack is spent
 * only once changeDimension returns a ServerPlayer. Client calls and failed attempts return pass
 * or fail and leave the item unused.
 */
package net.solretia.item.custom.celestial;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.EndPlatformFeature;
import net.minecraft.world.level.portal.DimensionTransition;

public class TrueEyeOfEnder extends Item {

    public TrueEyeOfEnder(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemstack = player.getItemInHand(usedHand);

        if (!level.isClientSide) {
            if (player instanceof ServerPlayer serverPlayer) {

                // Both refusals show their message on the action bar (true) and return fail with
                // the stack intact.
                if (level.dimension() == Level.END) {
                    player.displayClientMessage(Component.translatable("item.overpoweredweapons.true_eye_of_ender.already_in_end"), true);
                    return InteractionResultHolder.fail(itemstack);
                }

                ServerLevel endLevel = level.getServer().getLevel(Level.END);
                if (endLevel == null) {
                    player.displayClientMessage(Component.translatable("item.overpoweredweapons.true_eye_of_ender.end_not_available"), true);
                    return InteractionResultHolder.fail(itemstack);
                }

                // Only the x and z of the shared spawn matter; the search picks its own height.
                BlockPos endSpawn = endLevel.getSharedSpawnPos();
                BlockPos safePos = findSafeEndPosition(endLevel, endSpawn);

                // getCenter places the player at the centre of the found block, half a block above
                // its floor; DO_NOTHING adds no action after arrival.
                DimensionTransition transition = new DimensionTransition(
                        endLevel,
                        safePos.getCenter(),
                        player.getDeltaMovement(),
                        player.getYRot(),
                        player.getXRot(),
                        DimensionTransition.DO_NOTHING
                );

                // Played in the old level before the move, so players left behind hear it.
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);

                Entity teleportedEntity = serverPlayer.changeDimension(transition);

                // Any other result, null included, falls through to pass with the stack unchanged.
                if (teleportedEntity instanceof ServerPlayer newPlayer) {
                    // Pitch 0.8 makes the arrival sound lower than the departure one.
                    endLevel.playSound(null, safePos.getX(), safePos.getY(), safePos.getZ(),
                            SoundEvents.CHORUS_FRUIT_TELEPORT, SoundSource.PLAYERS, 1.0F, 0.8F);

                    newPlayer.displayClientMessage(Component.translatable("item.overpoweredweapons.true_eye_of_ender.teleported_to_end"), true);

                    // Creative players keep the item; everyone else loses one from the stack.
                    if (!player.getAbilities().instabuild) {
                        itemstack.shrink(1);
                    }

                    // Nausea for 100 ticks, five seconds.
                    newPlayer.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0));

                    return InteractionResultHolder.success(itemstack);
                }
            }
        }
        return InteractionResultHolder.pass(itemstack);
    }

    /**
     * Scans y 48 to 80 upward and returns the first spot with a solid floor and two air blocks for
     * head room, or else a fallback standing on a platform built for it.
     */
    private BlockPos findSafeEndPosition(ServerLevel endLevel, BlockPos startPos) {
        // One mutable position is reset for each height; immutable() returns a fixed copy on
        // success.
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int y = 48; y <= 80; y++) {
            mutablePos.set(startPos.getX(), y, startPos.getZ());
            
            // canOcclude serves as the solid-floor test. Example: in a column solid up to y 60
            // with air at 61 and 62, heights 48 to 60 fail and y 61 passes, returning (x, 61, z).
            if (endLevel.getBlockState(mutablePos.below()).canOcclude() && 
                endLevel.getBlockState(mutablePos).isAir() &&
                endLevel.getBlockState(mutablePos.above()).isAir()) {
                return mutablePos.immutable();
            }
        }
        
        // With no spot in the column, the fallback gets an obsidian platform, as the game builds for
        // arrivals in the End.
        BlockPos fallback = new BlockPos(100, 48, 0);
        // false keeps the blocks the platform replaces from dropping as items.
        EndPlatformFeature.createEndPlatform(endLevel, fallback, false);
        return fallback;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Two description lines go before whatever the base class adds.
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.true_eye_of_ender"));
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.true_eye_of_ender.usage"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glint is always shown.
        return true;
    }
}
