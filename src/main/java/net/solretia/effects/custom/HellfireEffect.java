/*
 * Harmful effect that, once per second of remaining duration, deals magic damage of 3 × (amplifier
 * + 1), 3 at amplifier 0 and 6 at 1, to entities not immune to magic.
 */
package net.solretia.effects.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HellfireEffect extends MobEffect {
    public HellfireEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF4500);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Deal magic damage unless the entity is immune to it, then set it on fire
        if (!entity.isInvulnerableTo(entity.damageSources().magic())) {
            entity.hurt(entity.damageSources().magic(), 3.0f * (amplifier + 1));
        }
        // Ignition runs even for magic-immune entities.
        entity.igniteForSeconds(2.0f);
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
