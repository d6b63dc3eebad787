package net.solretia.effects.custom;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Holds its carrier in place: every tick its motion is cancelled, so it can neither walk, fall nor
 * be knocked away while the effect lasts.
 */
public class SpatialStasisEffect extends MobEffect {
    public SpatialStasisEffect() {
        super(MobEffectCategory.HARMFUL, 0x9370DB);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        entity.setDeltaMovement(Vec3.ZERO);
        // Players move on their own client, so the cancelled motion is sent to them.
        entity.hurtMarked = true;
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
