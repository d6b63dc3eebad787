/*
 * Collects the mod's recipes during data generation by delegating to four material-specific recipe
 * builders. The constructor creates one builder per family with the same output and registry
 * lookup. buildRecipes then hands each builder the single RecipeOutput in a fixed order:
 * adamantite, chorelite, magilite, frostite, and finally the general recipes. Because every recipe
 * flows into one output, recipe ids must be unique across all builders, and the base
 * RecipeProvider rejects a duplicate id.
 */
package net.solretia.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;
import net.solretia.datagen.recipes.AdamantiteRecipeProvider;
import net.solretia.datagen.recipes.ChoreliteRecipeProvider;
import net.solretia.datagen.recipes.FrostiteRecipeProvider;
import net.solretia.datagen.recipes.MagiliteRecipeProvider;

import org.jetbrains.annotations.NotNull;

public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    private final AdamantiteRecipeProvider adamantiteRecipes;
    private final ChoreliteRecipeProvider choreliteRecipes;
    private final MagiliteRecipeProvider magiliteRecipes;
    private final FrostiteRecipeProvider frostiteRecipes;
    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
        this.adamantiteRecipes = new AdamantiteRecipeProvider(output, registries);
        this.choreliteRecipes = new ChoreliteRecipeProvider(output, registries);
        this.magiliteRecipes = new MagiliteRecipeProvider(output, registries);
        this.frostiteRecipes = new FrostiteRecipeProvider(output, registries);
    }

    @Override
    protected void buildRecipes(@NotNull RecipeOutput recipeOutput) {
        adamantiteRecipes.generateRecipes(recipeOutput);
        choreliteRecipes.generateRecipes(recipeOutput);
        magiliteRecipes.generateRecipes(recipeOutput);
        frostiteRecipes.generateRecipes(recipeOutput);
        buildGeneralRecipes(recipeOutput);
    }

    /**
     * Runs last in buildRecipes and writes into the same output, so any recipe added here must not
     * reuse an id the four material builders already emit.
     */
    private void buildGeneralRecipes(RecipeOutput recipeOutput) {

    }
}
