// Stand-in for Minecraft's SwordItem: a tiered weapon.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, Properties properties) {
        // Minecraft's sword also mines cobweb fast, and only speeds up sword-efficient blocks
        // without making them drop as here.
        super(tier, properties.component(DataComponents.TOOL,
                new Tool(List.of(Tool.Rule.minesAndDrops(BlockTags.SWORD_EFFICIENT, 1.5F)), 1.0F, 2)));
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, int attackDamage, float attackSpeed) {
        return DiggerItem.createAttributes(tier, (float) attackDamage, attackSpeed);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }
}
