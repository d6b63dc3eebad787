/*
 * Scans an 11 by 5 by 11 box centred on the clicked block, 605 positions in all, and sets each
 * crop not yet at its maximum age straight to that age. The growth happens on the server only.
 * Both sides walk the same box, so the client can report success at once. The plain hoe's
 * behaviour runs only when the box holds nothing left to grow.
 */
package net.solretia.item.custom.magilite;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Used on a block, brings every crop within 5 blocks sideways and 2 up or down of it to full
 * growth. With no crop to grow it acts as a plain hoe.
 */
public class ChronophobicHoe extends HoeItem {
    private static final int RADIUS = 5;
    private static final int HEIGHT = 2;

    public ChronophobicHoe(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos center = context.getClickedPos();
        boolean grown = false;
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dy = -HEIGHT; dy <= HEIGHT; dy++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    BlockPos pos = center.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    if (state.getBlock() instanceof CropBlock crop && !crop.isMaxAge(state)) {
                        // The client only predicts; the server sets the grown state.
                        if (!level.isClientSide) {
                            // Flag 2 sends the change to clients without notifying neighbouring
                            // blocks.
                            level.setBlock(pos, crop.getStateForAge(crop.getMaxAge()), 2);
                        }
                        grown = true;
                    }
                }
            }
        }
        // A crop already at full age does not count. So a box of fully grown crops falls back to
        // the hoe's own use, which tills the clicked block if that block allows it.
        return grown ? InteractionResult.sidedSuccess(level.isClientSide) : super.useOn(context);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.chronophobic_hoe"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
