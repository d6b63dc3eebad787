package net.solretia.item.custom.frostite;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.solretia.effects.ModEffects;

/**
 * A bow whose arrows carry the persistent flag "FrostiteArrow". ModEvents.handleArrowImpact reads
 * the flag when such an arrow hits a living entity and calls applyFrostiteArrowEffects.
 */
public class FrostiteBow extends BowItem {
    public FrostiteBow(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectileStack, ItemStack weaponStack) {
        arrow.getPersistentData().putBoolean("FrostiteArrow", true);
        return super.customArrow(arrow, projectileStack, weaponStack);
    }

    /**
     * Freezes the struck entity: 100 ticks (5 s) of FREEZING at amplifier 0.
     */
    public static void applyFrostiteArrowEffects(LivingEntity target, AbstractArrow arrow) {
        target.addEffect(new MobEffectInstance(ModEffects.FREEZING, 100, 0));
    }
}
