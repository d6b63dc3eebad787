/*
 * Drives a hovering snow-storm entity that lives for a random number of ticks, chases the nearest
 * eligible living entity within twenty blocks or drifts slowly, and freezes, damages, knocks back
 * or pulls whatever comes close. Each tick advances an age counter and several interval timers.
 * Ground scans, target searches, collision checks and area effects run only when their timer
 * reaches its interval, while movement runs every tick. Height control relies on the ground height
 * stored by the last scan, and the hit handlers scale force, damage and particle counts by the
 * synced power value. The creator, matched by UUID, is left out of every query that picks victims.
 */
package net.solretia.entity.custom;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.solretia.effects.ModEffects;
import net.solretia.entity.ModEntities;

public class SnowStormEntity extends Entity {
    /**
     * Synced to clients with a default of 1.0. It multiplies knockback, damage, sound volume and
     * particle counts, so a power of zero leaves hits that still freeze and push upward but deal
     * no damage.
     */
    private static final EntityDataAccessor<Float> POWER =
            SynchedEntityData.defineId(SnowStormEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Client-visible copy of the creator UUID. The server-side checks read the plain creatorUUID
     * field instead, so both must be set together, as the creator constructor and the NBT loader
     * do.
     */
    private static final EntityDataAccessor<Optional<UUID>> CREATOR_UUID =
            SynchedEntityData.defineId(SnowStormEntity.class, EntityDataSerializers.OPTIONAL_UUID);

    // Физические константы
    private static final float MOVEMENT_SMOOTHNESS = 0.85F;
    /**
     * Used both as the box inflation for target search and as the distance limit for chasing.
     * Distances are compared squared, so the limit is 400.
     */
    private static final float TARGET_ACQUISITION_RANGE = 20.0F;

    // Скорости
    private static final float CHASE_SPEED = 0.15F;
    /**
     * Horizontal speed while wandering with no live target. It is also the speed cap in that mode.
     */
    private static final float DRIFT_SPEED = 0.03F;           // Очень медленно
    /**
     * Declared but not read by any method here.
     */
    private static final float HEIGHT_CORRECTION_SPEED = 0.08F;
    /**
     * Per-tick downward nudge applied in applyLevitationEffect when the storm is more than four
     * blocks above the stored ground.
     */
    private static final float LEVITATION_FALL_SPEED = 0.02F;

    // Высота над землей
    private static final float GROUND_DETECTION_RADIUS = 1.5F;
    /**
     * Below this height, and when not grounded, the storm gains 0.01 of upward velocity each tick.
     */
    private static final float MIN_HEIGHT_ABOVE_GROUND = 1.2F;  // Минимальная высота 1.2 блока
    /**
     * Above this height the storm sinks at LEVITATION_FALL_SPEED per tick, and its vertical speed
     * is still clamped to 0.04.
     */
    private static final float MAX_HEIGHT_ABOVE_GROUND = 4.0F;  // Максимальная высота 4 блока

    // Коллизия
    private static final float COLLISION_RADIUS = 1.8F;
    /**
     * The three radii form nested bands measured from the storm's position: up to 1.2 is a strong
     * hit, up to 1.8 a medium hit, up to 2.5 a weak pull.
     */
    private static final float INNER_COLLISION_RADIUS = 1.2F;
    /**
     * Also the amount the bounding box is inflated by for the collision query, so candidates are
     * found beyond 2.5 and then filtered by the true distance.
     */
    private static final float OUTER_COLLISION_RADIUS = 2.5F;

    /**
     * Base horizontal knockback, scaled by band strength and power. Strong hits multiply it by a
     * further 1.5.
     */
    private static final float KNOCKBACK_STRENGTH = 1.2F;
    private static final float UPWARD_FORCE = 0.6F;

    // Интервалы
    private static final int GROUND_CHECK_INTERVAL = 10;
    /**
     * All intervals count ticks. At 20 ticks per second, the target search and area effects run
     * once a second and collision checks run four times a second.
     */
    private static final int TARGET_SEARCH_INTERVAL = 20;
    private static final int COLLISION_CHECK_INTERVAL = 5;
    private static final int EFFECT_APPLY_INTERVAL = 20;
    private static final int CLIENT_PARTICLE_INTERVAL = 2;
    /**
     * A new random drift heading is picked after this many movement ticks. Because the timer
     * starts at zero, the heading stays zero for the first 120 drifting ticks, and the velocity
     * only decays during that time.
     */
    private static final int DRIFT_DIRECTION_INTERVAL = 120;

    /**
     * Saved to NBT. When it reaches lifetime, the storm bursts and is removed.
     */
    private int age = 0;
    private int lifetime;
    /**
     * Not saved, so after a reload it is null until the next search, which happens up to 20 ticks
     * later.
     */
    private LivingEntity target;
    /**
     * Smoothed velocity carried between ticks. After each move it is read back from the delta
     * movement, so any components that block collisions zeroed carry forward.
     */
    private Vec3 currentVelocity = Vec3.ZERO;
    private Vec3 targetPosition = Vec3.ZERO;
    private Vec3 driftDirection = Vec3.ZERO;
    private int directionChangeTimer = 0;

    /**
     * Server-side copy used by isCreator. It stays null for storms built with the plain
     * constructor, and then no entity is treated as the creator.
     */
    private UUID creatorUUID;

    // Переменные для точного контроля высоты
    private boolean isGrounded = false;
    private int groundCheckTimer = 0;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative, so this sentinel
     * sits just above zero. Height control is skipped only while the field still equals it
     * exactly, which is until the first ground scan runs ten ticks in.
     */
    private double lastGroundY = Double.MIN_VALUE;
    private int targetSearchTimer = 0;
    private int collisionCheckTimer = 0;
    private int effectApplyTimer = 0;

    /**
     * Registry constructor. It turns off gravity so that only the levitation logic moves the storm
     * vertically.
     */
    public SnowStormEntity(EntityType<? extends SnowStormEntity> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
        // Together with shouldRender always returning true, this keeps the storm drawn at any
        // distance and view angle.
        this.noCulling = true;
        // The lifetime falls between 3600 and 5999 ticks inclusive, because nextInt(2400) returns
        // 0 to 2399. That is three to five minutes at 20 ticks per second.
        this.lifetime = 3600 + level.random.nextInt(2400);
    }

    public SnowStormEntity(Level level, LivingEntity creator) {
        this(ModEntities.SNOW_STORM.get(), level);
        this.creatorUUID = creator.getUUID();
        // Mirrors the creator into synced data so clients receive it too.
        this.entityData.set(CREATOR_UUID, Optional.of(creator.getUUID()));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults that apply before any setter or NBT load.
        builder.define(POWER, 1.0F);
        builder.define(CREATOR_UUID, Optional.empty());
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        return new ClientboundAddEntityPacket(this, entity);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // CompoundTag getters return zero or false for missing keys. An entry without these keys
        // therefore loads with age 0, lifetime 0 and lastGroundY 0.0, and a lifetime of 0 makes
        // the storm vanish on its next tick.
        this.age = compound.getInt("Age");
        this.lifetime = compound.getInt("Lifetime");
        if (compound.hasUUID("CreatorUUID")) {
            this.creatorUUID = compound.getUUID("CreatorUUID");
            this.entityData.set(CREATOR_UUID, Optional.of(this.creatorUUID));
        }
        // Velocity is restored only when its X key exists. Otherwise it keeps its initial zero
        // value.
        if (compound.contains("SmoothVelX")) {
            this.currentVelocity = new Vec3(
                    compound.getDouble("SmoothVelX"),
                    compound.getDouble("SmoothVelY"),
                    compound.getDouble("SmoothVelZ")
            );
        }
        this.isGrounded = compound.getBoolean("IsGrounded");
        this.groundCheckTimer = compound.getInt("GroundCheckTimer");
        // Restoring the last ground height lets height control resume at once instead of waiting
        // for the next ground scan.
        this.lastGroundY = compound.getDouble("LastGroundY");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("Age", this.age);
        compound.putInt("Lifetime", this.lifetime);
        // The UUID is written only when known, matching the hasUUID check in the loader.
        if (this.creatorUUID != null) {
            compound.putUUID("CreatorUUID", this.creatorUUID);
        }
        compound.putDouble("SmoothVelX", this.currentVelocity.x);
        compound.putDouble("SmoothVelY", this.currentVelocity.y);
        compound.putDouble("SmoothVelZ", this.currentVelocity.z);
        compound.putBoolean("IsGrounded", this.isGrounded);
        compound.putInt("GroundCheckTimer", this.groundCheckTimer);
        compound.putDouble("LastGroundY", this.lastGroundY);
    }

    @Override
    public boolean shouldRender(double x, double y, double z) {
        return true;
    }

    public void setPower(float power) {
        this.entityData.set(POWER, power);
    }

    public float getPower() {
        return this.entityData.get(POWER);
    }

    public int getAge() {
        return this.age;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public UUID getCreatorUUID() {
        return this.creatorUUID;
    }

    /**
     * Returns false whenever no creator was recorded, so with no creator every entity counts as a
     * possible victim.
     */
    private boolean isCreator(Entity entity) {
        return this.creatorUUID != null && entity.getUUID().equals(this.creatorUUID);
    }

    @Override
    public void tick() {
        // The tick runs on both logical sides. Only the particle step is limited to the client,
        // and several helpers check the side themselves.
        super.tick();
        this.age++;
        this.groundCheckTimer++;
        this.targetSearchTimer++;
        this.collisionCheckTimer++;
        this.effectApplyTimer++;

        // Age is incremented before this check, so a storm with lifetime N is discarded during its
        // Nth tick. It first deals the burst damage, then returns, so no other step runs that
        // tick.
        if (this.age >= this.lifetime) {
            this.performDisappearanceEffect();
            this.discard();
            return;
        }

        // 1. Проверка земли (редко)
        if (this.groundCheckTimer >= GROUND_CHECK_INTERVAL) {
            // The ground scan runs before movement so that the levitation step uses ground data
            // refreshed this tick.
            checkGroundContact();
            this.groundCheckTimer = 0;
        }

        // 2. Поиск цели
        if (this.targetSearchTimer >= TARGET_SEARCH_INTERVAL) {
            // A search replaces the target outright, or clears it when no candidate is found.
            // Between searches the old target stays, even if it moves out of range.
            findNearestTarget();
            this.targetSearchTimer = 0;
        }

        // 3. Управление движением с проверкой высоты
        updateSmoothMovementWithLevitation();

        // 4. Редкие проверки коллизии
        if (this.collisionCheckTimer >= COLLISION_CHECK_INTERVAL) {
            // Collisions are checked after the move, so distances reflect this tick's new
            // position.
            checkEntityCollisions();
            this.collisionCheckTimer = 0;
        }

        // 5. Редкие эффекты
        if (this.effectApplyTimer >= EFFECT_APPLY_INTERVAL) {
            applyStormEffects();
            this.effectApplyTimer = 0;
        }

        // 6. Клиентская графика
        if (this.level().isClientSide() && this.age % CLIENT_PARTICLE_INTERVAL == 0) {
            // The age counts every tick, so this runs on even ages only.
            createParticles();
        }
    }

    /**
     * Picks the closest candidate that can see the storm, and falls back to the closest candidate
     * overall. For example, a zombie at distance 4 behind a wall and a cow at distance 9 in the
     * open makes the cow the target. Candidates must be alive, vulnerable, not the creator, and
     * not a creative or spectator player.
     */
    private void findNearestTarget() {
        List<LivingEntity> nearbyEntities = this.level().getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(TARGET_ACQUISITION_RANGE),
                entity -> entity.isAlive() &&
                        !entity.isInvulnerable() &&
                        !isCreator(entity) &&
                        !(entity instanceof Player player && (player.isCreative() || player.isSpectator()))
        );

        if (!nearbyEntities.isEmpty()) {
            LivingEntity best = null;
            LivingEntity bestVisible = null;
            double bestDist = Double.MAX_VALUE;
            double bestVisibleDist = Double.MAX_VALUE;

            for (LivingEntity candidate : nearbyEntities) {
                double distSqr = this.distanceToSqr(candidate);
                if (distSqr < bestDist) {
                    bestDist = distSqr;
                    best = candidate;
                }
                // Line of sight is tested from the candidate toward the storm, and only for
                // candidates closer than the current visible best.
                if (distSqr < bestVisibleDist && candidate.hasLineOfSight(this)) {
                    bestVisibleDist = distSqr;
                    bestVisible = candidate;
                }
            }
            // The nearest candidate overall is used only when no candidate passes the
            // line-of-sight test.
            this.target = bestVisible != null ? bestVisible : best;
        } else {
            this.target = null;
        }
    }

    /**
     * Scans a 3 by 3 column of blocks from the storm's own block down five levels, 54 positions in
     * all. It records the highest top face of any block that is not air, so fluids and plants
     * count as ground.
     */
    private void checkGroundContact() {
        BlockPos currentPos = this.blockPosition();
        boolean foundGround = false;
        double groundY = -Double.MAX_VALUE;

        // Ищем землю под сущностью в радиусе
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // y runs from 0 down to -5, so the block the storm occupies is included.
                for (int y = 0; y >= -5; y--) {
                    BlockPos checkPos = currentPos.offset(x, y, z);
                    if (!this.level().getBlockState(checkPos).isAir()) {
                        // The top face of the block is one above its Y. A block at Y 67 gives
                        // ground at 68.0.
                        double blockTopY = checkPos.getY() + 1.0;
                        if (blockTopY > groundY) {
                            groundY = blockTopY;
                            foundGround = true;
                        }
                    }
                }
            }
        }

