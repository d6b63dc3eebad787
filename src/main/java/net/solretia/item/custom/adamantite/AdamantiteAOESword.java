package net.solretia.item.custom.adamantite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

/**
 * A sword whose hit also strikes every other living entity within the given radius of the target,
 * never the attacker.
 */
public class AdamantiteAOESword extends SwordItem {
    private final int radius;

    public AdamantiteAOESword(Tier tier, Properties properties, int radius) {
        super(tier, properties);
        this.radius = radius;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);

        if (result && !target.level().isClientSide()) {
            // The neighbours take the same damage as the swing itself: the attacker's attack damage,
            // with the sword's modifier included.
            float damage = (float) attacker.getAttributeValue(Attributes.ATTACK_DAMAGE);
            target.level().getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(radius),
                            entity -> entity != target && entity != attacker)
                    .forEach(entity -> entity.hurt(attacker.damageSources().mobAttack(attacker), damage));
        }
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.adamantite_aoe_sword"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
