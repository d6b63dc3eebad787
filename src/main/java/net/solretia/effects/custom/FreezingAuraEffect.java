/*
 * Implements a harmful aura effect that, on each scheduled tick, turns nearby water into ice and
 * lava into obsidian and lays snow on grass, dirt or stone. It also gives every other living
 * entity in range the mod's freezing effect. The server side does the block and entity work, while
 * the client side only draws a ring of snowflakes. Both sides use a radius of AURA_RADIUS plus the
 * amplifier, and the whole pass runs every 40 ticks.
 */
package net.solretia.effects.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.solretia.effects.ModEffects;

public class FreezingAuraEffect extends MobEffect {

    /**
     * Base radius in blocks; each amplifier level adds one block.
     */
    private static final int AURA_RADIUS = 5;

    public FreezingAuraEffect() {
        super(MobEffectCategory.HARMFUL, 0x0000FF);

    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();

        if (!level.isClientSide()) {

            freezeBlocks(entity, level, amplifier);
            applyFreezingToEntities(entity, level, amplifier);
        } else {

            createAuraParticles(entity, level, amplifier);
        }

        return true;
    }

    private void freezeBlocks(LivingEntity entity, Level level, int amplifier) {
        BlockPos entityPos = entity.blockPosition();
        int radius = AURA_RADIUS + amplifier;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = -1; y <= 1; y++) {

                    // The distance test runs over only three layers (y from −1 to 1), so the
                    // frozen area is a flat disc. With radius 5, offset (3,0,4) passes at 25, but
                    // (4,0,4) fails at 32.
                    if (x*x + z*z + y*y <= radius*radius) {
                        BlockPos pos = entityPos.offset(x, y, z);
                        freezeBlock(level, pos);
                    }
                }
            }
        }
    }

    private void freezeBlock(Level level, BlockPos pos) {
        BlockState currentState = level.getBlockState(pos);
        BlockPos abovePos = pos.above();
        BlockState aboveState = level.getBlockState(abovePos);

        // Water is checked first. is(Blocks.WATER) matches flowing water as well as source blocks,
        // but waterlogged blocks are other blocks and do not match.
        if (currentState.is(Blocks.WATER)) {
            level.setBlockAndUpdate(pos, Blocks.ICE.defaultBlockState());
        } else if (aboveState.isAir() &&
                (currentState.is(Blocks.GRASS_BLOCK) ||
                        currentState.is(Blocks.DIRT) ||
                        currentState.is(Blocks.STONE))) {
            // Snow is placed on the block above, so ground at y+1 gets snow two blocks above the
            // entity's feet.
            level.setBlockAndUpdate(abovePos, Blocks.SNOW.defaultBlockState());
        } else if (currentState.is(Blocks.LAVA)) {
            level.setBlockAndUpdate(pos, Blocks.OBSIDIAN.defaultBlockState());
        }
    }

    private void applyFreezingToEntities(LivingEntity source, Level level, int amplifier) {
        double radius = AURA_RADIUS + amplifier;
        Vec3 position = source.position();

        // Unlike the block disc, this query is a full cube, so corners and heights up to the
        // radius are included. Every living entity in it except the source is affected.
        List<LivingEntity> nearbyEntities = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(position.x - radius, position.y - radius, position.z - radius,
                        position.x + radius, position.y + radius, position.z + radius));

        for (LivingEntity target : nearbyEntities) {
            if (target != source) {
                // Amplifier 0 gives 100 ticks. Because the aura reapplies every 40 ticks, a target
                // that stays in range is renewed before the effect runs out.
                int duration = 100 + (amplifier * 40);
                target.addEffect(new MobEffectInstance(ModEffects.FREEZING, duration, amplifier, false, true));
            }
        }
    }

    private void createAuraParticles(LivingEntity entity, Level level, int amplifier) {
        Vec3 position = entity.position();
        double radius = AURA_RADIUS + amplifier;

        // Draws 10 snowflakes plus 5 per amplifier level at random angles on the ring's edge,
        // between 0 and 2 blocks above the feet, each drifting slowly down.
        for (int i = 0; i < 10 + amplifier * 5; i++) {
            double angle = entity.getRandom().nextDouble() * Math.PI * 2;
            double height = entity.getRandom().nextDouble() * 2 - 1;
            double x = Math.cos(angle) * radius;
            double z = Math.sin(angle) * radius;

            level.addParticle(ParticleTypes.SNOWFLAKE,
                    position.x + x, position.y + 1 + height, position.z + z,
                    0, -0.01, 0);
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {

        // Once every 2 seconds at 20 ticks per second.
        return tickCount % 40 == 0;
    }
}
