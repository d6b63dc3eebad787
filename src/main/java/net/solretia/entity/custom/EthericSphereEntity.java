/*
 * A floating sphere that spreads the ETHERIC_DECAY effect. It drifts or chases the nearest living
 * entity and infects by touch or over an area. It bursts into sound and particles when its
 * lifetime runs out, when it touches an eligible entity or when it hits a block. tick drives
 * everything in a fixed order: count down the synced lifetime, run the server-side contact, block,
 * area-infection and target checks at their own tick intervals, then apply the smoothed steering
 * and the move. currentTarget, chosen by searchForTarget on the server, feeds
 * updateSmoothMovement, and AMPLIFIER and LIFETIME are synced data so both sides read the same
 * values. Every target filter skips the entity whose UUID matches creatorUUID.
 */
package net.solretia.entity.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.solretia.effects.custom.EthericDecayEffect;
import net.solretia.entity.ModEntities;

/**
 * Extends plain Entity rather than a living type, so it has no health; it removes itself with
 * discard() when its lifetime ends, on contact with a target or on a block hit.
 */
public class EthericSphereEntity extends Entity {
    /**
     * Synced int passed as the amplifier of every fresh infection, by contact or by area; it stays
     * at the default of 0 unless a spawning constructor or saved data sets it.
     */
    private static final EntityDataAccessor<Integer> AMPLIFIER =
            SynchedEntityData.defineId(EthericSphereEntity.class, EntityDataSerializers.INT);

    /**
     * Remaining ticks, kept in synced data so the client-side smoke in createParticles can read
     * the server's countdown.
     */
    private static final EntityDataAccessor<Integer> LIFETIME =
            SynchedEntityData.defineId(EthericSphereEntity.class, EntityDataSerializers.INT);

    // UUID del jugador (invocador) para identificarlo/a como creador/a de la entidad
    private UUID creatorUUID;

    /**
     * At 20 ticks per second, 200 ticks give the 10 seconds; this is also the synced default for
     * spheres created through the bare constructor.
     */
    private static final int DEFAULT_LIFETIME = 200;          // 10 segundos en ticks
    /**
     * Box inflation for touch infection and for boosting already-infected entities; area spreading
     * in tryInfectNearbyEntities uses a wider 2.0 instead.
     */
    private static final double INFECTION_RADIUS = 1.5;      // Radio de infección
    /**
     * Used both to inflate the search box and, squared to 225, to drop a target that has wandered
     * off; the box is a cube, so a target found near a corner can lie farther than 15 blocks, and
     * searchForTarget replaces it on its next run.
     */
    private static final double DETECTION_RADIUS = 15.0;     // Radio de detección de objetivos
    /**
     * Speed in blocks per tick that the steering aims for while a target exists; the actual speed
     * only approaches it gradually through MOVEMENT_SMOOTHING.
     */
    private static final double PURSUIT_SPEED = 0.12;        // Velocidad de persecución
    private static final double IDLE_SPEED = 0.03;          // Velocidad cuando se mueve aleatoriamente
    /**
     * Share of the gap between current and desired velocity closed each tick. From rest toward the
     * 0.12 pursuit speed the sphere moves 0.018, then about 0.033, then about 0.046 blocks per
     * tick, and reaches about 0.096 after ten ticks.
     */
    private static final double MOVEMENT_SMOOTHING = 0.15;   // Suavizado del movimiento

    // Sistema de tracking de objetivos
    private LivingEntity currentTarget = null;
    /**
     * Counted in searchForTarget calls, not ticks: it drops by one every 15 ticks, so the reset
     * value of 60 spans about 900 ticks. Starting at 0 means the first search runs at once.
     */
    private int targetSearchCooldown = 0;
    private Vec3 targetDirection = Vec3.ZERO;
    /**
     * Smoothed velocity carried from tick to tick; it is not saved, so a reloaded sphere starts
     * its blend from zero.
     */
    private Vec3 currentVelocity = Vec3.ZERO;
    /**
     * Unit heading for idle drift. Spheres made through the bare constructor start with zero here
     * and a timer of 0, so their first idle tick replaces it at once.
     */
    private Vec3 randomDirection = Vec3.ZERO;
    private int randomDirectionTimer = 0;

