/*
 * Defines a beneficial effect whose damage bonus comes entirely from an attribute modifier set in
 * the constructor. Its tick hook does nothing beyond keeping the effect active. A static onKill
 * helper, called from outside when the holder kills something, heals the killer in proportion to a
 * passed-in amplifier and plays heart particles and a sound.
 */
package net.solretia.effects.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.solretia.effects.ModEffects;

public class BloodlustEffect extends MobEffect {

    /**
     * ADD_MULTIPLIED_BASE adds the base value times 0.25, so at amplifier 0 a base attack damage
     * of 4 gains 1. The modifier id must stay unique so it does not replace another modifier on
     * the same attribute.
     */
    public BloodlustEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF0000); // Красный цвет

        // Увеличение урона на 25%
        this.addAttributeModifier(Attributes.ATTACK_DAMAGE,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "bloodlust_damage"),
                0.25, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    /**
     * Returning true keeps the effect active; returning false would remove it.
     */
    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Основной эффект применяется через атрибуты и события
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // Можно использовать для визуальных эффектов
        return tickCount % 60 == 0; // Каждые 3 секунды
    }

    /**
     * Метод для лечения при убийстве
     */
    public static void onKill(LivingEntity killer, LivingEntity victim, int amplifier) {
        // Only the presence of the effect is checked here. The heal size comes from the amplifier
        // argument, not from the killer's own effect instance.
        if (killer.hasEffect(ModEffects.BLOODLUST)) {
            // Восстанавливаем 10% от максимального здоровья за каждый уровень эффекта
            float maxHealth = killer.getMaxHealth();
            // Example: 20 max health with amplifier 1 gives 20 × 0.10 × 2 = 4 health.
            float healAmount = maxHealth * 0.10f * (amplifier + 1);

            killer.heal(healAmount);

            // Визуальные эффекты исцеления
            if (killer.level() instanceof ServerLevel serverLevel) {
                // Five hearts are spread up to 0.3 blocks on each axis around half the killer's
                // height. Only a server level can send them on to clients.
                serverLevel.sendParticles(ParticleTypes.HEART,
                        killer.getX(), killer.getY() + killer.getBbHeight()/2, killer.getZ(),
                        5, 0.3, 0.3, 0.3, 0.1);
            }

            // Звук исцеления
            killer.level().playSound(null, killer.getX(), killer.getY(), killer.getZ(),
                    SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.5f, 2.0f);
        }
    }

}
