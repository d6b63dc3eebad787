/*
 * Registers the chorelite recipes through the base provider's three hooks: block and ingot
 * conversions first, then weapons and tools, then ingot pieces, the alloy and smelting. Tools use
 * whole ingots for heads and ingot pieces for handles. The top sword needs the alloy, which itself
 * needs a block and ingots. Each crafting recipe here is saved under its default id taken from the
 * result item, which works because no two crafting recipes in this file share a result.
 * oreSmelting gives the smelting recipes their own ids.
 */
package net.solretia.datagen.recipes;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;

public class ChoreliteRecipeProvider extends BaseCustomRecipeProvider {

    public ChoreliteRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildBlockRecipes(RecipeOutput recipeOutput) {
        // One block splits into 9 ingots, matching the 9 the block recipe below consumes.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.CHORELITE_INGOT.get(), 9)
                .requires(ModBlocks.CHORELITE_BLOCK.get())
                .unlockedBy("has_chorelite_block", has(ModBlocks.CHORELITE_BLOCK.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.CHORELITE_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);
    }

    @Override
    protected void buildToolRecipes(RecipeOutput recipeOutput) {
        // The handle is one ingot piece, half an ingot, so the sword costs 2.5 ingots in all.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.CHORELITE_SWORD.get(), 1)
                .pattern("A")
                .pattern("A")
                .pattern("B")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .define('B', ModItems.CHORELITE_INGOT_PIECE.get())
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Handles use ingot pieces. Two pieces come from one ingot, so the shovel costs 2 ingots.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CHORELITE_SHOVEL.get(), 1)
                .pattern("A")
                .pattern("B")
                .pattern("B")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .define('B', ModItems.CHORELITE_INGOT_PIECE)
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Pickaxe: 3 ingots plus 2 pieces, 4 ingots in total.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CHORELITE_PICKAXE.get(), 1)
                .pattern("AAA")
                .pattern(" B ")
                .pattern(" B ")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .define('B', ModItems.CHORELITE_INGOT_PIECE)
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Axe: the same cost as the pickaxe. Shaped recipes also match the mirrored layout.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CHORELITE_AXE.get(), 1)
                .pattern("AA")
                .pattern("BA")
                .pattern("B ")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .define('B', ModItems.CHORELITE_INGOT_PIECE)
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Hoe: 2 ingots plus 2 pieces, 3 ingots in total.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.CHORELITE_HOE.get(), 1)
                .pattern("AA")
                .pattern("B ")
                .pattern("B ")
                .define('A', ModItems.CHORELITE_INGOT.get())
                .define('B', ModItems.CHORELITE_INGOT_PIECE)
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Needs two alloys and a block. Each alloy holds 4 ingots and a block, worth 13 ingots, so
        // the sword consumes 26 + 9 = 35 ingots' worth plus 8 quartz.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD.get(), 1)
                .pattern("A")
                .pattern("A")
                .pattern("B")
                .define('A', ModItems.CHORELITE_ALLOY.get())
                .define('B', ModBlocks.CHORELITE_BLOCK.get())
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);
    }

    @Override
    protected void buildItemRecipes(RecipeOutput recipeOutput) {
        // Splits one ingot into 2 pieces, the handle material used in buildToolRecipes.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.CHORELITE_INGOT_PIECE.get(), 2)
                .requires(ModItems.CHORELITE_INGOT.get())
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Quartz fills the 4 corners, ingots the 4 edges and a block the centre.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.CHORELITE_ALLOY.get(), 1)
                .pattern("QCQ")
                .pattern("CPC")
                .pattern("QCQ")
                .define('C', ModItems.CHORELITE_INGOT.get())
                .define('P', ModBlocks.CHORELITE_BLOCK.get())
                .define('Q', Items.QUARTZ)
                .unlockedBy("has_chorelite_ingot", has(ModItems.CHORELITE_INGOT.get()))
                .save(recipeOutput);

        // Raw chorelite and both ores smelt to the ingot.
        List<ItemLike> chorelite_smeltables = List.of(
            ModItems.CHORELITE.get(),
            ModBlocks.CHORELITE_ORE.get(),
            ModBlocks.CHORELITE_DEEPSLATE_ORE.get()
        );
        // Adds one furnace recipe per input. Each gives 0.25 experience and takes 200 ticks (10
        // seconds), and all are grouped under the given name in the recipe book.
        oreSmelting(recipeOutput, chorelite_smeltables, RecipeCategory.MISC, ModItems.CHORELITE_INGOT.get(), 0.25F, 200, "smelt_chorelite");
    }
}
