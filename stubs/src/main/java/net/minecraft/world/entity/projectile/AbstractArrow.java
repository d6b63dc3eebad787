// Stand-in for Minecraft's AbstractArrow: flies along its motion; the first living entity on its path is
// struck (after ProjectileImpactEvent), a block stops it.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, level);
        setOwner(owner);
        setPos(owner.getX(), owner.getY() + owner.getBbHeight() * 0.85 - 0.1, owner.getZ());
    }

    @Override
    public void tick() {
        super.tick();
        if (inGround || level().isClientSide) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        AABB path = getBoundingBox().expandTowards(motion.x, motion.y, motion.z).inflate(0.3);
        List<LivingEntity> struck = level().getEntitiesOfClass(LivingEntity.class, path,
                e -> e.isAlive() && e != getOwner());
        // Entities are checked before blocks and picked by distance to the arrow, so one behind a
        // wall can be hit, unlike Minecraft.
        LivingEntity target = struck.stream().min((a, b) -> Double.compare(a.distanceToSqr(this), b.distanceToSqr(this))).orElse(null);
        if (target != null) {
            EntityHitResult hit = new EntityHitResult(target);
            if (!NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) {
                onHitEntity(hit);
                return;
            }
        }
        move(net.minecraft.world.entity.MoverType.SELF, motion);
        if (!getDeltaMovement().equals(motion)) {
            inGround = true;
            setDeltaMovement(Vec3.ZERO);
        } else {
            setDeltaMovement(motion.scale(0.99).add(0, -0.05, 0));
        }
    }

    protected void onHitEntity(EntityHitResult hit) {
        int damage = Mth.ceil(Math.max(getDeltaMovement().length() * baseDamage, 0.0));
        // Discards even when hurt refuses the hit; Minecraft's arrow bounces back then, and adds a
        // random bonus on critical shots.
        hit.getEntity().hurt(damageSources().arrow(this, getOwner()), damage);
        discard();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        baseDamage = tag.getDouble("damage");
        inGround = tag.getBoolean("inGround");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putDouble("damage", baseDamage);
        tag.putBoolean("inGround", inGround);
    }
}
