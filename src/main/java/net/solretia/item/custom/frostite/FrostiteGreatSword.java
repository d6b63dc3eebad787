package net.solretia.item.custom.frostite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.solretia.effects.ModEffects;
import net.solretia.entity.custom.SnowStormEntity;
import net.solretia.item.ModToolTiers;

/**
 * Sword on the FROSTITE tier. A hit freezes the target, whose FREEZING strips its armor; a use
 * summons a snow storm that spares the wielder, its creator.
 */
public class FrostiteGreatSword extends SwordItem {
    public FrostiteGreatSword(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);
        if (result && !target.level().isClientSide()) {
            // 100 ticks (5 s) at amplifier 0, as the frostite bow's arrows freeze.
            target.addEffect(new MobEffectInstance(ModEffects.FREEZING, 100, 0));
        }
        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            SnowStormEntity storm = new SnowStormEntity(level, player);
            // Starts 2 blocks above the wielder's feet; the storm keeps its own height from there.
            storm.setPos(player.getX(), player.getY() + 2.0, player.getZ());
            level.addFreshEntity(storm);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.frostite_greatsword"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
