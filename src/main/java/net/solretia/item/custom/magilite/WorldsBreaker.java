package net.solretia.item.custom.magilite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

/**
 * A pickaxe whose broken blocks' drops go straight into the player's inventory. The transfer
 * lives in ModEvents.handleWorldsBreakerDrops, which looks for this class in the breaker's main hand.
 */
public class WorldsBreaker extends PickaxeItem {
    public WorldsBreaker(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.worlds_breaker"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
