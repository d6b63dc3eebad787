package net.solretia.item.custom.chorelite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.solretia.effects.ModEffects;

/**
 * A hit gives the target the plague; PlagueEffect then spreads it to those nearby who hold no
 * chorelite, so the wielder of this chorelite blade stays immune.
 */
public class ChoreliteApocalypseHorseman extends SwordItem {
    public ChoreliteApocalypseHorseman(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);
        if (result && !target.level().isClientSide()) {
            // 200 ticks at amplifier 0, the same as PlagueEffect gives when it spreads.
            target.addEffect(new MobEffectInstance(ModEffects.PLAGUE, 200, 0));
        }
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.chorelite_apocalypse_horseman"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
