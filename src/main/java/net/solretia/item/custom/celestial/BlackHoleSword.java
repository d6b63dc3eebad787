/*
 * Sword that, on a server-side hit, drags everything near the target inward before the normal
 * swing resolves. hurtEnemy calls applyGravityEffect first. That method tags the target, adds an
 * inward pull to each entity within five blocks and, if the target is dead, plays
 * createBlackHoleExplosion's particle and sound burst.
 */
package net.solretia.item.custom.celestial;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlackHoleSword extends SwordItem {
    public BlackHoleSword(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!attacker.level().isClientSide) {
            applyGravityEffect(target, attacker);
        }

        return super.hurtEnemy(stack, target, attacker);
    }

    private void applyGravityEffect(LivingEntity target, LivingEntity attacker) {
        target.getPersistentData().putBoolean("BH_Effect", true);

        AABB area = target.getBoundingBox().inflate(5.0);

        List<Entity> nearby = target.level().getEntities(target, area);

        for (Entity entity : nearby) {
            // Adds 0.3 along the unit vector toward the target to the entity's current velocity,
            // so repeated hits stack; the attacker is not excluded and is pulled too when in
            // range.
            Vec3 pull = target.position()
                    .subtract(entity.position())
                    .normalize()
                    .scale(0.3);

            entity.setDeltaMovement(entity.getDeltaMovement().add(pull));
        }

        // Only a target already at zero health or below triggers the burst.
        if (target.getHealth() <= 0.0f) {
            createBlackHoleExplosion(target);
        }
    }

    private void createBlackHoleExplosion(LivingEntity target) {
        // The cast holds because this is reached only through the server-side branch of hurtEnemy.
        ServerLevel level = (ServerLevel) target.level();

        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                target.getX(), target.getY() + 0.5, target.getZ(),
                100, 0.5, 0.5, 0.5, 0.2);
        // A null player sends the sound to every nearby listener, the attacker included.
        level.playSound(null, target.blockPosition(), SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(),
                SoundSource.HOSTILE, 2.0f, 0.5f);
    }
}
