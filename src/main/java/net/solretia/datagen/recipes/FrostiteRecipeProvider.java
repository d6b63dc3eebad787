/*
 * Generates the crafting and smelting recipes for two ice-themed materials, frostite and ice
 * copper, together with their storage blocks, tools and a rune. It fills the three hooks it
 * inherits from BaseCustomRecipeProvider: storage blocks, tools and loose items. Every recipe is
 * built with vanilla recipe builders and written to the RecipeOutput it is handed. The materials
 * form a chain: frostite plus ice sapphire makes pure frostite, which is smelted into frostite
 * ingots. Those ingots, and ice copper ingots made from copper ringed with crystal ice shards,
 * then feed the blocks, tools and rune.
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

/**
 * Recipe generation for Frostite and Ice Copper content.
 */
public class FrostiteRecipeProvider extends BaseCustomRecipeProvider {

    /**
     * Keeps no state of its own; both arguments go straight to the superclass constructor.
     */
    public FrostiteRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Each storage block takes a full 3x3 grid of its ingot, 9 ingots for 1 block. The 9-ingot
     * reverse recipe exists only for ice copper, in buildItemRecipes; this class has no frostite
     * block to ingot recipe.
     */
    @Override
    protected void buildBlockRecipes(RecipeOutput recipeOutput) {
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.FROSTITE_BLOCK.get(), 1)
                .pattern("AAA")
                .pattern("AAA")
                .pattern("AAA")
                .define('A', ModItems.FROSTITE_INGOT.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        // Saved without an explicit id, so its recipe id comes from the ice copper block's own
        // registry id.
        ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, ModBlocks.ICE_COPPER_BLOCK.get(), 1)
                .pattern("III")
                .pattern("III")
                .pattern("III")
                .define('I', ModItems.ICE_COPPER_INGOT.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);
    }

    /**
     * Both helpers save their recipes without an explicit id, so each recipe takes its result
     * item's id. Every tool in the two sets must therefore be a distinct item.
     */
    @Override
    protected void buildToolRecipes(RecipeOutput recipeOutput) {
        buildFrostiteTools(recipeOutput);
        buildIceCopperTools(recipeOutput);
    }

    /**
     * All six recipes pair frostite ingots ('F') with crystal ice shards ('C') and unlock once the
     * player holds a frostite ingot. The five tools go in the MISC category and the bow in COMBAT.
     */
    private void buildFrostiteTools(RecipeOutput recipeOutput) {
        // The pattern is one column wide, and a shaped recipe can be placed anywhere that fits, so
        // the 2 ingots over 1 shard work in any column of the grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROSTITE_SWORD.get(), 1)
                .pattern("F")
                .pattern("F")
                .pattern("C")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROSTITE_PICKAXE.get(), 1)
                .pattern("FFF")
                .pattern(" C ")
                .pattern(" C ")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        // Vanilla shaped recipes also match their horizontal mirror, so the 3 ingots and 2 shards
        // can sit with the blade on either side.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROSTITE_AXE.get(), 1)
                .pattern("FF")
                .pattern("CF")
                .pattern("C ")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROSTITE_SHOVEL.get(), 1)
                .pattern("F")
                .pattern("C")
                .pattern("C")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.FROSTITE_HOE.get(), 1)
                .pattern("FF")
                .pattern("C ")
                .pattern("C ")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        // Three ingots form a curve on the left and three shards fill the right column, 6 items in
        // all for 1 bow.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.FROSTITE_BOW.get(), 1)
                .pattern(" FC")
                .pattern("F C")
                .pattern(" FC")
                .define('F', ModItems.FROSTITE_INGOT.get())
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);
    }

    /**
     * Uses the frostite tool layouts with ice copper ingots ('C') and crystal ice shards ('S') in
     * their place. The set has no bow, and each recipe unlocks on holding an ice copper ingot.
     */
    private void buildIceCopperTools(RecipeOutput recipeOutput) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_SWORD.get(), 1)
                .pattern("C")
                .pattern("C")
                .pattern("S")
                .define('C', ModItems.ICE_COPPER_INGOT.get())
                .define('S', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_PICKAXE.get(), 1)
                .pattern("CCC")
                .pattern(" S ")
                .pattern(" S ")
                .define('C', ModItems.ICE_COPPER_INGOT.get())
                .define('S', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_AXE.get(), 1)
                .pattern("CC")
                .pattern("SC")
                .pattern("S ")
                .define('C', ModItems.ICE_COPPER_INGOT.get())
                .define('S', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);

        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_SHOVEL.get(), 1)
                .pattern("C")
                .pattern("S")
                .pattern("S")
                .define('C', ModItems.ICE_COPPER_INGOT.get())
                .define('S', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);

        // Two ingots across the top and two shards down the left column; as with the axe, the
        // mirrored layout also matches.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_HOE.get(), 1)
                .pattern("CC")
                .pattern("S ")
                .pattern("S ")
                .define('C', ModItems.ICE_COPPER_INGOT.get())
                .define('S', ModItems.CRYSTAL_ICE_SHARD.get())
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput);
    }

    /**
     * Two of these recipes make ice copper ingots. Those two are saved under explicit ids built by
     * OverpoweredWeapons.prefix, because ids derived from their shared result item would collide.
     */
    @Override
    protected void buildItemRecipes(RecipeOutput recipeOutput) {
        // One ice copper block gives back 9 ingots, undoing the 9-to-1 block recipe in
        // buildBlockRecipes.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.ICE_COPPER_INGOT.get(), 9)
                .requires(ModBlocks.ICE_COPPER_BLOCK.get())
                .unlockedBy("has_ice_copper_block", has(ModBlocks.ICE_COPPER_BLOCK.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("ice_copper_ingot_via_ice_copper_block"));

        // 1 frostite plus 1 ice sapphire gives 1 pure frostite, which the smelting recipe at the
        // end of this method turns into a frostite ingot.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, ModItems.PURE_FROSTITE.get(), 1)
                .requires(ModItems.FROSTITE.get())
                .requires(ModItems.ICE_SAPPHIRE.get())
                .unlockedBy("has_frostite", has(ModItems.FROSTITE.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("pure_frostite_via_frostite_and_ice_sapphire"));

        // One vanilla copper ingot in the centre, with crystal ice shards above, below and to each
        // side, gives 1 ice copper ingot. The corners stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.ICE_COPPER_INGOT.get(), 1)
                .pattern(" C ")
                .pattern("CIC")
                .pattern(" C ")
                .define('C', ModItems.CRYSTAL_ICE_SHARD.get())
                .define('I', Items.COPPER_INGOT)
                .unlockedBy("has_ice_copper_ingot", has(ModItems.ICE_COPPER_INGOT.get()))
                .save(recipeOutput, OverpoweredWeapons.prefix("ice_copper_ingot_via_crystal_ice_shard"));

        // Four ice copper blocks sit in the corners, four ice sapphires on the edges and a
        // frostite block in the centre. That is 36 ice copper ingots and 9 frostite ingots of
        // material for one rune.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.BETA_RUNE.get(), 1)
                .pattern("ISI")
                .pattern("SFS")
                .pattern("ISI")
                .define('I', ModBlocks.ICE_COPPER_BLOCK.get())
                .define('S', ModItems.ICE_SAPPHIRE.get())
                .define('F', ModBlocks.FROSTITE_BLOCK.get())
                .unlockedBy("has_frostite_ingot", has(ModItems.FROSTITE_INGOT.get()))
                .save(recipeOutput);

        // oreSmelting adds a furnace recipe for each entry in the list, here pure frostite only.
        // Each gives 0.25 experience and takes 200 ticks, 10 seconds at 20 ticks per second, under
        // the recipe-book group "smelt_frostite".
        List<ItemLike> frostite_smeltables = List.of(ModItems.PURE_FROSTITE.get());
        oreSmelting(recipeOutput, frostite_smeltables, RecipeCategory.MISC, ModItems.FROSTITE_INGOT.get(), 0.25f, 200, "smelt_frostite");
    }

}
