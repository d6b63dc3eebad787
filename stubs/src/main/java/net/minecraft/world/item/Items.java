// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name, under minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Minecraft's air is its own item class, not a block item as here.
     */
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    /**
     * A plain item here, so using it does nothing; Minecraft's buckets empty into the world and
     * leave a bucket behind.
     */
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item ENDER_EYE = register("ender_eye", new Item(new Item.Properties()));
    /**
     * These two have common rarity here; Minecraft gives both uncommon rarity.
     */
    public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea", new Item(new Item.Properties()));
    public static final Item NETHER_STAR = register("nether_star", new Item(new Item.Properties()));
    public static final Item FIRE_CHARGE = register("fire_charge", new Item(new Item.Properties()));
    public static final Item SHULKER_SHELL = register("shulker_shell", new Item(new Item.Properties()));
    public static final Item QUARTZ = register("quartz", new Item(new Item.Properties()));
    public static final Item ITEM_FRAME = register("item_frame", new HangingEntityItem(EntityType.ITEM_FRAME, new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item ICE = block(Blocks.ICE);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item SNOW = block(Blocks.SNOW);
    public static final Item BONE_BLOCK = block(Blocks.BONE_BLOCK);
    public static final Item SOUL_SAND = block(Blocks.SOUL_SAND);
    public static final Item END_STONE = block(Blocks.END_STONE);
    public static final Item PACKED_ICE = block(Blocks.PACKED_ICE);

    private Items() {
    }

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
