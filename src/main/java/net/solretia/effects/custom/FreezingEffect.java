/*
 * Harmful effect that zeroes armor and armor toughness through two attribute modifiers while it is
 * active. On every fifth tick of remaining duration it also slows the entity and shows frost. On
 * the server each application damps horizontal velocity by an amplifier-scaled factor, flags the
 * motion for sending to the client, sometimes plays a powder-snow sound, and broadcasts particles
 * through spawnServerSideParticles. On the client the same hook only draws local particles,
 * passing through spawnClientSideParticles to createFreezingParticles. Nothing is stored between
 * applications; counts and positions come from the entity's current bounding box, tick count and
 * the level's random source.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FreezingEffect extends MobEffect {

    public FreezingEffect() {
        super(MobEffectCategory.HARMFUL, 0x84D3FF);
        // Reduce armor effectiveness
        this.addAttributeModifier(Attributes.ARMOR,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "freezing_armor_bypass"),
                -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        // ADD_MULTIPLIED_TOTAL multiplies the final value by 1 + amount, so -1.0 leaves nothing: 8
        // toughness becomes 8 × 0 = 0, and the armor modifier above does the same to armor points.
        this.addAttributeModifier(Attributes.ARMOR_TOUGHNESS,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "freezing_toughness_bypass"),
                -1.0,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();

        // Motion, sound and broadcast particles are handled only on the server; the client branch
        // just draws particles locally.
        if (!level.isClientSide) {
            // Server-side: Reduce movement speed smoothly
            float speedReduction = 0.15f * (amplifier + 1); // Scales with amplifier
            // Worked numbers: amplifier 0 gives 0.15, amplifier 2 gives 0.45, and from amplifier 4
            // (0.75) upward the cap holds, so each application keeps at least a quarter of
            // horizontal speed.
            speedReduction = Math.min(speedReduction, 0.75f); // Cap at 75% reduction

            // Only X and Z are scaled, leaving falls and jumps alone; at 0.15 a horizontal speed
            // of 0.2 becomes 0.2 × 0.85 = 0.17.
            entity.setDeltaMovement(
                    entity.getDeltaMovement().x * (1.0f - speedReduction),
                    entity.getDeltaMovement().y,
                    entity.getDeltaMovement().z * (1.0f - speedReduction)
            );
            // A player's client moves it, so the new motion is sent to the client.
            entity.hurtMarked = true;

            // Play freezing sound effect occasionally: the effect applies every 5 ticks, so one
            // application in each 40 ticks falls in their first 5.
            if (entity.tickCount % 40 < 5 && level.random.nextFloat() < 0.3f) {
                // A null player sends the sound to all nearby players rather than excluding one;
                // pitch falls randomly between 0.8 and 1.2.
                level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                        SoundEvents.POWDER_SNOW_STEP, SoundSource.AMBIENT,
                        0.3f, 0.8f + level.random.nextFloat() * 0.4f);
            }

            // Spawn particles on server side for all players to see
            ServerLevel serverLevel = (ServerLevel) level;
            // Uses the ServerLevel cast above, which relies on a non-client level being one;
            // sending from there lets nearby players see the particles.
            spawnServerSideParticles(serverLevel, entity, amplifier);
        } else {
            // Client-side: More particles for the affected player
            spawnClientSideParticles(entity, level, amplifier);
        }

        // Returning true keeps the effect active; false would remove it.
        return true;
    }

    /**
     * Client-side frost visuals spawned with Level.addParticle, which shows them only in this game
     * instance. Each type rolls its own chance, so the number varies: each of the 2 + amplifier
     * iterations adds a snowflake 70% and a crystal 40% of the time, about 1.1 particles per
     * iteration on average.
     */
    private void createFreezingParticles(LivingEntity entity, Level level, int amplifier) {
        Vec3 position = entity.position();
        double width = entity.getBbWidth();
        double height = entity.getBbHeight();

        // More particles based on freezing intensity
        int particleCount = 2 + amplifier;

        // Snowflake particles
        for (int i = 0; i < particleCount; i++) {
            // Spread is width × 2.5, so a 0.6-wide entity gets offsets within ±0.75; heights run
            // from 0.5 above the feet to 0.5 above the top, and flakes fall at 0.02 to 0.07 per
            // tick.
            if (level.random.nextFloat() < 0.7f) {
                double offsetX = (level.random.nextDouble() - 0.5) * width * 2.5;
                double offsetY = level.random.nextDouble() * height + 0.5;
                double offsetZ = (level.random.nextDouble() - 0.5) * width * 2.5;

                level.addParticle(ParticleTypes.SNOWFLAKE,
                        position.x + offsetX,
                        position.y + offsetY,
                        position.z + offsetZ,
                        (level.random.nextDouble() - 0.5) * 0.1,
                        -0.02 - level.random.nextDouble() * 0.05,
                        (level.random.nextDouble() - 0.5) * 0.1);
            }

            // Ice crystal particles
            if (level.random.nextFloat() < 0.4f) {
                // Crystals stay closer, within ±0.75 × width and the body height, drifting upward
                // at up to 0.02.
                double offsetX = (level.random.nextDouble() - 0.5) * width * 1.5;
                double offsetY = level.random.nextDouble() * height;
                double offsetZ = (level.random.nextDouble() - 0.5) * width * 1.5;

                level.addParticle(ParticleTypes.ITEM_SNOWBALL,
                        position.x + offsetX,
                        position.y + offsetY,
                        position.z + offsetZ,
                        (level.random.nextDouble() - 0.5) * 0.05,
                        level.random.nextDouble() * 0.02,
                        (level.random.nextDouble() - 0.5) * 0.05);
            }
        }

        // Frost breath effect around head
        if (height > 1.0 && level.random.nextFloat() < 0.1f) {
            // Only entities taller than one block get this, 10% of the time, at 90% of their
            // height near the head.
            double headY = position.y + height * 0.9;
            level.addParticle(ParticleTypes.CLOUD,
                    position.x + (level.random.nextDouble() - 0.5) * 0.3,
                    headY,
                    position.z + (level.random.nextDouble() - 0.5) * 0.3,
                    (level.random.nextDouble() - 0.5) * 0.02,
                    0.01,
                    (level.random.nextDouble() - 0.5) * 0.02);
        }

        // Ground frost effect
        if (level.random.nextFloat() < 0.05f) {
            // A 5% chance of a motionless ash speck 0.1 above the feet, within ±width
            // horizontally.
            double groundY = position.y + 0.1;
            double offsetX = (level.random.nextDouble() - 0.5) * width * 2.0;
            double offsetZ = (level.random.nextDouble() - 0.5) * width * 2.0;

            level.addParticle(ParticleTypes.WHITE_ASH,
                    position.x + offsetX,
                    groundY,
                    position.z + offsetZ,
                    0.0, 0.0, 0.0);
        }

        // Higher level amplifiers get more unique effects
        if (amplifier > 0 && level.random.nextFloat() < 0.03f) {
            // Soul particles for dark freezing effect
            level.addParticle(ParticleTypes.SOUL,
                    position.x + (level.random.nextDouble() - 0.5) * width,
                    position.y + level.random.nextDouble() * height,
                    position.z + (level.random.nextDouble() - 0.5) * width,
                    (level.random.nextDouble() - 0.5) * 0.01,
                    level.random.nextDouble() * 0.01,
                    (level.random.nextDouble() - 0.5) * 0.01);
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // duration is the remaining ticks, so the effect applies when it is a multiple of 5, four
        // times a second.
        return duration % 5 == 0;
    }

    /**
     * Server counterpart of createFreezingParticles: snowflake and crystal counts are fixed rather
     * than rolled, and particles go out through ServerLevel.sendParticles so nearby players see
     * them.
     */
    private void spawnServerSideParticles(ServerLevel level, LivingEntity entity, int amplifier) {
        double width = entity.getBbWidth();
        double height = entity.getBbHeight();
        Vec3 position = entity.position();

        // Base freezing particles
        int baseCount = 3 + amplifier * 2;

        // Snowflakes
        for (int i = 0; i < baseCount; i++) {
            // A count of 1 with zero spread places each flake at the chosen point inside the box;
            // 0.02 is the speed scaling its random motion.
            level.sendParticles(ParticleTypes.SNOWFLAKE,
                    position.x + (level.random.nextDouble() - 0.5) * width,
                    position.y + level.random.nextDouble() * height,
                    position.z + (level.random.nextDouble() - 0.5) * width,
                    1, 0, 0, 0, 0.02);
        }

        // Ice crystals - more dense with higher amplifier
        if (amplifier > 0) {
            // Worked example: amplifier 2 gives 3 + 4 = 7 snowflakes above and 2 crystals here,
            // inside the inner 80% of the box; amplifier 0 gives 3 flakes and no crystals.
            int crystalCount = amplifier;
            for (int i = 0; i < crystalCount; i++) {
                level.sendParticles(ParticleTypes.ITEM_SNOWBALL,
                        position.x + (level.random.nextDouble() - 0.5) * width * 0.8,
                        position.y + level.random.nextDouble() * height * 0.8,
                        position.z + (level.random.nextDouble() - 0.5) * width * 0.8,
                        1, (level.random.nextDouble() - 0.5) * 0.05, level.random.nextDouble() * 0.05,
                        (level.random.nextDouble() - 0.5) * 0.05, 0.01);
            }
        }

        // Frost breath effect around head
        if (height > 1.0 && level.random.nextFloat() < 0.1f) {
            double headY = position.y + height * 0.9;
            level.sendParticles(ParticleTypes.CLOUD,
                    position.x + (level.random.nextDouble() - 0.5) * 0.3,
                    headY,
                    position.z + (level.random.nextDouble() - 0.5) * 0.3,
                    1, (level.random.nextDouble() - 0.5) * 0.02, 0.01,
                    (level.random.nextDouble() - 0.5) * 0.02, 0.02);
        }

        // Ground frost effect
        if (level.random.nextFloat() < 0.05f) {
            double groundY = position.y + 0.1;
            double offsetX = (level.random.nextDouble() - 0.5) * width * 2.0;
            double offsetZ = (level.random.nextDouble() - 0.5) * width * 2.0;

            level.sendParticles(ParticleTypes.WHITE_ASH,
                    position.x + offsetX, groundY, position.z + offsetZ,
                    1, 0, 0, 0, 0);
        }

        // Higher level amplifiers get more unique effects
        if (amplifier > 0 && level.random.nextFloat() < 0.03f) {
            // Soul particles for dark freezing effect
            level.sendParticles(ParticleTypes.SOUL,
                    position.x + (level.random.nextDouble() - 0.5) * width,
                    position.y + level.random.nextDouble() * height,
                    position.z + (level.random.nextDouble() - 0.5) * width,
                    1, (level.random.nextDouble() - 0.5) * 0.01,
                    level.random.nextDouble() * 0.01,
                    (level.random.nextDouble() - 0.5) * 0.01, 0.01);
        }
    }

    /**
     * Client branch entry point; it adds nothing beyond createFreezingParticles.
     */
    private void spawnClientSideParticles(LivingEntity entity, Level level, int amplifier) {
        // Client-side gets additional particles for immersion
        createFreezingParticles(entity, level, amplifier);
    }
}
