// Stand-in for Minecraft's RecipeProvider: writes data/<ns>/recipe/<id>.json for every recipe the
// subclass builds, and fails on a recipe id saved twice.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider recipePathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenAccept(lookup -> {
            Set<ResourceLocation> ids = new HashSet<>();
            buildRecipes((id, recipe) -> {
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                // Only the recipe file is written, and the resolved lookup goes unused; the game's
                // provider also writes each recipe's unlock advancement.
                DataProvider.saveStable(output, recipe, recipePathProvider.json(id));
            });
        });
    }

    protected abstract void buildRecipes(RecipeOutput recipeOutput);

    @Override
    public String getName() {
        return "Recipes";
    }

    protected static Criterion has(ItemLike item) {
        return new Criterion(item);
    }

    protected static String getHasName(ItemLike item) {
        return "has_" + getItemName(item);
    }

    protected static String getItemName(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    /** One smelting recipe per input, each saved as <result>_from_smelting_<input>. */
    protected static void oreSmelting(RecipeOutput output, List<ItemLike> ingredients, RecipeCategory category,
                                      ItemLike result, float experience, int cookingTime, String group) {
        for (ItemLike item : ingredients) {
            SimpleCookingRecipeBuilder.smelting(Ingredient.of(item), category, result, experience, cookingTime)
                    .group(group)
                    .unlockedBy(getHasName(item), has(item))
                    .save(output, getItemName(result) + "_from_smelting_" + getItemName(item));
        }
    }
}
