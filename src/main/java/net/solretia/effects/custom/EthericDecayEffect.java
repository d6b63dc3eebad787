package net.solretia.effects.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.solretia.effects.ModEffects;
import net.solretia.entity.custom.EthericSphereEntity;

/**
 * Each applied tick damages the carrier and may spread to neighbours. A death under the effect
 * leaves a sphere and infects nearby entities. The UUID stored under "EthericDecayCreator" is
 * copied to every new carrier, so the tagged creator is never infected by its own chain.
 */
public class EthericDecayEffect extends MobEffect {

    // Ключ для хранения тика следующего распространения
    private static final String NEXT_SPREAD_TICK_KEY = "opw_etheric_next_spread";

    public EthericDecayEffect() {
        super(MobEffectCategory.HARMFUL, 0x4B0082); // Темно-фиолетовый цвет
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // Периодический урон сущности
            if (!entity.isInvulnerableTo(entity.damageSources().magic())) {
                // Example: amplifier 0 deals 2 per application, amplifier 2 deals 5.
                float damage = 2.0f + (1.5f * amplifier);
                entity.hurt(entity.damageSources().magic(), damage);
            }

            // Распространение эффекта на ближайшие сущности
            int spreadInterval = Math.max(40, 80 - (amplifier * 10)); // 2-4 секунды
            // A missing key reads as 0, so a new carrier spreads on its first applied tick. The key
            // holds a game time, which a saved and reloaded carrier keeps counting from.
            long nextSpreadTick = entity.getPersistentData().getLong(NEXT_SPREAD_TICK_KEY);

            // This is checked only on ticks where applyEffectTick runs, so a spread can land up to
            // one apply interval after nextSpreadTick.
            if (entity.level().getGameTime() >= nextSpreadTick) {
                spreadEthericDecayToNearbyEntities(entity, amplifier);
                entity.getPersistentData().putLong(NEXT_SPREAD_TICK_KEY, entity.level().getGameTime() + spreadInterval);
            }

            // Дополнительные эффекты при высоких уровнях
            // From amplifier 2 the effect applies every 10 ticks, so exactly one application in
            // each 60 ticks falls in their first 10.
            if (amplifier >= 2 && entity.tickCount % 60 < 10) { // Каждые 3 секунды
                // Замедление и ослабление
                entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, false, false));
                entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 0, false, false));
            }
        } else {
            // Клиентские частицы
            spawnEthericDecayParticles(entity, amplifier);
        }
        return true;
    }

    // Распространение на ближайшие сущности при ПРЯМОМ воздействии
    private void spreadEthericDecayToNearbyEntities(LivingEntity source, int amplifier) {
        // The inflated bounding box is a cube, so its corners reach beyond the radius. Amplifier 3
        // gives 6 blocks.
        double spreadRadius = 3.0 + (amplifier * 1.0); // 3-6 блоков
        UUID creatorUUID = getEffectCreator(source); // Получаем оригинального создателя

        // Шанс распространения увеличивается с амплифаером
        float infectionChance = 0.15f + (amplifier * 0.1f); // 15% плюс 10% за уровень

        // Skips the source, invulnerable entities, the stored creator and anyone already infected,
        // so existing infections are never refreshed here.
        List<LivingEntity> nearbyEntities = source.level().getEntitiesOfClass(
                LivingEntity.class,
                source.getBoundingBox().inflate(spreadRadius),
                entity -> entity != source &&
                        !entity.isInvulnerable() &&
                        !entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                        (creatorUUID == null || !creatorUUID.equals(entity.getUUID()))
        );

        for (LivingEntity target : nearbyEntities) {
            // Each candidate rolls separately. The chance is 15% at amplifier 0 and 35% at
            // amplifier 2.
            if (source.level().getRandom().nextFloat() < infectionChance) {
                // Распространяем эффект с уменьшенной длительностью
                // Используем сохраненного создателя, а не самого носителя эффекта
                int newAmplifier = Math.max(0, amplifier - 1); // Уменьшаем амплифаер для распространения
                int duration = 160 + source.level().getRandom().nextInt(120); // 8-14 секунд

                // Each hop lowers the amplifier by one down to 0, where chains keep going at 15%.
                // Duration is 160..279 ticks.
                target.addEffect(new MobEffectInstance(ModEffects.ETHERIC_DECAY, duration, newAmplifier, false, true));

                // Сохраняем информацию о создателе для дальнейшего распространения
                setEffectCreator(target, creatorUUID);

                // Звуковой эффект распространения
                source.level().playSound(null, target.getX(), target.getY(), target.getZ(),
                        SoundEvents.SOUL_ESCAPE, SoundSource.HOSTILE,
                        0.3f, 1.5f + (source.level().getRandom().nextFloat() * 0.5f));
            }
        }
    }

    // Обработка смерти сущности под эффектом
    public static void onEntityDeath(LivingEntity deadEntity, int amplifier) {
        // Server only. The sphere is spawned before the burst infects neighbours.
        if (!deadEntity.level().isClientSide()) {
            createEthericSphere(deadEntity, amplifier);
            performDeathExplosion(deadEntity, amplifier);
        }
    }

    private static void createEthericSphere(LivingEntity deadEntity, int amplifier) {
        // Создание эфирной сферы только при смерти под эффектом
        int sphereAmplifier = Math.max(1, amplifier); // Минимум 1 уровень сферы
        UUID creatorUUID = getEffectCreator(deadEntity); // Получаем создателя эффекта

        // Sphere level is at least 1, so an amplifier 0 death still yields a level 1 sphere. The
        // creator passed here may be null.
        EthericSphereEntity sphere = new EthericSphereEntity(
                deadEntity.level(),
                deadEntity.position(),
                sphereAmplifier,
                creatorUUID // Передаем создателя сфере
        );

        deadEntity.level().addFreshEntity(sphere);

        // Визуальные эффекты создания сферы
        // Sent to the players nearby, as a server level's addParticle reaches none; a count of 0
        // makes each a single particle moving at the given velocity.
        ((ServerLevel) deadEntity.level()).sendParticles(ParticleTypes.EXPLOSION,
                deadEntity.getX(), deadEntity.getY() + 0.5, deadEntity.getZ(),
                0, 0, 0, 0, 1.0);

        // Спиральные частицы
        for (int i = 0; i < 16; i++) {
            // Sixteen points spaced evenly around a 1.5-block ring.
            double angle = (i * Math.PI * 2) / 16;
            double radius = 1.5;
            double x = deadEntity.getX() + Math.cos(angle) * radius;
            double z = deadEntity.getZ() + Math.sin(angle) * radius;

            ((ServerLevel) deadEntity.level()).sendParticles(ParticleTypes.PORTAL,
                    x, deadEntity.getY() + 0.5, z,
                    0, Math.cos(angle) * 0.1, 0.1, Math.sin(angle) * 0.1, 1.0);
        }

        // Звук создания сферы
        deadEntity.level().playSound(null, deadEntity.getX(), deadEntity.getY(), deadEntity.getZ(),
                SoundEvents.WITHER_DEATH, SoundSource.HOSTILE,
                0.7f, 0.8f);
    }

    private static void performDeathExplosion(LivingEntity deadEntity, int amplifier) {
        // Эффект "взрыва" при смерти - наносим эффект ближайшим сущностям
        double explosionRadius = 4.0 + (amplifier * 1.5);
        UUID creatorUUID = getEffectCreator(deadEntity);

        // Radius is 4 plus 1.5 per level, so 7 blocks at amplifier 2. The filter is the same as
        // for direct spread.
        List<LivingEntity> nearbyEntities = deadEntity.level().getEntitiesOfClass(
                LivingEntity.class,
                deadEntity.getBoundingBox().inflate(explosionRadius),
                entity -> entity != deadEntity &&
                        !entity.isInvulnerable() &&
                        !entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                        (creatorUUID == null || !creatorUUID.equals(entity.getUUID()))
        );

        for (LivingEntity target : nearbyEntities) {
            // Unlike direct spread, the full amplifier is passed on, with a duration of 240..399
            // ticks.
            if (deadEntity.level().getRandom().nextFloat() < 0.6f) { // 60% шанс заражения
                target.addEffect(new MobEffectInstance(ModEffects.ETHERIC_DECAY,
                        240 + deadEntity.level().getRandom().nextInt(160), // 12-20 секунд
                        amplifier, false, true));
                setEffectCreator(target, creatorUUID); // Передаем создателя дальше

                // Эффект заражения
                for (int i = 0; i < 8; i++) {
                    double offsetX = (deadEntity.level().getRandom().nextDouble() - 0.5) * target.getBbWidth();
                    double offsetY = deadEntity.level().getRandom().nextDouble() * target.getBbHeight();
                    double offsetZ = (deadEntity.level().getRandom().nextDouble() - 0.5) * target.getBbWidth();

                    ((ServerLevel) target.level()).sendParticles(ParticleTypes.DRAGON_BREATH,
                            target.getX() + offsetX, target.getY() + offsetY, target.getZ() + offsetZ,
                            0, 0, 0.05, 0, 1.0);
                }
            }
        }
    }

    private void spawnEthericDecayParticles(LivingEntity entity, int amplifier) {
        Vec3 position = entity.position();
        double width = entity.getBbWidth() * 0.8;
        double height = entity.getBbHeight() * 0.9;

        // Three particles at amplifier 0, plus two more per level.
        int particleCount = 3 + (amplifier * 2);

        for (int i = 0; i < particleCount; i++) {
            double offsetX = (entity.getRandom().nextDouble() - 0.5) * width;
            double offsetY = entity.getRandom().nextDouble() * height;
            double offsetZ = (entity.getRandom().nextDouble() - 0.5) * width;

            // Основные сюрреалистичные частицы
            entity.level().addParticle(ParticleTypes.PORTAL,
                    position.x + offsetX, position.y + offsetY, position.z + offsetZ,
                    (entity.getRandom().nextDouble() - 0.5) * 0.02,
                    (entity.getRandom().nextDouble() - 0.5) * 0.02,
                    (entity.getRandom().nextDouble() - 0.5) * 0.02);

            // Дополнительные эффекты на высоких уровнях
            if (amplifier >= 1 && entity.getRandom().nextInt(3) == 0) {
                entity.level().addParticle(ParticleTypes.REVERSE_PORTAL,
                        position.x + offsetX, position.y + offsetY, position.z + offsetZ,
                        0, 0, 0);
            }

            if (amplifier >= 2 && entity.getRandom().nextInt(4) == 0) {
                entity.level().addParticle(ParticleTypes.DRAGON_BREATH,
                        position.x + offsetX, position.y + offsetY, position.z + offsetZ,
                        0, 0.02, 0);
            }
        }
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // Apply interval is 20 ticks at amplifier 0, 15 at 1, and 10 from 2 upward. Amplifier 2
        // therefore deals 5 damage twice a second.
        int interval = Math.max(10, 20 - (amplifier * 5));
        return tickCount % interval == 0;
    }

    // Вспомогательные методы для отслеживания создателя эффекта
    public static void setEffectCreator(LivingEntity entity, UUID creatorUUID) {
        // A null creator is ignored instead of clearing an earlier tag, so the target keeps any
        // creator it already had.
        if (creatorUUID != null) {
            entity.getPersistentData().putUUID("EthericDecayCreator", creatorUUID);
        }
    }

    private static UUID getEffectCreator(LivingEntity entity) {
        // Returns null when no creator was ever stored, and callers then exclude nobody.
        if (entity.getPersistentData().contains("EthericDecayCreator")) {
            return entity.getPersistentData().getUUID("EthericDecayCreator");
        }
        return null;
    }

    /**
     * False whenever no creator is stored.
     */
    public static boolean isEffectCreator(LivingEntity target, LivingEntity potentialCreator) {
        UUID creatorUUID = getEffectCreator(target);
        return creatorUUID != null && creatorUUID.equals(potentialCreator.getUUID());
    }


}
