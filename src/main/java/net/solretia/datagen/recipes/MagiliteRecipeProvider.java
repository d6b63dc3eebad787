/*
 * Generates the recipes for magilite and the intermediate items it depends on, in the three hooks
 * inherited from BaseCustomRecipeProvider. The item recipes build a dependency chain. Chorelite
 * alloy, omega runes and a diamond make magilite ingots, and a nether star turns an ingot into a
 * charged ingot. Ender pearls, ender eyes and shulker shells around a cooled adamantite frame
 * build the dimensional cage. Charged ingots and these crafted parts are what the tool recipes
 * consume, and every recipe is written to the RecipeOutput passed in.
 */
package net.solretia.datagen.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.solretia.OverpoweredWeapons;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;

/**
 * Recipe generation for Magilite and Adamantite content.
 */
public class MagiliteRecipeProvider extends BaseCustomRecipeProvider {

    /**
     * Keeps no state of its own; both arguments go straight to the superclass constructor.
     */
    public MagiliteRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Builders called without a count produce 1 item, so 9 ingots in a full grid give one magilite
     * block.
     */
    @Override
    protected void buildBlockRecipes(RecipeOutput recipeOutput) {
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MAGILITE_BLOCK.get())
                .pattern("MMM")
                .pattern("MMM")
                .pattern("MMM")
                .define('M', ModItems.MAGILITE_INGOT.get())
                .unlockedBy("has_magilite_ingot", has(ModItems.MAGILITE_INGOT.get()))
                .save(recipeOutput);

        // The reverse of the block recipe, 1 block for 9 ingots. It needs the explicit id because
        // magilite ingots are also the result of the 16-ingot recipe in buildItemRecipes.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.MAGILITE_INGOT.get(), 9)
                .requires(ModBlocks.MAGILITE_BLOCK.get())
                .unlockedBy("has_magilite_block", has(ModBlocks.MAGILITE_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("magilite_ingot_from_block"));

        // Three ingots in a column give 3 columns, one ingot per column.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MAGILITE_COLUMN.get(), 3)
                .pattern("M")
                .pattern("M")
                .pattern("M")
                .define('M', ModItems.MAGILITE_INGOT.get())
                .unlockedBy("has_magilite_ingot", has(ModItems.MAGILITE_INGOT.get()))
                .save(recipeOutput);

        // A single row of 3 ingots gives 6 slabs, half an ingot per slab. A one-row pattern fits
        // any row of the grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.MAGILITE_SLAB.get(), 6)
                .pattern("MMM")
                .define('M', ModItems.MAGILITE_INGOT.get())
                .unlockedBy("has_magilite_ingot", has(ModItems.MAGILITE_INGOT.get()))
                .save(recipeOutput);
    }

