// Stand-in for Minecraft's HangingEntityItem: an item that hangs its entity (an item frame) on the
// clicked block face, loading the stack's entity data into it first.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;

public class HangingEntityItem extends Item {
    private final EntityType<? extends Entity> type;

    public HangingEntityItem(EntityType<? extends Entity> type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Entity entity = type.create(context.getLevel());
        entity.setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
        CustomData data = context.getItemInHand().get(DataComponents.ENTITY_DATA);
        if (data != null) {
            data.loadInto(entity);
        }
        context.getLevel().addFreshEntity(entity);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
