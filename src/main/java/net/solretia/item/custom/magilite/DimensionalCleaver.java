package net.solretia.item.custom.magilite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.solretia.effects.ModEffects;
import net.solretia.effects.custom.EthericDecayEffect;

/**
 * A hit gives the target etheric decay with the wielder recorded as its creator, so the decay
 * chain never turns on the wielder. A use shields the wielder with omnipotence for a short time.
 */
public class DimensionalCleaver extends AxeItem {
    public DimensionalCleaver(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);
        if (result && !target.level().isClientSide()) {
            // The creator is stored first, so the chain excludes the wielder from its first spread.
            EthericDecayEffect.setEffectCreator(target, attacker.getUUID());
            // 200 ticks (10 s) at amplifier 1, which spreads at 25% to neighbours at amplifier 0.
            target.addEffect(new MobEffectInstance(ModEffects.ETHERIC_DECAY, 200, 1, false, true));
        }
        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            // 100 ticks (5 s) at amplifier 0.
            player.addEffect(new MobEffectInstance(ModEffects.OMNIPOTENCE, 100, 0));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.dimensional_cleaver"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