    /**
     * Every tool needs charged magilite ingots and unlocks on holding one. The sword goes in the
     * COMBAT category and the rest in TOOLS. The dimensional cage, ancient fire, iced obsidian
     * shards, spirit ashes and terra shards these recipes call for are all made in
     * buildItemRecipes.
     */
    @Override
    protected void buildToolRecipes(RecipeOutput recipeOutput) {
        // Built top to bottom as dimensional cage, ancient fire, then a charged ingot, one of
        // each.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.MAGILITE_SWORD.get())
                .pattern("D")
                .pattern("A")
                .pattern("C")
                .define('A', ModItems.ANCIENT_FIRE.get())
                .define('D', ModItems.DIMENSIONAL_CAGE.get())
                .define('C', ModItems.CHARGED_MAGILITE_INGOT.get())
                .unlockedBy("has_charged_magilite_ingot", has(ModItems.CHARGED_MAGILITE_INGOT.get()))
                .save(recipeOutput);

        // Two iced obsidian shards flank a magilite ingot across the top, above two charged
        // ingots.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAGILITE_PICKAXE.get())
                .pattern("IMI")
                .pattern(" H ")
                .pattern(" H ")
                .define('I', ModItems.ICED_OBSIDIAN_SHARD.get())
                .define('M', ModItems.MAGILITE_INGOT.get())
                .define('H', ModItems.CHARGED_MAGILITE_INGOT.get())
                .unlockedBy("has_charged_magilite_ingot", has(ModItems.CHARGED_MAGILITE_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAGILITE_AXE.get())
                .pattern("AM")
                .pattern("HA")
                .pattern("H ")
                .define('A', ModItems.ANCIENT_FIRE.get())
                .define('M', ModItems.MAGILITE_INGOT.get())
                .define('H', ModItems.CHARGED_MAGILITE_INGOT.get())
                .unlockedBy("has_charged_magilite_ingot", has(ModItems.CHARGED_MAGILITE_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAGILITE_SHOVEL.get())
                .pattern("S")
                .pattern("H")
                .pattern("H")
                .define('S', ModItems.SPIRIT_ASHES.get())
                .define('H', ModItems.CHARGED_MAGILITE_INGOT.get())
                .unlockedBy("has_charged_magilite_ingot", has(ModItems.CHARGED_MAGILITE_INGOT.get()))
                .save(recipeOutput);

        // A magilite ingot and a terra shard across the top, with two charged ingots down the left
        // column.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.MAGILITE_HOE.get())
                .pattern("MT")
                .pattern("H ")
                .pattern("H ")
                .define('M', ModItems.MAGILITE_INGOT.get())
                .define('T', ModItems.TERRA_SHARDS.get())
                .define('H', ModItems.CHARGED_MAGILITE_INGOT.get())
                .unlockedBy("has_charged_magilite_ingot", has(ModItems.CHARGED_MAGILITE_INGOT.get()))
                .save(recipeOutput);
    }

    /**
     * Only the magilite ingot recipe here passes an explicit id. The others take the id of their
     * result item, and each result appears once in this class.
     */
    @Override
    protected void buildItemRecipes(RecipeOutput recipeOutput) {
        // Lava buckets fill the four corners, fire charges the four edges and a nether star the
        // centre. In vanilla crafting a lava bucket leaves an empty bucket behind in the grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ANCIENT_FIRE.get())
                .pattern("LFL")
                .pattern("FNF")
                .pattern("LFL")
                .define('L', Items.LAVA_BUCKET)
                .define('N', Items.NETHER_STAR)
                .define('F', Items.FIRE_CHARGE)
                .unlockedBy("has_nether_star", has(Items.NETHER_STAR))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.SPIRIT_ASHES.get())
                .pattern("SSS")
                .pattern("SBS")
                .pattern("SSS")
                .define('S', Items.SOUL_SAND)
                .define('B', Items.BONE_BLOCK)
                .unlockedBy("has_soul_sand", has(Items.SOUL_SAND))
                .save(recipeOutput);

        // Five ice and four obsidian in a checkerboard give 4 shards.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICED_OBSIDIAN_SHARD.get(), 4)
                .pattern("IOI")
                .pattern("OIO")
                .pattern("IOI")
                .define('I', Items.ICE)
                .define('O', Items.OBSIDIAN)
                .unlockedBy("has_obsidian", has(Items.OBSIDIAN))
                .save(recipeOutput);

        // Eight ender pearls around one cooled adamantite frame; the resulting cage is the centre
        // piece of the dimensional cage recipe below.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.END_ENERGY_CAGE.get())
                .pattern("EEE")
                .pattern("ECE")
                .pattern("EEE")
                .define('E', Items.ENDER_PEARL)
                .define('C', ModItems.COOLED_ADAMANTITE_FRAME.get())
                .unlockedBy("has_cooled_adamantite_frame", has(ModItems.COOLED_ADAMANTITE_FRAME.get()))
                .save(recipeOutput);

        // Ender eyes in the corners and shulker shells on the edges surround the end energy cage.
        // The result is the top ingredient of the magilite sword.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.DIMENSIONAL_CAGE.get())
                .pattern("YSY")
                .pattern("SES")
                .pattern("YSY")
                .define('Y', Items.ENDER_EYE)
                .define('S', Items.SHULKER_SHELL)
                .define('E', ModItems.END_ENERGY_CAGE.get())
                .unlockedBy("has_end_energy_cage", has(ModItems.END_ENERGY_CAGE.get()))
                .save(recipeOutput);

        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.TERRA_SHARDS.get(), 1)
                .requires(ModItems.CHORELITE_ALLOY.get())
                .requires(Items.HEART_OF_THE_SEA)
                .unlockedBy("has_chorelite_alloy", has(ModItems.CHORELITE_ALLOY.get()))
                .save(recipeOutput);

        // Four chorelite alloys in the corners, four omega runes on the edges and a diamond in the
        // centre give 16 ingots. The unlock criterion checks chorelite alloy alone.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.MAGILITE_INGOT.get(), 16)
                .pattern("COC")
                .pattern("ODO")
                .pattern("COC")
                .define('C', ModItems.CHORELITE_ALLOY.get())
                .define('O', ModItems.OMEGA_RUNE.get())
                .define('D', Items.DIAMOND)
                .unlockedBy("has_all_magilite_components", has(ModItems.CHORELITE_ALLOY.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("magilite_ingot_via_crafting"));

        // One magilite ingot and one nether star give one charged ingot, the item that every
        // magilite tool recipe requires.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.CHARGED_MAGILITE_INGOT.get(), 1)
                .requires(ModItems.MAGILITE_INGOT.get())
                .requires(Items.NETHER_STAR)
                .unlockedBy("has_magilite_ingot", has(ModItems.MAGILITE_INGOT.get()))
                .save(recipeOutput);
    }

}
