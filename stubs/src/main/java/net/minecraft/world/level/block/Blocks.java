// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests name, under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().noCollission().replaceable()));
    public static final Block WATER = register("water", new LiquidBlock(Properties.of().noCollission().replaceable()));
    public static final Block LAVA = register("lava", new LiquidBlock(Properties.of().noCollission().replaceable()));
    /**
     * The game gives snow layers collision once they are two deep and needs a shovel for their
     * drops; this one has neither.
     */
    public static final Block SNOW = register("snow", new Block(Properties.of().strength(0.1F).noCollission().replaceable()));
    public static final Block TALL_GRASS = register("tall_grass", new Block(Properties.of().noCollission().replaceable()));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(Properties.of().strength(0.25F).noCollission()));
    public static final Block ICE = register("ice", new Block(Properties.of().strength(0.5F).noOcclusion()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F, 0.5F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6F, 0.6F)));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().strength(0.5F, 0.5F)));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().strength(0.2F, 0.2F)));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().strength(50.0F, 1200.0F).requiresCorrectToolForDrops()));
    /**
     * End stone, deepslate, bone and snow blocks are not marked as needing the correct tool for
     * drops, as the game marks them.
     */
    public static final Block END_STONE = register("end_stone", new Block(Properties.of().strength(3.0F, 9.0F)));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().strength(3.0F, 6.0F)));
    public static final Block BONE_BLOCK = register("bone_block", new Block(Properties.of().strength(2.0F, 2.0F)));
    public static final Block SOUL_SAND = register("soul_sand", new Block(Properties.of().strength(0.5F, 0.5F)));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollission()));

    private Blocks() {
    }

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
