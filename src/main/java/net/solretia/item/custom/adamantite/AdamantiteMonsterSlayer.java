/*
 * Sword whose successful server-side hit adds burning, area debuffs and bonus damage on top of the
 * normal swing. hurtEnemy drives everything. It burns the target or, for a fire-immune one, shows
 * a particle puff. It then sweeps living entities within six blocks of the target's box, debuffing
 * each burnable one through applyDebuffs and linking it to the target with a flame line from
 * createFireTrail. Last, it deals a flat extra hit to monsters and grants the attacker BLOODLUST.
 * All of this runs only on the server and only when the base hit reports success.
 */
package net.solretia.item.custom.adamantite;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.solretia.effects.ModEffects;

public class AdamantiteMonsterSlayer extends SwordItem {
    public AdamantiteMonsterSlayer(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);

        // On the client, or when the base swing failed, the base result passes through with no
        // extra effects.
        if (result && !target.level().isClientSide()) {
            if (!target.fireImmune()) {
                // Sixty seconds of fire; the lava hit below then deals 20 (ten hearts) on top of
                // the sword's own damage.
                target.igniteForSeconds(60.0F);
                // The swing has just put the target in its post-hit cooldown, which would swallow
                // most of this hit; it is cleared so the hit lands in full.
                target.invulnerableTime = 0;
                target.hurt(target.damageSources().lava(), 20.0F);
            } else {
                // Fire-immune targets take neither the burn nor the lava damage, only the particle
                // puff.
                spawnFlameParticles(target);
            }

            // In seconds; applyDebuffs multiplies by 20, so each debuff lasts 1200 ticks.
            int debuffDuration = 60;

            // Passing target as the excluded entity keeps it out of the list, and the attacker is
            // filtered by hand below, so the wielder is never debuffed.
            target.level().getEntities(target, target.getBoundingBox().inflate(6.0)).forEach(entity -> {
                if (entity != target && entity != attacker && entity instanceof LivingEntity livingEntity) {
                    if (!livingEntity.fireImmune()) {
                        applyDebuffs(livingEntity, debuffDuration);
                        createFireTrail(target, livingEntity);
                    } else {
                        // The puff spawns at the main target, not at the immune bystander.
                        spawnFlameParticles(target);
                    }
                }
            });

            // Monsters take a second flat 20 of generic damage; the cooldown is cleared again
            // because the swing and any lava hit above leave the monster inside it.
            if (target instanceof Monster monster) {
                monster.hurtMarked = true;
                monster.invulnerableTime = 0;
                monster.hurt(monster.damageSources().generic(), 20.0F);
            }

            if (attacker != null) {
                // 600 ticks is 30 seconds at amplifier 0; false and true make it non-ambient with
                // visible particles.
                attacker.addEffect(new MobEffectInstance(ModEffects.BLOODLUST, 600, 0, false, true));
            }

            return true;
        }
        return result;
    }

    /**
     * Fifteen flames at mid-height, spread over half the body width sideways and a quarter of its
     * height vertically; nothing is sent unless the level is a server one.
     */
    private void spawnFlameParticles(LivingEntity target) {
        if (target.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.FLAME,
                    target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ(),
                    15, target.getBbWidth() * 0.5, target.getBbHeight() * 0.25, target.getBbWidth() * 0.5, 0.1);
        }
    }

    private void applyDebuffs(LivingEntity entity, int duration) {
        // Amplifier 2 means level III Slowness and Weakness; HELLFIRE below uses amplifier 3.
        entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration * 20, 2));
        entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, duration * 20, 2));

        entity.addEffect(new MobEffectInstance(ModEffects.HELLFIRE, duration * 20, 3));
    }

    private void createFireTrail(LivingEntity source, LivingEntity target) {
        if (source.level() instanceof ServerLevel serverLevel) {
            double sourceX = source.getX();
            double sourceY = source.getY() + source.getBbHeight() * 0.5;
            double sourceZ = source.getZ();

            double targetX = target.getX();
            double targetY = target.getY() + target.getBbHeight() * 0.5;
            double targetZ = target.getZ();

            double dx = targetX - sourceX;
            double dy = targetY - sourceY;
            double dz = targetZ - sourceZ;

            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Guards the division below when both centres coincide, which would otherwise give NaN
            // positions.
            if (distance < 0.0001) {
                return;
            }

            // The step vector is scaled to length 0.5, and 15 points are drawn for i = 0 to 14, so
            // the line always spans 7 blocks from the source centre toward the target, independent
            // of their distance.
            double stepSize = 0.5;
            dx = dx / distance * stepSize;
            dy = dy / distance * stepSize;
            dz = dz / distance * stepSize;

            int steps = 15;
            for (int i = 0; i < steps; i++) {
                serverLevel.sendParticles(ParticleTypes.FLAME,
                        sourceX + dx * i, sourceY + dy * i, sourceZ + dz * i,
                        1, 0, 0, 0, 0.0);
            }

        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always draws the enchantment glint, enchanted or not.
        return true;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The item's own description line comes before any lines the base class adds.
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.adamantite_aoe_sword"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