    /**
     * Sets up what every sphere shares; the other constructors route through it. isNoGravity also
     * forces the no-gravity state, and noCulling makes the renderer skip its view-frustum test for
     * this entity.
     */
    public EthericSphereEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
        this.noCulling = true;
    }

    /**
     * Creates a sphere without an owner: isCreator then matches nobody and no creator id is passed
     * on with infections.
     */
    public EthericSphereEntity(Level level, Vec3 position, int amplifier) {
        this(level, position, amplifier, null);
    }

    /**
     * Spawning constructor: places the sphere half a block above the given point and fills the
     * synced data, which defineSynchedData has already registered during the super constructor.
     */
    public EthericSphereEntity(Level level, Vec3 position, int amplifier, UUID creatorUUID) {
        this(ModEntities.ETHERIC_SPHERE.get(), level);
        this.setPos(position.x, position.y + 0.5, position.z);
        this.entityData.set(AMPLIFIER, amplifier);
        this.entityData.set(LIFETIME, DEFAULT_LIFETIME);
        this.creatorUUID = creatorUUID;

        // Inicializar dirección aleatoria inmediatamente
        this.randomDirection = generateRandomDirection();
        // The first change of idle heading comes after 60 idle ticks, sooner than the 80 to 119
        // used afterwards.
        this.randomDirectionTimer = 60;

        // Reducir ligeramente la bounding box
        this.setBoundingBox(this.getBoundingBox().inflate(-0.1, -0.1, -0.1));
    }

    /**
     * Order matters: the lifetime check comes first so an expired sphere does no more work. The
     * contact and block checks, which can discard the sphere, are each followed by an isRemoved
     * test so a spent sphere neither infects again nor steers. super.tick() runs baseTick first.
     */
    @Override
    public void tick() {
        super.tick();

        // Decrementar tiempo de vida
        int lifetime = this.getLifetime() - 1;
        // Runs on both sides. tryInfectNearbyEntities can also cut the lifetime by 30 per
        // infection, clamped to 0; the next decrement then gives -1, which the <= 0 test below
        // still catches.
        this.setLifetime(lifetime);

        // A default sphere reaches 0 on its 200th tick; the disappearance effect plays only on the
        // server, and discard follows on both sides.
        if (lifetime <= 0) {
            // Efecto de desaparición cuando se agota el tiempo
            performDisappearanceEffect();
            this.discard();
            return;
        }

        // Advertencia visual cerca del final
        if (lifetime <= 40 && lifetime % 8 == 0) {
            // During a plain countdown this fires at lifetimes 40, 32, 24, 16 and 8, five warnings
            // in all; a 30-tick drop from an infection can skip some of them.
            performLowLifetimeWarning();
        }

        // Verificar colisión directa con entidades válidas
        if (this.tickCount % 5 == 0) {
            // Server only; touches at most one entity and discards the sphere when it does.
            this.checkForDirectContact();
            // A sphere spent on a contact infects and bursts no more this tick.
            if (this.isRemoved()) return;
        }

        // Detección de colisión con bloques
        if (this.tickCount % 3 == 0) { // Cada 3 ticks
            // The block check runs after contact, so on a tick where both run, a sphere touching
            // both an entity and a wall infects rather than bursting on the block.
            this.checkBlockCollision();
            if (this.isRemoved()) return;
        }

        // Intentar infectar entidades cercanas
        if (this.tickCount % 20 == 0) {
            // Area spreading once a second; unlike contact it does not remove the sphere, but it
            // shortens its lifetime.
            this.tryInfectNearbyEntities();
        }

        // Sistema de búsqueda de objetivos
        if (this.tickCount % 15 == 0) {
            // Between searches the sphere keeps steering toward the last target it chose.
            this.searchForTarget();
        }

        // Actualizar movimiento suavizado
        this.updateSmoothMovement();

        // Aplicar movimiento
        this.move(MoverType.SELF, this.getDeltaMovement());

        // Partículas
        if (this.level().isClientSide()) {
            // Client-only ambient particles; the server-side bursts go through sendParticle
            // instead.
            this.createParticles();
        }
    }

    /**
     * Server only. Gathers eligible entities within 1.5 blocks of the box and picks the one
     * closest by squared distance. It gives that entity 400 to 599 ticks of the effect at the
     * sphere's amplifier, then bursts and discards the sphere. Eligible means not invulnerable,
     * not a player with invulnerable abilities such as in creative mode, not already infected and
     * not the creator.
     */
    private void checkForDirectContact() {
        if (this.level().isClientSide()) return;

        List<LivingEntity> contactEntities = this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(INFECTION_RADIUS),
                entity -> !entity.isInvulnerable() &&
                        !(entity instanceof Player player && player.getAbilities().invulnerable) &&
                        !entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                        !this.isCreator(entity)
        );

        if (!contactEntities.isEmpty()) {
            LivingEntity target = null;
            double bestDistance = Double.MAX_VALUE;
            for (LivingEntity candidate : contactEntities) {
                double dist = candidate.distanceToSqr(this);
                // Strict comparison keeps the first of equally close candidates.
                if (dist < bestDistance) {
                    bestDistance = dist;
                    target = candidate;
                }
            }

            if (target == null) return;

            // Aplicar el efecto al target seleccionado
            target.addEffect(new MobEffectInstance(
                    ModEffects.ETHERIC_DECAY,
                    400 + this.level().getRandom().nextInt(200),
                    this.getAmplifier()
            ));

            // Registrar al creador del efecto
            if (this.creatorUUID != null) {
                // Passes the target and the creator id on; ownerless spheres skip this call.
                EthericDecayEffect.setEffectCreator(target, this.creatorUUID);
            }

            // Efecto de explosión descomunal
            this.explodeOnContact(target);

            // One contact spends the sphere; tick then sees isRemoved and returns before moving.
            this.discard();
        }
    }

    /**
     * Server only. noCollision is false when the box, grown by 0.05 on each side, overlaps any
     * collision shape. Because move stops the sphere flush against a block, this margin is what
     * lets a touching sphere register the hit.
     */
    private void checkBlockCollision() {
        if (this.level().isClientSide()) return;

        // Verificar colisión usando bounding box más grande
        if (!this.level().noCollision(this, this.getBoundingBox().inflate(0.05))) {
            // Explotar al chocar con bloques
            this.explodeOnBlockImpact();
            this.discard();
        }
    }

    /**
     * A server level's addParticle reaches no player, so the server-side effects below send each
     * particle to the players nearby: a count of 0 makes the client add one particle moving at the
     * given velocity.
     */
    private void sendParticle(ParticleOptions particle, double x, double y, double z,
                              double velocityX, double velocityY, double velocityZ) {
        ((ServerLevel) this.level()).sendParticles(particle, x, y, z, 0, velocityX, velocityY, velocityZ, 1.0);
    }

    /**
     * Called only from checkForDirectContact on the server, which matters because sendParticle
     * casts the level to ServerLevel. Sounds use a null player so every nearby player hears them;
     * the explosion pitch varies from 0.8 to 1.4.
     */
    private void explodeOnContact(LivingEntity contactEntity) {
        // Sonido principal de explosión
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE,
                1.2F, 0.8F + this.level().getRandom().nextFloat() * 0.6F);

        // Sonido adicional dramático
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.HOSTILE,
                0.8F, 0.5F + this.level().getRandom().nextFloat() * 0.3F);

        // Partículas explosivas centrales
        for (int i = 0; i < 3; i++) {
            // Offsets of up to 0.25 blocks each way around the centre.
            double offsetX = (this.level().getRandom().nextDouble() - 0.5) * 0.5;
            double offsetY = (this.level().getRandom().nextDouble() - 0.5) * 0.5;
            double offsetZ = (this.level().getRandom().nextDouble() - 0.5) * 0.5;

            this.sendParticle(
                    ParticleTypes.EXPLOSION,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    0.0, 0.0, 0.0
            );
        }

        // Anillos de energía expandiéndose
        for (int ring = 0; ring < 3; ring++) {
            // Three rings of radius 1.0, 1.8 and 2.6 with 16, 20 and 24 particles, moving outward
            // at 0.15, 0.20 and 0.25 blocks per tick.
            double ringRadius = 1.0 + ring * 0.8;
            int particlesInRing = 16 + ring * 4;

            for (int i = 0; i < particlesInRing; i++) {
                // Even spacing: in the 16-particle ring each step is 22.5 degrees.
                double angle = (i * Math.PI * 2) / particlesInRing;
                double x = this.getX() + Math.cos(angle) * ringRadius;
                double z = this.getZ() + Math.sin(angle) * ringRadius;
                double y = this.getY() + (this.level().getRandom().nextDouble() - 0.5) * 0.5;

                double velocityX = Math.cos(angle) * (0.15 + ring * 0.05);
                double velocityZ = Math.sin(angle) * (0.15 + ring * 0.05);
                double velocityY = 0.1 + this.level().getRandom().nextDouble() * 0.1;

                this.sendParticle(
                        ParticleTypes.PORTAL,
                        x, y, z,
                        velocityX, velocityY, velocityZ
                );

                // Partículas reversas
                if (ring == 0) {
                    // Only the innermost ring adds these, at half the outward and upward speed.
                    this.sendParticle(
                            ParticleTypes.REVERSE_PORTAL,
                            x, y, z,
                            velocityX * 0.5, velocityY * 0.5, velocityZ * 0.5
                    );
                }
            }
        }

        // Columna vertical de partículas
        for (int i = 0; i < 25; i++) {
            double height = i * 0.2;
            // The column narrows with height: radius 1.5 at the base, 0.9 at 2 blocks, and held at
            // the 0.1 floor near the top at 4.8. A random factor then scatters points inside that
            // disc.
            double radius = Math.max(0.1, 1.5 - height * 0.3);
            double angle = this.level().getRandom().nextDouble() * Math.PI * 2;

            double x = this.getX() + Math.cos(angle) * radius * this.level().getRandom().nextDouble();
            double z = this.getZ() + Math.sin(angle) * radius * this.level().getRandom().nextDouble();
            double y = this.getY() + height;

            this.sendParticle(
                    ParticleTypes.DRAGON_BREATH,
                    x, y, z,
                    0.0, 0.05 + this.level().getRandom().nextDouble() * 0.05, 0.0
            );
        }

        // Espiral brujeril
        Vec3 contactPos = contactEntity.position().add(0, contactEntity.getBbHeight() / 2, 0);
        // Centred on the target's mid-height. The angle steps by 0.5 radians up to 14.5, about 2.3
        // turns, while the radius grows from 0 to about 1.93 and the height swings by up to 0.5.
        for (int i = 0; i < 30; i++) {
            double spiralAngle = i * 0.5;
            double spiralRadius = (i / 30.0) * 2.0;
            double spiralHeight = Math.sin(spiralAngle) * 0.5;

            double x = contactPos.x + Math.cos(spiralAngle) * spiralRadius;
            double z = contactPos.z + Math.sin(spiralAngle) * spiralRadius;
            double y = contactPos.y + spiralHeight;

            // Each velocity pushes outward in proportion to the point's distance from the centre,
            // so the outer end of the spiral flies fastest, at about 0.04 blocks per tick.
            this.sendParticle(
                    ParticleTypes.WITCH,
                    x, y, z,
                    (x - contactPos.x) * 0.02,
                    0.02 + this.level().getRandom().nextDouble() * 0.03,
                    (z - contactPos.z) * 0.02
            );
        }

        // Chispas dispersas
        for (int i = 0; i < 20; i++) {
            double angle = this.level().getRandom().nextDouble() * Math.PI * 2;
            // Sparks appear 0.5 to 2.5 blocks out and up to 1.5 blocks up.
            double distance = 0.5 + this.level().getRandom().nextDouble() * 2.0;
            double height = this.level().getRandom().nextDouble() * 1.5;

            double x = this.getX() + Math.cos(angle) * distance;
            double z = this.getZ() + Math.sin(angle) * distance;
            double y = this.getY() + height;

            this.sendParticle(
                    ParticleTypes.CRIT,
                    x, y, z,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.3,
                    this.level().getRandom().nextDouble() * 0.2,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.3
            );

            this.sendParticle(
                    ParticleTypes.ENCHANT,
                    x, y, z,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.1,
                    this.level().getRandom().nextDouble() * 0.1,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.1
            );
        }

        // Partícula final máxima
        this.sendParticle(
                ParticleTypes.EXPLOSION_EMITTER,
                this.getX(), this.getY(), this.getZ(),
                0.0, 0.0, 0.0
        );
    }

    /**
     * Server only, called from checkBlockCollision. A smaller burst with glass-break and scream
     * sounds, using 2 explosions instead of 3 and no EXPLOSION_EMITTER.
     */
    private void explodeOnBlockImpact() {

        // Sonido de impacto
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.GLASS_BREAK, SoundSource.HOSTILE,
                1.0F, 0.6F + this.level().getRandom().nextFloat() * 0.4F);

        // Sonido siniestro adicional
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.ENDERMAN_SCREAM, SoundSource.HOSTILE,
                0.6F, 1.5F + this.level().getRandom().nextFloat() * 0.5F);


        // Partículas más reducidas para impacto con bloques
        for (int i = 0; i < 2; i++) {
            double offsetX = (this.level().getRandom().nextDouble() - 0.5) * 0.3;
            double offsetY = (this.level().getRandom().nextDouble() - 0.5) * 0.3;
            double offsetZ = (this.level().getRandom().nextDouble() - 0.5) * 0.3;

            this.sendParticle(
                    ParticleTypes.EXPLOSION,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    0.0, 0.0, 0.0
            );
        }

        // Partículas esféricas
        for (int i = 0; i < 40; i++) {
            double angle = this.level().getRandom().nextDouble() * Math.PI * 2;
            // A random yaw and a pitch within plus or minus 90 degrees give a point on a shell 0.8
            // to 2.3 blocks out. The velocity uses the same direction at 0.2, so particles fly
            // radially outward.
            double pitch = (this.level().getRandom().nextDouble() - 0.5) * Math.PI;
            double distance = 0.8 + this.level().getRandom().nextDouble() * 1.5;

            double x = this.getX() + Math.cos(angle) * Math.cos(pitch) * distance;
            double y = this.getY() + Math.sin(pitch) * distance;
            double z = this.getZ() + Math.sin(angle) * Math.cos(pitch) * distance;

            double velocityX = Math.cos(angle) * Math.cos(pitch) * 0.2;
            double velocityY = Math.sin(pitch) * 0.2;
            double velocityZ = Math.sin(angle) * Math.cos(pitch) * 0.2;

            this.sendParticle(
                    ParticleTypes.PORTAL,
                    x, y, z,
                    velocityX, velocityY, velocityZ
            );

            // Every third point, 14 of the 40, also gets a faster crit with an extra 0.1 of lift.
            if (i % 3 == 0) {
                this.sendParticle(
                        ParticleTypes.CRIT,
                        x, y, z,
                        velocityX * 1.5, velocityY * 1.5 + 0.1, velocityZ * 1.5
                );
            }
        }

        // Anillo de partículas en el suelo
        for (int i = 0; i < 20; i++) {
            // 20 points, 18 degrees apart, on a ring of 1.2 blocks.
            double angle = (i * Math.PI * 2) / 20;
            double radius = 1.2;
            double x = this.getX() + Math.cos(angle) * radius;
            double z = this.getZ() + Math.sin(angle) * radius;

            // Buscar altura del suelo
            double groundY = this.getY();
            // Scans the sphere's block row and the three below it for the first non-air block and
            // sets the particle on that block's top face. If all four are air, the particle stays
            // at the sphere's height. Any non-air block counts, including ones without a collision
            // shape.
            for (int checkY = (int)this.getY(); checkY >= (int)this.getY() - 3; checkY--) {
                BlockPos checkPos = new BlockPos((int)x, checkY, (int)z);
                if (!this.level().getBlockState(checkPos).isAir()) {
                    groundY = checkY + 1;
                    break;
                }
            }

            // Partículas rodando sobre el suelo
            this.sendParticle(
                    ParticleTypes.REVERSE_PORTAL,
                    x, groundY, z,
                    Math.cos(angle) * 0.05, 0.02, Math.sin(angle) * 0.05
            );

            // Pequeñas partículas de polvo
            this.sendParticle(
                    ParticleTypes.LARGE_SMOKE,
                    x, groundY + 0.1, z,
                    0.0, 0.05, 0.0
            );
        }

        // Partículas dramáticas hacia arriba
        for (int i = 0; i < 15; i++) {
            // Spread over a 2 by 2 block area and up to 2 blocks up, drifting slowly upward.
            double offsetX = (this.level().getRandom().nextDouble() - 0.5) * 2.0;
            double offsetY = this.level().getRandom().nextDouble() * 2.0;
            double offsetZ = (this.level().getRandom().nextDouble() - 0.5) * 2.0;

            this.sendParticle(
                    ParticleTypes.DRAGON_BREATH,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.02,
                    0.01 + this.level().getRandom().nextDouble() * 0.02,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.02
            );
        }

        // Partícula central final
        this.sendParticle(
                ParticleTypes.EXPLOSION,
                this.getX(), this.getY(), this.getZ(),
                0.0, 0.0, 0.0
        );
    }

    // Efecto de desaparición suave
    private void performDisappearanceEffect() {
        // tick calls this on both sides, so the client must return here: sendParticle casts the
        // level to ServerLevel.
        if (this.level().isClientSide()) return;

        // Sonido de desaparición
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.FIRE_EXTINGUISH, SoundSource.AMBIENT,
                0.3F, 1.8F + this.level().getRandom().nextFloat() * 0.4F);

        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.BUBBLE_COLUMN_BUBBLE_POP, SoundSource.AMBIENT,
                0.4F, 0.8F + this.level().getRandom().nextFloat() * 0.3F);

        // Partículas de disolución
        for (int i = 0; i < 12; i++) {
            double angle = (i * Math.PI * 2) / 12;
            double startRadius = 0.8;
            double x = this.getX() + Math.cos(angle) * startRadius;
            double z = this.getZ() + Math.sin(angle) * startRadius;
            double y = this.getY() + (this.level().getRandom().nextDouble() - 0.5) * 0.4;

            // The minus signs send the 12 points, starting 0.8 blocks out, inward toward the
            // centre at 0.08 blocks per tick: a collapse rather than a burst.
            double velocityX = -Math.cos(angle) * 0.08;
            double velocityZ = -Math.sin(angle) * 0.08;
            double velocityY = (this.level().getRandom().nextDouble() - 0.5) * 0.02;

            this.sendParticle(
                    ParticleTypes.PORTAL,
                    x, y, z,
                    velocityX, velocityY, velocityZ
            );
        }

        // Partículas de humo que se dispersan
        for (int i = 0; i < 6; i++) {
            double offsetX = (this.level().getRandom().nextDouble() - 0.5) * 0.4;
            double offsetZ = (this.level().getRandom().nextDouble() - 0.5) * 0.4;
            double offsetY = this.level().getRandom().nextDouble() * 0.2;

            this.sendParticle(
                    ParticleTypes.SMOKE,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    0.0, 0.02, 0.0
            );
        }

        // Partículas encantadas que se alejan
        for (int i = 0; i < 8; i++) {
            double offsetX = (this.level().getRandom().nextDouble() - 0.5) * 0.6;
            double offsetY = (this.level().getRandom().nextDouble() - 0.5) * 0.6;
            double offsetZ = (this.level().getRandom().nextDouble() - 0.5) * 0.6;

            this.sendParticle(
                    ParticleTypes.ENCHANT,
                    this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.03,
                    0.01 + this.level().getRandom().nextDouble() * 0.02,
                    (this.level().getRandom().nextDouble() - 0.5) * 0.03
            );
        }

        // Partícula central final
        this.sendParticle(
                ParticleTypes.REVERSE_PORTAL,
                this.getX(), this.getY(), this.getZ(),
                0.0, 0.0, 0.0
        );
    }

    // Advertencia de tiempo bajo (efectos leves pero informativos)
    private void performLowLifetimeWarning() {
        // Same server-only guard as the disappearance effect, since tick calls this on both sides
        // as well.
        if (this.level().isClientSide()) return;

        // Sonido muy sutil de advertencia
        this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                SoundEvents.BUBBLE_COLUMN_BUBBLE_POP, SoundSource.AMBIENT,
                0.2F, 1.5F + this.level().getRandom().nextFloat() * 0.2F);

        // Partículas de advertencia muy sutiles
        for (int i = 0; i < 4; i++) {
            double angle = this.level().getRandom().nextDouble() * Math.PI * 2;
            double radius = 0.5 + this.level().getRandom().nextDouble() * 0.3;
            double x = this.getX() + Math.cos(angle) * radius;
            double z = this.getZ() + Math.sin(angle) * radius;
            double y = this.getY() + (this.level().getRandom().nextDouble() - 0.5) * 0.3;

            this.sendParticle(
                    ParticleTypes.ENCHANT,
                    x, y, z,
                    0.0, 0.01, 0.0
            );
        }

        // Una sola partícula de advertencia
        this.sendParticle(
                ParticleTypes.REVERSE_PORTAL,
                this.getX() + (this.level().getRandom().nextDouble() - 0.5) * 0.2,
                this.getY() + (this.level().getRandom().nextDouble() - 0.5) * 0.2,
                this.getZ() + (this.level().getRandom().nextDouble() - 0.5) * 0.2,
                0.0, 0.0, 0.0
        );
    }

    /**
     * Server only. Keeps the current target until it dies, leaves the 15-block radius or the call
     * counter runs out, then picks afresh. The result may be null, which sends the sphere back to
     * idle drift.
     */
    private void searchForTarget() {
        if (this.level().isClientSide()) return;

        this.targetSearchCooldown--;

        // Buscar objetivo si no tenemos uno válido o si el cooldown expiró
        if (this.currentTarget == null ||
                !this.currentTarget.isAlive() ||
                this.currentTarget.distanceToSqr(this) > DETECTION_RADIUS * DETECTION_RADIUS ||
                this.targetSearchCooldown <= 0) {

            this.currentTarget = this.findNearestValidTarget();
            this.targetSearchCooldown = 60;
        }
    }

    /**
     * Prefers entities not yet infected and falls back to infected ones only when none are in
     * range. A sphere with nothing new to infect therefore still homes in on carriers, where
     * tryInfectNearbyEntities can raise their effect.
     */
    private LivingEntity findNearestValidTarget() {
        List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(DETECTION_RADIUS),
                entity -> !entity.isInvulnerable() &&
                        !(entity instanceof Player player && player.getAbilities().invulnerable) &&
                        !entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                        !this.isCreator(entity)
        );

        if (entities.isEmpty()) {
            entities = this.level().getEntitiesOfClass(LivingEntity.class,
                    this.getBoundingBox().inflate(DETECTION_RADIUS),
                    entity -> !entity.isInvulnerable() &&
                            !(entity instanceof Player player && player.getAbilities().invulnerable) &&
                            !this.isCreator(entity)
            );
        }

        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        // Nearest by squared distance; an empty list leaves null.
        for (LivingEntity entity : entities) {
            double distance = entity.distanceToSqr(this);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entity;
            }
        }

        return nearest;
    }

    /**
     * Runs on both sides. Picks a desired velocity, either 0.12 blocks per tick toward the
     * target's mid-height or the idle drift, and blends the stored velocity toward it by
     * MOVEMENT_SMOOTHING. The blend also carries momentum, so a lost target slows the sphere
     * gradually.
     */
    private void updateSmoothMovement() {
        Vec3 desiredVelocity;

        if (this.currentTarget != null && this.currentTarget.isAlive()) {
            Vec3 targetCenter = this.currentTarget.position().add(0, this.currentTarget.getBbHeight() / 2, 0);
            Vec3 currentPos = this.position();
            Vec3 direction = targetCenter.subtract(currentPos);

            // Below a squared length of 0.0001, a distance of 0.01 blocks, normalizing gives no
            // usable heading, so the sphere aims to stop there.
            if (direction.lengthSqr() > 0.0001) {
                // Movimiento hacia objetivo
                direction = direction.normalize();
                this.targetDirection = direction.scale(PURSUIT_SPEED);
                desiredVelocity = this.targetDirection;
            } else {
                // Muy cerca del objetivo
                desiredVelocity = Vec3.ZERO;
            }
        } else {
            // Movimiento aleatorio
            desiredVelocity = this.updateRandomMovement();
        }

        // Suavizado para evitar movimientos bruscos
        this.currentVelocity = this.currentVelocity.scale(1.0 - MOVEMENT_SMOOTHING)
                .add(desiredVelocity.scale(MOVEMENT_SMOOTHING));

        // The move call in tick then applies this velocity.
        this.setDeltaMovement(this.currentVelocity);
    }

    /**
     * The timer counts down only on idle ticks, so time spent chasing does not advance it. A new
     * heading lasts 80 to 119 ticks, from 4 to just under 6 seconds.
     */
    private Vec3 updateRandomMovement() {
        this.randomDirectionTimer--;

        // Generar nueva dirección aleatoria cada 4-6 segundos
        if (this.randomDirectionTimer <= 0) {
            this.randomDirection = generateRandomDirection();
            this.randomDirectionTimer = 80 + this.level().getRandom().nextInt(40); // 4-6 segundos
        }

        return this.randomDirection.scale(IDLE_SPEED);
    }

    private Vec3 generateRandomDirection() {
        // Generar dirección aleatoria normalizada
        double x = (this.level().getRandom().nextDouble() - 0.5) * 2.0;
        // X and Z span -1 to 1 but Y only -0.25 to 0.25 before normalizing, so headings stay
        // mostly level: with x = 1, z = 0 and y = 0.25 the climb is about 14 degrees.
        double y = (this.level().getRandom().nextDouble() - 0.5) * 0.5; // Movimiento más horizontal
        double z = (this.level().getRandom().nextDouble() - 0.5) * 2.0;

        return new Vec3(x, y, z).normalize();
    }

    /**
     * Server only, every 20 ticks. First it infects every eligible uninfected entity within 2
     * blocks for 300 to 499 ticks. Only if there were none does it strengthen already-infected
     * entities within 1.5 blocks.
     */
    private void tryInfectNearbyEntities() {
        if (this.level().isClientSide()) return;

        List<LivingEntity> uninfectedEntities = this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(2.0),
                entity -> !entity.isInvulnerable() &&
                        !(entity instanceof Player player && player.getAbilities().invulnerable) &&
                        !entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                        !this.isCreator(entity)
        );

        int newInfections = 0;

        for (LivingEntity target : uninfectedEntities) {
            target.addEffect(new MobEffectInstance(
                    ModEffects.ETHERIC_DECAY,
                    300 + this.level().getRandom().nextInt(200),
                    this.getAmplifier()
            ));
            // Establecer creator para entidades infectadas por propagación
            if (this.creatorUUID != null) {
                EthericDecayEffect.setEffectCreator(target, this.creatorUUID);
            }
            newInfections++;
        }

        if (newInfections > 0) {
            // Each infection costs 30 ticks of life, never going below 0. At lifetime 150, three
            // infections leave 60; six leave 0, and the sphere vanishes on the next tick.
            this.setLifetime(Math.max(0, this.getLifetime() - 30 * newInfections));
        }

        if (uninfectedEntities.isEmpty()) {
            List<LivingEntity> infectedEntities = this.level().getEntitiesOfClass(LivingEntity.class,
                    this.getBoundingBox().inflate(INFECTION_RADIUS),
                    entity -> !entity.isInvulnerable() &&
                            !(entity instanceof Player player && player.getAbilities().invulnerable) &&
                            entity.hasEffect(ModEffects.ETHERIC_DECAY) &&
                            !this.isCreator(entity)  // Excluir al invocador
            );

            for (LivingEntity target : infectedEntities) {
                MobEffectInstance currentEffect = target.getEffect(ModEffects.ETHERIC_DECAY);
                if (currentEffect != null) {
                    // The amplifier rises by one up to 3, and the duration gains 100 ticks with a
                    // floor of 300. Amplifier 1 with 150 ticks left becomes amplifier 2 with 300;
                    // amplifier 3 with 400 left stays 3 with 500. How the new instance merges with
                    // the old one is decided by addEffect.
                    int newAmplifier = Math.min(3, currentEffect.getAmplifier() + 1);
                    int newDuration = Math.max(300, currentEffect.getDuration() + 100);
                    target.addEffect(new MobEffectInstance(
                            ModEffects.ETHERIC_DECAY,
                            newDuration,
                            newAmplifier
                    ));
                    // Mantener el creator del efecto
                    if (this.creatorUUID != null) {
                        // As with fresh infections, the creator id is passed on again for each
                        // boosted entity.
                        EthericDecayEffect.setEffectCreator(target, this.creatorUUID);
                    }
                }
            }
        }
    }

    /**
     * Client only, run each tick with the entity's own random. About one tick in 10 shows a
     * reverse-portal mote within 0.15 blocks, and below 50 ticks of life about one tick in 3 adds
     * rising smoke.
     */
    private void createParticles() {
        if (this.random.nextInt(10) == 0) {
            double x = this.getX() + (this.random.nextDouble() - 0.5) * 0.3;
            double y = this.getY() + (this.random.nextDouble() - 0.5) * 0.3;
            double z = this.getZ() + (this.random.nextDouble() - 0.5) * 0.3;

            this.level().addParticle(ParticleTypes.REVERSE_PORTAL, x, y, z, 0, 0, 0);
        }

        if (this.getLifetime() < 50 && this.random.nextInt(3) == 0) {
            double x = this.getX() + (this.random.nextDouble() - 0.5) * 0.2;
            double y = this.getY() + (this.random.nextDouble() - 0.5) * 0.2;
            double z = this.getZ() + (this.random.nextDouble() - 0.5) * 0.2;

            this.level().addParticle(ParticleTypes.SMOKE, x, y, z, 0, 0.005, 0);
        }

        // About one tick in 15, an enchant particle drifts toward the target at 0.03 blocks per
        // tick.
        if (this.currentTarget != null && this.random.nextInt(15) == 0) {
            Vec3 dirToTarget = this.currentTarget.position().subtract(this.position()).normalize().scale(0.03);
            this.level().addParticle(ParticleTypes.ENCHANT,
                    this.getX(), this.getY(), this.getZ(),
                    dirToTarget.x, dirToTarget.y, dirToTarget.z);
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();

        // baseTick runs from the super.tick() call in tick; together with fireImmune, this puts
        // out any burning state within 10 ticks.
        if (this.tickCount % 10 == 0) {
            this.clearFire();
        }
    }

    @Override
    public boolean isNoGravity() {
        // Returns true whatever the noGravity flag holds.
        return true;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean isPushable() {
        // Collisions from other entities do not shove it; its per-tick motion is set by
        // updateSmoothMovement.
        return false;
    }

    public int getAmplifier() {
        return this.entityData.get(AMPLIFIER);
    }

    /**
     * Writes synced data, so the change reaches clients; a sphere infects at whatever amplifier is
     * current when it touches.
     */
    public void setAmplifier(int amplifier) {
        this.entityData.set(AMPLIFIER, amplifier);
    }

    public int getLifetime() {
        return this.entityData.get(LIFETIME);
    }

    /**
     * Also synced; a value of 0 or less makes the next tick discard the sphere after its
     * decrement.
     */
    public void setLifetime(int lifetime) {
        this.entityData.set(LIFETIME, lifetime);
    }

    public UUID getCreatorUUID() {
        return this.creatorUUID;
    }

    /**
     * null turns off both creator exclusion and creator tagging.
     */
    public void setCreatorUUID(UUID creatorUUID) {
        this.creatorUUID = creatorUUID;
    }

    /**
     * An ownerless sphere excludes nobody.
     */
    private boolean isCreator(LivingEntity entity) {
        if (this.creatorUUID == null) return false;
        return this.creatorUUID.equals(entity.getUUID());
    }

    /**
     * Each key is optional; a missing one keeps the defaults of amplifier 0, lifetime 200, both
     * timers at 0 and no creator. Target and velocity are not stored, so the next search picks a
     * target again.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Amplifier")) {
            this.setAmplifier(tag.getInt("Amplifier"));
        }
        if (tag.contains("Lifetime")) {
            this.setLifetime(tag.getInt("Lifetime"));
        }
        if (tag.contains("SearchCooldown")) {
            this.targetSearchCooldown = tag.getInt("SearchCooldown");
        }
        if (tag.contains("RandomTimer")) {
            this.randomDirectionTimer = tag.getInt("RandomTimer");
        }
        if (tag.contains("CreatorUUID")) {
            this.creatorUUID = tag.getUUID("CreatorUUID");
        }
    }

    /**
     * Keys must match readAdditionalSaveData; the creator key is written only when present, so an
     * ownerless sphere loads ownerless.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Amplifier", this.getAmplifier());
        tag.putInt("Lifetime", this.getLifetime());
        tag.putInt("SearchCooldown", this.targetSearchCooldown);
        tag.putInt("RandomTimer", this.randomDirectionTimer);
        if (this.creatorUUID != null) {
            tag.putUUID("CreatorUUID", this.creatorUUID);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // These defaults apply before any constructor body runs, so the bare constructor yields
        // amplifier 0 and a full 200-tick lifetime.
        builder.define(AMPLIFIER, 0);
        builder.define(LIFETIME, DEFAULT_LIFETIME);
    }
}
