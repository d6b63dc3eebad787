/*
 * Harmful effect applied once every 20 ticks of remaining duration. On the server it wipes a
 * player's food saturation, and on the client it drops a few snowflakes around the lower half of
 * the affected entity. Non-player entities only get the particles.
 */
package net.solretia.effects.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FrozenBloodEffect extends MobEffect {
    public FrozenBloodEffect() {
        super(MobEffectCategory.HARMFUL, 0xB0E0E6);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            if (entity instanceof Player player) {
                // Drain all saturation
                if (player.getFoodData().getSaturationLevel() > 0) {
                    // With saturation at zero, further exhaustion comes straight out of the food
                    // level, so hunger falls while the effect lasts.
                    player.getFoodData().setSaturation(0);
                }
            }
        } else {
            // Client-side particle effects
            spawnFrozenParticles(entity, amplifier);
        }
        return true;
    }

    private void spawnFrozenParticles(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        Vec3 position = entity.position();

        // Area around the lower half of the entity
        double width = entity.getBbWidth() * 0.7;
        double height = entity.getBbHeight() * 0.5;

        // Spawns 2 + amplifier flakes, e.g. 3 at amplifier 1, within ±35% of the width and the
        // lower half of the height.
        for (int i = 0; i < 2 + amplifier; i++) {
            double offsetX = (entity.getRandom().nextDouble() - 0.5) * width;
            double offsetY = entity.getRandom().nextDouble() * height;
            double offsetZ = (entity.getRandom().nextDouble() - 0.5) * width;

            // Falling snow particles
            level.addParticle(ParticleTypes.SNOWFLAKE,
                    position.x + offsetX,
                    position.y + offsetY,
                    position.z + offsetZ,
                    0, -0.02, 0);
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // A remaining duration that is a multiple of 20 means once per second.
        return duration % 20 == 0;
    }
}
