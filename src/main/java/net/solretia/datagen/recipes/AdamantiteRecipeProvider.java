/*
 * Registers the adamantite recipes through the three hooks the base provider calls in turn: block,
 * cooling, ingot and smelting recipes first, then tools and weapons, then intermediate items.
 * Material moves from ore or raw adamantite to ingot by smelting, from ingot to cooled ingot with
 * water, ice or snow, from cooled ingot to rods and frames, and from rods plus ingots to tools.
 * All recipes go into the one shared RecipeOutput, so each recipe id must be unique across the
 * three hooks. Recipes that share a result item therefore pass an explicit prefixed id.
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
import net.solretia.OverpoweredWeapons;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;

public class AdamantiteRecipeProvider extends BaseCustomRecipeProvider {

    public AdamantiteRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildBlockRecipes(RecipeOutput recipeOutput) {
        // Nine ingots fill the whole 3x3 grid for one block. The recipe id defaults to the block's
        // registry name, and only this recipe uses it.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.ADAMANTITE_BLOCK.get())
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // Three recipes make the same cooled block, so each is saved under its own prefixed id.
        // With the default id taken from the result they would collide, and data generation would
        // fail on the duplicate. The water bucket leaves an empty bucket in the grid after
        // crafting.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BUILDING_BLOCKS, ModBlocks.COOLED_ADAMANTITE_BLOCK.get(), 1)
                .requires(ModBlocks.ADAMANTITE_BLOCK.get())
                .requires(Items.WATER_BUCKET)
                .unlockedBy("has_adamantite_block", has(ModBlocks.ADAMANTITE_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_block_via_water_bucket"));
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BUILDING_BLOCKS, ModBlocks.COOLED_ADAMANTITE_BLOCK.get(), 1)
                .requires(ModBlocks.ADAMANTITE_BLOCK.get())
                .requires(Items.ICE)
                .unlockedBy("has_adamantite_block", has(ModBlocks.ADAMANTITE_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_block_via_ice"));
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BUILDING_BLOCKS, ModBlocks.COOLED_ADAMANTITE_BLOCK.get(), 1)
                .requires(ModBlocks.ADAMANTITE_BLOCK.get())
                .requires(Items.SNOW)
                .unlockedBy("has_adamantite_block", has(ModBlocks.ADAMANTITE_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_block_via_snow"));

        // Reverses the block recipe: one block gives 9 ingots, so going from ingot to block and
        // back loses nothing. Its default id is the ingot's name, which the smelting recipes below
        // do not reuse because oreSmelting builds its own ids.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ADAMANTITE_INGOT.get(), 9)
                .requires(ModBlocks.ADAMANTITE_BLOCK.get())
                .unlockedBy("has_adamantite_block", has(ModBlocks.ADAMANTITE_BLOCK.get()))
                .save(recipeOutput);

        // Cooling a whole block and then splitting it gives 9 cooled ingots for one water bucket,
        // ice or snow, while cooling ingots one at a time costs nine. An explicit id is required
        // because buildItemRecipes also makes cooled ingots.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_INGOT.get(), 9)
                .requires(ModBlocks.COOLED_ADAMANTITE_BLOCK.get())
                .unlockedBy("has_cooled_adamantite_block", has(ModBlocks.COOLED_ADAMANTITE_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_ingot_via_cooled_adamantite_block"));

        // Raw adamantite and both ore blocks all smelt to the same ingot.
        List<ItemLike> adamantite_smeltables = List.of(
                ModItems.ADAMANTITE.get(),
                ModBlocks.ADAMANTITE_ORE.get(),
                ModBlocks.ADAMANTITE_DEEPSLATE_ORE.get()
        );

        // oreSmelting adds one furnace recipe per listed input. Each gives 0.25 experience and
        // takes 200 ticks, which is 10 seconds at 20 ticks per second. The last argument is the
        // recipe-book group the three recipes share.
        oreSmelting(recipeOutput, adamantite_smeltables, RecipeCategory.MISC, ModItems.ADAMANTITE_INGOT.get(), 0.25F, 200, "smelt_adamantite");
    }

    @Override
    protected void buildToolRecipes(RecipeOutput recipeOutput) {
        // Ingots form the head and cooled rods the handle, so the shovel costs 1 ingot and 2 rods.
        // A one-column pattern can be placed in any column of the grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.ADAMANTITE_SHOVEL.get(), 1)
                .pattern("A")
                .pattern("B")
                .pattern("B")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .define('B', ModItems.COOLED_ADAMANTITE_ROD)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // Pickaxe: 3 ingots and 2 rods. The spaces must stay empty for the recipe to match.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.ADAMANTITE_PICKAXE.get(), 1)
                .pattern("AAA")
                .pattern(" B ")
                .pattern(" B ")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .define('B', ModItems.COOLED_ADAMANTITE_ROD)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // Axe: 3 ingots and 2 rods. Shaped recipes also match the mirrored layout, so one pattern
        // covers both orientations.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.ADAMANTITE_AXE.get(), 1)
                .pattern("AA")
                .pattern("BA")
                .pattern("B ")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .define('B', ModItems.COOLED_ADAMANTITE_ROD)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // Hoe: 2 ingots and 2 rods.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.ADAMANTITE_HOE.get(), 1)
                .pattern("AA")
                .pattern("B ")
                .pattern("B ")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .define('B', ModItems.COOLED_ADAMANTITE_ROD)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // The sword is filed under COMBAT rather than TOOLS, which sets its recipe-book tab.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.ADAMANTITE_SWORD.get(), 1)
                .pattern("A")
                .pattern("A")
                .pattern("B")
                .define('A', ModItems.ADAMANTITE_INGOT.get())
                .define('B', ModItems.COOLED_ADAMANTITE_ROD.get())
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // Uses two whole blocks, worth 18 ingots, plus an omega rune made in buildItemRecipes. The
        // unlock triggers on holding an ingot.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.ADAMANTITE_MONSTER_SLAYER.get(), 1)
                .pattern("A")
                .pattern("A")
                .pattern("B")
                .define('A', ModBlocks.ADAMANTITE_BLOCK.get())
                .define('B', ModItems.OMEGA_RUNE.get())
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput);
    }

    @Override
    protected void buildItemRecipes(RecipeOutput recipeOutput) {
        // Each of water bucket, ice or snow turns one ingot into one cooled ingot. The three
        // variants need distinct explicit ids because they share a result with each other and with
        // the block-splitting recipe.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_INGOT.get(), 1)
                .requires(ModItems.ADAMANTITE_INGOT.get())
                .requires(Items.WATER_BUCKET)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_rod_via_water_bucket"));
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_INGOT.get(), 1)
                .requires(ModItems.ADAMANTITE_INGOT.get())
                .requires(Items.ICE)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_rod_via_ice"));
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_INGOT.get(), 1)
                .requires(ModItems.ADAMANTITE_INGOT.get())
                .requires(Items.SNOW)
                .unlockedBy("has_adamantite_ingot", has(ModItems.ADAMANTITE_INGOT.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("cooled_adamantite_rod_via_snow"));

        // Eight cooled ingots around an empty centre make one frame.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_FRAME.get(), 1)
                .pattern("AAA")
                .pattern("A A")
                .pattern("AAA")
                .define('A', ModItems.COOLED_ADAMANTITE_INGOT.get())
                .unlockedBy("has_cooled_adamantite_ingot", has(ModItems.COOLED_ADAMANTITE_INGOT.get()))
                .save(recipeOutput);
        // One cooled ingot splits into 5 rods, so the two rods in a shovel cost 0.4 of a cooled
        // ingot.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.COOLED_ADAMANTITE_ROD.get(), 5)
                .requires(ModItems.COOLED_ADAMANTITE_INGOT.get())
                .unlockedBy("has_cooled_adamantite_ingot", has(ModItems.COOLED_ADAMANTITE_INGOT.get()))
                .save(recipeOutput);

        // The 4 corners take lava buckets, 3 cooled ingots go on the edges, a nether star sits in
        // the centre and an adamantite block at the bottom middle. The lava buckets leave empty
        // buckets behind.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.OMEGA_RUNE.get(), 1)
                .pattern("LCL")
                .pattern("CNC")
                .pattern("LAL")
                .define('L', Items.LAVA_BUCKET)
                .define('C', ModItems.COOLED_ADAMANTITE_INGOT.get())
                .define('N', Items.NETHER_STAR)
                .define('A', ModBlocks.ADAMANTITE_BLOCK.get())
                .unlockedBy("has_cooled_adamantite_ingot", has(ModItems.COOLED_ADAMANTITE_INGOT.get()))
                .save(recipeOutput);
    }

}