        if (foundGround) {
            this.lastGroundY = groundY;
            // Проверяем, находится ли сущность на земле
            double distanceToGround = this.getY() - groundY;
            // For example, ground at 68.0 and the storm at 69.3 give a distance of 1.3, which is
            // within 1.5, so the storm is grounded. At 70.0 the distance is 2.0 and it is not
            // grounded.
            this.isGrounded = distanceToGround <= GROUND_DETECTION_RADIUS;
        } else {
            this.isGrounded = false;
            // If no solid block is found within six levels, the floor is placed ten blocks above
            // the world's minimum build height. The storm then far exceeds the four-block maximum
            // and keeps sinking.
            this.lastGroundY = this.level().getMinBuildHeight() + 10; // Виртуальный пол
        }
    }

    /**
     * Blends the current velocity toward a desired velocity, caps the speed, adds a small jitter
     * once a second, applies height correction, then moves with block collision.
     */
    private void updateSmoothMovementWithLevitation() {
        this.directionChangeTimer++;

        Vec3 desiredPosition;

        // A target counts only while it is alive and within 20 blocks. Otherwise the storm drifts,
        // even though the target field still holds it.
        if (this.target != null && this.target.isAlive() &&
                this.distanceToSqr(this.target) <= TARGET_ACQUISITION_RANGE * TARGET_ACQUISITION_RANGE) {

            // Следуем за целью, на блок выше её позиции
            desiredPosition = this.target.position().add(0, 1.0, 0);

        } else {
            // Медленный плавный дрейф с изменением направления
            if (this.directionChangeTimer >= DRIFT_DIRECTION_INTERVAL) {
                double angle = this.level().random.nextDouble() * Math.PI * 2;
                // The heading is a random horizontal angle with a small random vertical part in
                // the range of -0.15 to 0.15, then normalized to unit length.
                this.driftDirection = new Vec3(
                        Math.cos(angle),
                        (this.level().random.nextDouble() - 0.5) * 0.3,
                        Math.sin(angle)
                ).normalize();
                this.directionChangeTimer = 0;
            }
            // The desired point is always five blocks ahead along the heading, so drifting moves
            // at a steady DRIFT_SPEED.
            desiredPosition = this.position().add(this.driftDirection.scale(5.0));
        }

        // Вычисляем желаемое направление
        Vec3 directionToTarget = desiredPosition.subtract(this.position());
        double distanceToTarget = directionToTarget.length();

        // Within 0.1 blocks of the desired point, steering stops and the velocity decays by 10
        // percent each tick.
        if (distanceToTarget > 0.1) {
            directionToTarget = directionToTarget.normalize();

            // Скорость зависит от типа движения
            float desiredSpeed;
            if (this.target != null && this.target.isAlive()) {
                desiredSpeed = CHASE_SPEED;
                // Near the target the speed ramps down linearly. At 1.5 blocks it is 0.15 times
                // 1.5 over 3, which is 0.075.
                if (distanceToTarget < 3.0) {
                    desiredSpeed *= (float) (distanceToTarget / 3.0);
                }
            } else {
                desiredSpeed = DRIFT_SPEED;
            }

            Vec3 desiredVelocity = directionToTarget.scale(desiredSpeed);

            // Плавная интерполяция
            float smoothFactor = 1.0F - MOVEMENT_SMOOTHNESS;
            // This is an exponential blend that keeps 85 percent of the old velocity and adds 15
            // percent of the desired one. Starting from rest at a chase speed of 0.15, the speed
            // after one tick is 0.0225.
            this.currentVelocity = this.currentVelocity.scale(MOVEMENT_SMOOTHNESS)
                    .add(desiredVelocity.scale(smoothFactor));
        } else {
            // Decay without steering.
            this.currentVelocity = this.currentVelocity.scale(0.9);
        }

        // Ограничиваем максимальную скорость
        double currentSpeed = this.currentVelocity.length();
        // The cap follows the same alive-target test as the speed choice, without the range check.
        double maxSpeed = (this.target != null && this.target.isAlive()) ? CHASE_SPEED : DRIFT_SPEED;
        if (currentSpeed > maxSpeed) {
            this.currentVelocity = this.currentVelocity.normalize().scale(maxSpeed);
        }

        // ДОБАВЛЯЕМ СЛУЧАЙНОЕ СМЕЩЕНИЕ
        if (this.age % 20 == 0) { // Раз в секунду
            // The jitter is added after the speed cap, so it can push the speed slightly past the
            // cap.
            Vec3 randomOffset = new Vec3(
                    (this.level().random.nextDouble() - 0.5) * 0.01,
                    (this.level().random.nextDouble() - 0.5) * 0.005,
                    (this.level().random.nextDouble() - 0.5) * 0.01
            );
            this.currentVelocity = this.currentVelocity.add(randomOffset);
        }

        // ПРИМЕНЯЕМ ЭФФЕКТ ЛЕВИТАЦИИ
        applyLevitationEffect();

        // Применяем движение
        this.setDeltaMovement(this.currentVelocity);
        // The move is done in place with block collision, and the result is read back as the next
        // starting velocity.
        this.move(MoverType.SELF, this.getDeltaMovement());
        this.currentVelocity = this.getDeltaMovement();
    }

    /**
     * Adjusts only the vertical part of the smoothed velocity, using the distance to the stored
     * ground height, then clamps it to plus or minus 0.04. For example, ground at 64 and the storm
     * at 69 give 5 blocks, so 0.02 is subtracted.
     */
    private void applyLevitationEffect() {
        // Skipped until a ground scan has stored a height.
        if (this.lastGroundY == Double.MIN_VALUE) return;

        // Текущая высота над землей
        double currentY = this.getY();
        // This uses the ground height from the last scan, which can be up to nine ticks old.
        double distanceToGround = currentY - this.lastGroundY;

        // Корректируем высоту
        if (distanceToGround > MAX_HEIGHT_ABOVE_GROUND) {
            // Слишком высоко - медленно опускаемся
            this.currentVelocity = new Vec3(
                    this.currentVelocity.x,
                    this.currentVelocity.y - LEVITATION_FALL_SPEED,
                    this.currentVelocity.z
            );
        } else if (distanceToGround < MIN_HEIGHT_ABOVE_GROUND && !this.isGrounded) {
            // Слишком низко - плавно поднимаемся
            this.currentVelocity = new Vec3(
                    this.currentVelocity.x,
                    this.currentVelocity.y + 0.01F,
                    this.currentVelocity.z
            );
        } else if (!this.isGrounded && distanceToGround > MIN_HEIGHT_ABOVE_GROUND) {
            // В воздухе - медленно падаем вниз
            this.currentVelocity = new Vec3(
                    this.currentVelocity.x,
                    this.currentVelocity.y - 0.006F,
                    this.currentVelocity.z
            );
        }

        // Ограничиваем вертикальную скорость
        double maxLevitationSpeed = 0.04F;
        // The clamp caps both rising and sinking at 0.04 blocks per tick.
        if (Math.abs(this.currentVelocity.y) > maxLevitationSpeed) {
            this.currentVelocity = new Vec3(
                    this.currentVelocity.x,
                    Math.max(-maxLevitationSpeed, Math.min(maxLevitationSpeed, this.currentVelocity.y)),
                    this.currentVelocity.z
            );
        }
    }

    /**
     * Finds eligible living entities near the storm and sends each one to a single handler by
     * distance band. Entities found by the box query but beyond 2.5 blocks are ignored.
     */
    private void checkEntityCollisions() {
        List<LivingEntity> nearbyEntities = this.level().getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(OUTER_COLLISION_RADIUS),
                entity -> entity.isAlive() &&
                        !entity.isInvulnerable() &&
                        !isCreator(entity) &&
                        !(entity instanceof Player player && (player.isCreative() || player.isSpectator()))
        );

        for (LivingEntity entity : nearbyEntities) {
            double distanceSqr = this.distanceToSqr(entity);
            double distance = Math.sqrt(distanceSqr);

            // The bands are tested from the inside out, so each entity gets only its strongest
            // matching band.
            if (distanceSqr <= INNER_COLLISION_RADIUS * INNER_COLLISION_RADIUS) {
                handleEntityCollisionStrong(entity, distance);
            } else if (distanceSqr <= COLLISION_RADIUS * COLLISION_RADIUS) {
                handleEntityCollisionMedium(entity, distance);
            } else if (distanceSqr <= OUTER_COLLISION_RADIUS * OUTER_COLLISION_RADIUS) {
                handleEntityCollisionWeak(entity, distance);
            }
        }
    }

    /**
     * Pushes the entity away and upward, deals freeze damage, and applies a 150-tick Freezing
     * effect at amplifier 1. Strength falls linearly from 1 at the center to 0 at 1.2 blocks.
     */
    private void handleEntityCollisionStrong(LivingEntity entity, double distance) {
        Vec3 knockbackDirection = entity.position().subtract(this.position()).normalize();
        // For example, a distance of 0.6 gives a strength of 0.5. With power 1 that means a
        // horizontal push of 0.9, an upward push of 0.36 and 2.5 damage.
        float collisionStrength = (float) (1.0 - (distance / INNER_COLLISION_RADIUS));

        // Vec3.normalize returns zero for a near-zero vector, so an entity at the storm's exact
        // position gets only the upward push.
        float knockbackForce = KNOCKBACK_STRENGTH * 1.5F * collisionStrength * this.getPower();
        Vec3 knockback = knockbackDirection.scale(knockbackForce)
                .add(0, UPWARD_FORCE * 1.2F * collisionStrength, 0);

        entity.setDeltaMovement(entity.getDeltaMovement().add(knockback));

        // Freeze damage goes through the game's damage sources, so the usual damage rules and
        // immunities apply.
        float damage = 5.0F * collisionStrength * this.getPower();
        entity.hurt(this.damageSources().freeze(), damage);
        entity.addEffect(new MobEffectInstance(ModEffects.FREEZING, 150, 1));

        createCollisionEffects(entity.position());

        if (!this.level().isClientSide()) {
            this.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    SoundEvents.PLAYER_HURT_FREEZE, SoundSource.HOSTILE,
                    1.2F * this.getPower(), 0.8F + this.random.nextFloat() * 0.4F);
        }
    }

    /**
     * This is a weaker version of the strong hit, using strength relative to 1.8 blocks. At 1.5
     * blocks the strength is about 0.167, which gives a push of 0.2 and 0.5 damage at power 1.
     */
    private void handleEntityCollisionMedium(LivingEntity entity, double distance) {
        Vec3 knockbackDirection = entity.position().subtract(this.position()).normalize();
        // The medium band starts at 1.2, so the strength here never goes above about 0.33.
        float collisionStrength = (float) (1.0 - (distance / COLLISION_RADIUS));

        float knockbackForce = KNOCKBACK_STRENGTH * collisionStrength * this.getPower();
        Vec3 knockback = knockbackDirection.scale(knockbackForce)
                .add(0, UPWARD_FORCE * collisionStrength, 0);

        entity.setDeltaMovement(entity.getDeltaMovement().add(knockback));

        float damage = 3.0F * collisionStrength * this.getPower();
        entity.hurt(this.damageSources().freeze(), damage);
        entity.addEffect(new MobEffectInstance(ModEffects.FREEZING, 100, 0));

        // Меньше частиц
        if (this.level().random.nextFloat() < 0.7F) {
            createCollisionEffects(entity.position());
        }

        if (!this.level().isClientSide() && this.level().random.nextFloat() < 0.5F) {
            this.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    SoundEvents.PLAYER_HURT_FREEZE, SoundSource.HOSTILE,
                    0.8F * this.getPower(), 1.0F + this.random.nextFloat() * 0.4F);
        }
    }

    /**
     * Pulls the entity toward the storm instead of pushing it away. Strength is relative to 2.5
     * blocks.
     */
    private void handleEntityCollisionWeak(LivingEntity entity, double distance) {
        Vec3 pullDirection = this.position().subtract(entity.position()).normalize();
        float effectStrength = (float) (1.0 - (distance / OUTER_COLLISION_RADIUS));

        // At 2.2 blocks the strength is 0.12 and the pull is 0.0036 at power 1.
        double pullStrength = effectStrength * 0.03 * this.getPower();
        entity.setDeltaMovement(entity.getDeltaMovement().add(pullDirection.scale(pullStrength)));

        // The band begins past 1.8, so damage is possible only between 1.8 and 2.0 blocks, with a
        // chance of at most about 0.04 per check.
        if (distance < 2.0 && this.level().random.nextFloat() < 0.2F * effectStrength) {
            float damage = 1.0F * effectStrength * this.getPower();
            entity.hurt(this.damageSources().freeze(), damage);

            if (this.level().random.nextFloat() < 0.3F) {
                entity.addEffect(new MobEffectInstance(ModEffects.FREEZING, 60, 0));
            }
        }
    }

    /**
     * Sends burst particles from the server to nearby clients.
     */
    private void createCollisionEffects(Vec3 collisionPos) {
        // The cast below relies on this server-only guard.
        if (this.level().isClientSide()) return;

        ServerLevel serverLevel = (ServerLevel) this.level();

        // Power is floored at 0.4 before counting. Power 1 gives 12 snowflakes, 8 snowballs and 6
        // clouds. Power 0.3 is raised to 0.4, which gives 5, 3 and 2, and the minimums then lift
        // these to 6, 4 and 3.
        float power = Math.max(0.4F, this.getPower());
        int baseCount = Math.round(12 * power);
        int iceCount = Math.round(8 * power);
        int cloudCount = Math.round(6 * power);

        // Частицы снежинок
        int snowCount = Math.max(6, baseCount);
        // Snowflakes are spread over a 2 by 2 horizontal square, rising up to 1.5 blocks above the
        // hit point.
        for (int i = 0; i < snowCount; i++) {
            double offsetX = (this.random.nextDouble() - 0.5) * 2.0;
            double offsetY = this.random.nextDouble() * 1.5;
            double offsetZ = (this.random.nextDouble() - 0.5) * 2.0;

            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE,
                    collisionPos.x + offsetX, collisionPos.y + offsetY, collisionPos.z + offsetZ,
                    1, 0, 0, 0, 0.1);
        }

        // Частицы льда
        int iceCountFinal = Math.max(4, iceCount);
        // Snowball particles all start at the hit point itself.
        for (int i = 0; i < iceCountFinal; i++) {
            double velocityX = (this.random.nextDouble() - 0.5) * 0.6;
            double velocityY = this.random.nextDouble() * 0.8;
            double velocityZ = (this.random.nextDouble() - 0.5) * 0.6;

            serverLevel.sendParticles(ParticleTypes.ITEM_SNOWBALL,
                    collisionPos.x, collisionPos.y, collisionPos.z,
                    1, velocityX, velocityY, velocityZ, 0.1);
        }

        // Облака
        int cloudCountFinal = Math.max(3, cloudCount);
        // Clouds are spread over a 1.5 by 1.5 square and up to one block high.
        for (int i = 0; i < cloudCountFinal; i++) {
            double offsetX = (this.random.nextDouble() - 0.5) * 1.5;
            double offsetY = this.random.nextDouble() * 1.0;
            double offsetZ = (this.random.nextDouble() - 0.5) * 1.5;

            serverLevel.sendParticles(ParticleTypes.CLOUD,
                    collisionPos.x + offsetX, collisionPos.y + offsetY, collisionPos.z + offsetZ,
                    1, 0, 0.05, 0, 0);
        }
    }

    /**
     * Runs only on the client. The chance gates mean about one call in three makes a snowflake and
     * one in five makes a snowball particle.
     */
    private void createParticles() {
        float power = Math.max(0.4F, this.getPower());

        // At power 1 the core radius is 1.0 and the column is 2.2 blocks high.
        double coreRadius = 0.6 + power * 0.4;
        double height = 1.6 + power * 0.6;

        // Магический снегопад
        if (this.random.nextInt(3) == 0) {
            // The orbit angle advances 0.35 radians per age tick plus some jitter. The velocity
            // along (-sin, cos) is tangent to the circle, so the flakes swirl around the storm.
            double angle = this.age * 0.35 + this.random.nextDouble() * 0.6;
            double radius = coreRadius + this.random.nextDouble() * 0.4;
            double x = this.getX() + Math.cos(angle) * radius;
            double z = this.getZ() + Math.sin(angle) * radius;
            double y = this.getY() + 0.2 + this.random.nextDouble() * height;

            this.level().addParticle(
                    ParticleTypes.SNOWFLAKE,
                    x, y, z,
                    -Math.sin(angle) * 0.02, 0.01, Math.cos(angle) * 0.02
            );
        }

        // Снежные вихри
        if (this.random.nextInt(5) == 0) {
            double offsetX = (this.random.nextDouble() - 0.5) * coreRadius;
            double offsetY = this.random.nextDouble() * height;
            double offsetZ = (this.random.nextDouble() - 0.5) * coreRadius;

            this.level().addParticle(
                    ParticleTypes.ITEM_SNOWBALL,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    0, 0.01, 0
            );
        }

        // Эффект притяжения
        if (this.target != null && this.target.isAlive() &&
                this.distanceToSqr(this.target) <= TARGET_ACQUISITION_RANGE * TARGET_ACQUISITION_RANGE) {

            // While a target is in range, about one call in ten emits a flake aimed at it, with
            // vertical drift halved.
            if (this.random.nextInt(10) == 0) {
                Vec3 direction = this.target.position().subtract(this.position()).normalize().scale(0.02);

                this.level().addParticle(
                        ParticleTypes.SNOWFLAKE,
                        this.getX(), this.getY() + 0.6, this.getZ(),
                        direction.x, direction.y * 0.5, direction.z
                );
            }
        }
    }

    /**
     * Once a second, pulls every eligible entity within four blocks toward the storm with a
     * strength of (1 - d/4) times 0.02, which does not depend on power. Entities closer than two
     * blocks may also get a 60-tick Freezing effect.
     */
    private void applyStormEffects() {
        List<LivingEntity> affectedEntities = this.level().getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(4.0),
                entity -> entity.isAlive() &&
                        !entity.isInvulnerable() &&
                        !isCreator(entity) &&
                        !(entity instanceof Player player && (player.isCreative() || player.isSpectator()))
        );

        for (LivingEntity entity : affectedEntities) {
            double distanceSqr = this.distanceToSqr(entity);

            // The inflated box reaches its corners beyond four blocks, so this check keeps the
            // effect to a sphere.
            if (distanceSqr <= 4 * 4) {
                double distance = Math.sqrt(distanceSqr);
                float effectStrength = (float) (1.0 - (distance / 4.0));

                Vec3 pullDirection = this.position().subtract(entity.position()).normalize();

                double pullStrength = effectStrength * 0.02;
                entity.setDeltaMovement(entity.getDeltaMovement().add(pullDirection.scale(pullStrength)));

                // At one block the strength is 0.75, so the Freezing chance is 0.225.
                if (distance < 2.0 && this.level().random.nextFloat() < 0.3F * effectStrength) {
                    entity.addEffect(new MobEffectInstance(ModEffects.FREEZING, 60, 0));
                }
            }
        }
    }

    /**
     * The final burst runs on the server only. It damages and freezes everyone near the storm,
     * except the creator, invulnerable entities and creative or spectator players, then plays a
     * shattering sound.
     */
    private void performDisappearanceEffect() {
        if (!this.level().isClientSide()) {
            List<LivingEntity> victims = this.level().getEntitiesOfClass(
                    LivingEntity.class,
                    this.getBoundingBox().inflate(5.0),
                    entity -> !isCreator(entity) && !entity.isInvulnerable() &&
                            !(entity instanceof Player player && (player.isCreative() || player.isSpectator()))
            );

            for (LivingEntity victim : victims) {
                double distance = this.distanceTo(victim);
                // The box is inflated by five blocks, so this limits hits to five blocks from the
                // storm's center.
                if (distance <= 5.0) {
                    // Damage falls linearly to zero at five blocks. At 2.5 blocks with power 1 it
                    // is 1.0.
                    float damage = (float) ((1.0 - distance / 5.0) * 2.0 * this.getPower());
                    victim.hurt(this.damageSources().freeze(), damage);
                    victim.addEffect(new MobEffectInstance(ModEffects.FREEZING, 150, 1));
                }
            }

            // The volume scales with power, and the pitch varies randomly between 0.8 and 1.2.
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                    SoundEvents.GLASS_BREAK, SoundSource.HOSTILE,
                    0.6F * this.getPower(), 0.8F + this.random.nextFloat() * 0.4F);
        }
    }
}
