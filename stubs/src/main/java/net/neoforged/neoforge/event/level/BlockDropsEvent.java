// Stand-in for NeoForge's BlockDropsEvent: the drops of a broken block, before they enter the level;
// what is left in the list is dropped, and cancelling drops nothing.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import org.jetbrains.annotations.Nullable;

public class BlockDropsEvent extends Event implements ICancellableEvent {
    private final ServerLevel level;
    private final BlockPos pos;
    private final List<ItemEntity> drops;
    private final Entity breaker;

    public BlockDropsEvent(ServerLevel level, BlockPos pos, List<ItemEntity> drops, @Nullable Entity breaker) {
        this.level = level;
        this.pos = pos;
        this.drops = drops;
        this.breaker = breaker;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<ItemEntity> getDrops() {
        return drops;
    }

    @Nullable
    public Entity getBreaker() {
        return breaker;
    }
}
