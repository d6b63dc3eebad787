package net.solretia.effects.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Ice Armor Effect - Provides temporary protection with a clear tradeoff:
 * - Flat armor boost
 * - Visual snowflake particles around the entity
 * - Movement speed reduction as a cost
 * - No knockback resistance included
 */
public class IceArmorEffect extends MobEffect {

    /**
     * Each id is combined with the namespace and must stay distinct so the two modifiers do not
     * replace each other.
     */
    private static final String ARMOR_MODIFIER_ID = "ice_armor_protection";
    private static final String SPEED_MODIFIER_ID = "ice_armor_slowdown";

    /**
     * ADD_VALUE adds a flat 4 armor. ADD_MULTIPLIED_BASE with -0.3 subtracts 30% of the base
     * speed: a base of 0.1 loses 0.03.
     */
    public IceArmorEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFFFFFF); // White color for snowflake theme

        // Add armor bonus
        this.addAttributeModifier(Attributes.ARMOR,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", ARMOR_MODIFIER_ID),
                4.0, // 4 extra armor points
                AttributeModifier.Operation.ADD_VALUE); // Extra armor bonus

        // Movement speed penalty as the trade-off for power
        this.addAttributeModifier(Attributes.MOVEMENT_SPEED,
                ResourceLocation.fromNamespaceAndPath("overpoweredweapons", SPEED_MODIFIER_ID),
                -0.3, // 30% slower movement speed
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
    }

    /**
     * The server does nothing per tick, because the protection and slowdown come entirely from the
     * attribute modifiers.
     */
    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Visual snowflake particles on client side
        if (entity.level().isClientSide()) {
            spawnIceArmorParticles(entity, amplifier);
        }

        return true;
    }

    private void spawnIceArmorParticles(LivingEntity entity, int amplifier) {
        Vec3 position = entity.position();
        double width = entity.getBbWidth() * 0.8;
        double height = entity.getBbHeight() * 0.9;

        // Spawns 2 + amplifier snowflakes on a ring of radius 0.4 × bounding-box width, which is
        // 0.24 blocks for a 0.6-wide player.
        for (int i = 0; i < 2 + amplifier; i++) {
            // Snowflake particles at random points around the entity
            double angle = entity.getRandom().nextDouble() * Math.PI * 2;
            // The height is chosen from the bottom 90% of the entity.
            double h = entity.getRandom().nextDouble() * height;

            double x = Math.cos(angle) * width * 0.5;
            double z = Math.sin(angle) * width * 0.5;

            // Main snowflake particles
            entity.level().addParticle(ParticleTypes.SNOWFLAKE,
                    position.x + x,
                    position.y + h,
                    position.z + z,
                    0, 0, 0); // No velocity - stay in place

            // Additional ice crystals at higher amplifiers
            if (amplifier >= 1 && entity.getRandom().nextBoolean()) {
                // From amplifier 1, each snowflake has a 50% chance of a snowball at the same
                // spot.
                entity.level().addParticle(ParticleTypes.ITEM_SNOWBALL,
                        position.x + x,
                        position.y + h,
                        position.z + z,
                        0, 0, 0);
            }
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Particles appear every 10 ticks, which is twice per second.
        return duration % 10 == 0; // Update particles every 10 ticks
    }
}
