// Stand-in for Minecraft's ShapelessRecipeBuilder: a crafting recipe by ingredient list.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final JsonArray ingredients = new JsonArray();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result, count);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        ingredients.add(Ingredient.of(item).toJson());
        return this;
    }

    @Override
    protected JsonObject toJson(ResourceLocation id) {
        JsonObject json = header("minecraft:crafting_shapeless", category.craftingBookCategory);
        // An empty or over-nine list is written as given; the game rejects such a shapeless recipe
        // when it loads it.
        json.add("ingredients", ingredients);
        json.add("result", resultJson());
        return json;
    }
}
