package net.solretia.effects.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.solretia.effects.ModEffects;

/**
 * Omnipotence Effect - Provides god-like abilities:
 * - Full damage protection (see shouldCancelDamage)
 * - Water breathing
 * - 10x base attack damage
 * - Flight for survival players
 * - Divine golden particle effects
 * - Small health regeneration
 */
public class OmnipotenceEffect extends MobEffect {

    /**
     * The namespaced id must stay unique so this modifier does not replace another attack-damage
     * modifier.
     */
    private static final String DAMAGE_MODIFIER_ID = "omnipotence_damage_boost";

    /**
     * With ADD_MULTIPLIED_BASE, 9.0 adds nine times the value before multipliers, so an attack
     * value of 1.0 becomes 10.0.
     */
    public OmnipotenceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFD700); // Golden color for divine theme

        // Add 10x base attack damage modifier
        this.addAttributeModifier(Attributes.ATTACK_DAMAGE,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", DAMAGE_MODIFIER_ID),
                9.0, // +900% of base, 10x total
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);

        // No invincibility attribute: damage immunity is checked via shouldCancelDamage
    }

    /**
     * Flight is granted only on the server. Creative and spectator players are skipped because
     * they can already fly.
     */
    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
        super.onEffectStarted(entity, amplifier);

        // Enable creative flight for players when effect starts
        if (!entity.level().isClientSide() && entity instanceof Player player) {
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = true;
                // Without this call the client never learns it may fly.
                player.onUpdateAbilities(); // Sync to client
            }
        }

    }

    /**
     * This is not an override, so it runs only when other code calls it on removal. It clears both
     * mayfly and flying so a player in mid-air falls. Creative and spectator flight are left
     * untouched.
     */
    public static void onEffectRemoved(LivingEntity entity) {
        // Disable creative flight when effect is removed
        if (!entity.level().isClientSide() && entity instanceof Player player) {
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                player.onUpdateAbilities(); // Sync to client
            }
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // Add water breathing if not already present
            if (!entity.hasEffect(MobEffects.WATER_BREATHING)) {
                // Water breathing lasts 600 ticks (30 s), is ambient and hides particles. It is
                // checked every second, so it never lapses while this effect lasts and can outlast
                // it by up to 30 s.
                entity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING,
                        600, 0, true, false));
            }

            // Regeneration effect for small heal over time
            if (entity instanceof Player player) {
                // Gradually restore health (half a heart per second scaled by amplifier)
                if (player.getHealth() < player.getMaxHealth()) {
                    // Heals 1 HP (half a heart) per second at amplifier 0 and 2 HP at amplifier 1.
                    // Only players are healed.
                    player.heal(1.0f * (amplifier + 1));
                }
            }
        } else {
            // Golden particle effects on client side
            spawnOmnipotenceParticles(entity, amplifier);
        }

        return true;
    }

    /**
     * Check if damage should be cancelled due to omnipotence effect
     * @param entity The entity being damaged
     * @return true if damage should be completely negated
     */
    public static boolean shouldCancelDamage(LivingEntity entity) {
        // True for any amplifier and any remaining duration.
        return entity.hasEffect(ModEffects.OMNIPOTENCE);
    }

    private void spawnOmnipotenceParticles(LivingEntity entity, int amplifier) {
        // The only caller is the client branch. The guard stops addParticle calls if this is ever
        // reached on the server.
        if (!entity.level().isClientSide()) {
            return;
        }

        Vec3 position = entity.position();
        double width = entity.getBbWidth() * 0.5;
        double height = entity.getBbHeight();

        // Create orbiting golden particles
        int particleCount = Math.min(3 + amplifier, 8);

        for (int i = 0; i < particleCount; i++) {
            // Particles are spaced evenly around the circle, and the whole ring turns 0.05 radians
            // per tick of the entity's age.
            double angle = (entity.tickCount * 0.05) + (i * Math.PI * 2 / particleCount);
            // The ring radius is half the width plus 0.5: 0.8 blocks for a 0.6-wide player.
            double radius = width + 0.5;
            // The ring sits at mid-height and bobs ±0.3 blocks.
            double yOffset = Math.sin(entity.tickCount * 0.05) * 0.3 + height * 0.5;

            double x = Math.cos(angle) * radius;
            double z = Math.sin(angle) * radius;

            // Orbiting end rod particles
            entity.level().addParticle(
                    ParticleTypes.END_ROD,
                    position.x + x,
                    position.y + yOffset,
                    position.z + z,
                    0, 0.01, 0
            );

            // Enchantment particles every third tick
            if (entity.tickCount % 3 == 0) {
                // Enchant particles use a Gaussian spread scaled by half the width, so a few land
                // well outside the box.
                entity.level().addParticle(
                        ParticleTypes.ENCHANT,
                        position.x + (entity.level().random.nextGaussian() * width),
                        position.y + (entity.level().random.nextDouble() * height),
                        position.z + (entity.level().random.nextGaussian() * width),
                        0, 0.02, 0
                );
            }
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Apply tick logic each second for regeneration
        return duration % 20 == 0;
    }
}
