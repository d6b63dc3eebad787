// Stand-in for Minecraft's Entity: position, motion, block collision, fire, saved data and ticking.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public boolean noCulling;
    public boolean hurtMarked;
    public int invulnerableTime;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean invisible;
    private boolean removed;
    private int remainingFireTicks;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        // Only fire is ticked here; the game's base tick also puts fire out in water and handles
        // lava and portals.
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    hurt(damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void sendSystemMessage(net.minecraft.network.chat.Component message) {
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float w = type.getWidth() / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** Moves by the given motion, stopping on each axis where a block would be entered, as the game does. */
    public void move(MoverType type, Vec3 motion) {
        // A blocked axis is zeroed whole, so the entity stops short of the wall, and MoverType is
        // ignored; the game trims the motion to end flush with the block and steps up low ledges.
        double dx = motion.x;
        double dy = motion.y;
        double dz = motion.z;
        AABB box = getBoundingBox();
        if (dy != 0 && !level.noCollision(this, box.move(0, dy, 0))) {
            dy = 0;
        }
        box = box.move(0, dy, 0);
        if (dx != 0 && !level.noCollision(this, box.move(dx, 0, 0))) {
            dx = 0;
        }
        box = box.move(dx, 0, 0);
        if (dz != 0 && !level.noCollision(this, box.move(0, 0, dz))) {
            dz = 0;
        }
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        setDeltaMovement(dx == motion.x ? deltaMovement.x : 0, dy == motion.y ? deltaMovement.y : 0, dz == motion.z ? deltaMovement.z : 0);
    }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    /**
     * Always false here; the game reads fire immunity from the entity type.
     */
    public boolean fireImmune() {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Invulnerability blocks every source here; the game still lets through damage that
        // bypasses invulnerability, and hits from creative players.
        return isRemoved() || invulnerable || source.isFire() && fireImmune();
    }

    public void igniteForSeconds(float seconds) {
        int ticks = Mth.floor(seconds * 20.0F);
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public void discard() {
        // Only sets the flag; the game's discard also removes the entity from its level.
        removed = true;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean shouldRender(double x, double y, double z) {
        // Always true here; the game hides entities beyond a distance scaled by their size and the
        // view-distance option.
        return true;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        return new ClientboundAddEntityPacket(this, entity);
    }

    /** NeoForge's per-entity data that mods keep across saves. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The game saves Pos and Motion as lists of three doubles and Fire as a short, and also
        // saves rotation, invulnerability and no-gravity, none of which are saved here.
        tag.putDouble("PosX", position.x);
        tag.putDouble("PosY", position.y);
        tag.putDouble("PosZ", position.z);
        tag.putDouble("MotionX", deltaMovement.x);
        tag.putDouble("MotionY", deltaMovement.y);
        tag.putDouble("MotionZ", deltaMovement.z);
        tag.putUUID("UUID", uuid);
        tag.putInt("Fire", remainingFireTicks);
        if (persistentData != null) {
            tag.put("NeoForgeData", persistentData.copy());
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        remainingFireTicks = tag.getInt("Fire");
        if (tag.contains("NeoForgeData")) {
            persistentData = tag.getCompound("NeoForgeData").copy();
        }
        readAdditionalSaveData(tag);
    }
}
