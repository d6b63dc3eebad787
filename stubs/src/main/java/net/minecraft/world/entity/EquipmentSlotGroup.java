// Stand-in for Minecraft's EquipmentSlotGroup: where an item's modifiers apply.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND, OFFHAND, ANY
}
