// Stand-in for Minecraft's Explosion: breaks the blocks its strength reaches through their blast resistance,
// then hurts and pushes the entities within twice its radius (all but its source), less with distance.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    public void explode() {
        int r = (int) Math.ceil(radius);
        BlockPos origin = BlockPos.containing(center.x, center.y, center.z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(pos);
                    double distance = center.distanceTo(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
                    // The strength left after the distance must outlast the block's resistance, as the game's rays do.
                    if (!state.isAir() && radius - distance > (state.getBlock().getExplosionResistance() + 0.3F) * 0.3F) {
                        level.removeBlock(pos, false);
                    }
                }
            }
        }
        double reach = radius * 2.0;
        for (Entity entity : level.getEntities(source, new AABB(center.x, center.y, center.z, center.x, center.y, center.z).inflate(reach))) {
            double distance = Math.sqrt(entity.distanceToSqr(center));
            if (distance <= reach) {
                double impact = 1.0 - distance / reach;
                entity.hurt(level.damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
                Vec3 away = entity.position().subtract(center);
                entity.setDeltaMovement(entity.getDeltaMovement().add(away.lengthSqr() > 0 ? away.normalize().scale(impact) : Vec3.ZERO));
            }
        }
    }
}
