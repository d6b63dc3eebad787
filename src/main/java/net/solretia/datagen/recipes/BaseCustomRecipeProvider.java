/*
 * Fixes the order in which a recipe provider builds its recipes: block recipes, then tool recipes,
 * then item recipes, all written to the same RecipeOutput. Because buildRecipes is final,
 * subclasses supply only the three hooks. The base adds logging at the start, before each phase
 * and at the finish, with elapsed milliseconds.
 */
package net.solretia.datagen.recipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseCustomRecipeProvider extends RecipeProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(BaseCustomRecipeProvider.class);

    public BaseCustomRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Any Exception from a hook is logged with the provider's class name and rethrown unchanged,
     * so a failing provider still aborts generation. Errors are not caught and skip the log. The
     * timing message appears only when all three hooks return.
     */
    @Override
    protected final void buildRecipes(@NotNull RecipeOutput recipeOutput) {
        String providerName = this.getClass().getSimpleName();
        LOGGER.info("Starting recipe generation for {}", providerName);
        long startTime = System.currentTimeMillis();

        try {
            LOGGER.debug("Building block recipes for {}", providerName);
            buildBlockRecipes(recipeOutput);

            LOGGER.debug("Building tool recipes for {}", providerName);
            buildToolRecipes(recipeOutput);

            LOGGER.debug("Building item recipes for {}", providerName);
            buildItemRecipes(recipeOutput);

            long endTime = System.currentTimeMillis();
            LOGGER.info("Completed recipe generation for {} in {} ms", providerName, endTime - startTime);
        } catch (Exception e) {
            LOGGER.error("Error generating recipes for {}: {}", providerName, e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Public entry that runs the same three-phase build, so callers outside the class hierarchy
     * can reach the protected buildRecipes.
     */
    public void generateRecipes(RecipeOutput recipeOutput) {
        buildRecipes(recipeOutput);
    }

    protected abstract void buildBlockRecipes(RecipeOutput recipeOutput);
    protected abstract void buildToolRecipes(RecipeOutput recipeOutput);
    protected abstract void buildItemRecipes(RecipeOutput recipeOutput);
}
