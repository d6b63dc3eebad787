// Stand-in for Minecraft's EnderMan: 40 health; drops an ender pearl on death.
package net.minecraft.world.entity.monster;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
        setHealth(40.0F);
    }

    @Override
    protected void dropFromLootTable(DamageSource source, Collection<ItemEntity> drops) {
        // Always drops one pearl, where the game's loot table drops zero or one.
        drops.add(dropItem(new ItemStack(Items.ENDER_PEARL)));
    }
}
