/*
 * Applies a harmful effect that works only through two attribute modifiers, one on armor and one
 * on armor toughness. Its tick hook is never scheduled.
 */
package net.solretia.effects.custom;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FragilityEffect extends MobEffect {

    /**
     * ADD_MULTIPLIED_TOTAL multiplies the final value by 1 − 0.90, so at amplifier 0, 20 armor
     * drops to 2. The two ids differ so that both modifiers can coexist.
     */
    public FragilityEffect() {
        super(MobEffectCategory.HARMFUL, 0xAFD3FF); // Светло-синий цвет

        // Броня и её прочность снижаются на 90%
        this.addAttributeModifier(Attributes.ARMOR,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "fragility_armor"),
                -0.90, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        this.addAttributeModifier(Attributes.ARMOR_TOUGHNESS,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "fragility_toughness"),
                -0.90, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {

        return true;
    }

    /**
     * Always false, so applyEffectTick is never invoked and its return value has no effect.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {

        return false;
    }
}
