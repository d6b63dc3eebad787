// Stand-in for Minecraft's SimpleCookingRecipeBuilder: furnace recipes, only smelting.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder extends RecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;

    private SimpleCookingRecipeBuilder(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        super(category, result, 1);
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        return new SimpleCookingRecipeBuilder(ingredient, category, result, experience, cookingTime);
    }

    /**
     * Edible results get no food book tab here; the game's smelting builder files them under food
     * before checking for blocks.
     */
    @Override
    protected JsonObject toJson(ResourceLocation id) {
        // The furnace book tab follows the result: blocks under "blocks", the rest under "misc".
        JsonObject json = header("minecraft:smelting", result.asItem() instanceof BlockItem ? "blocks" : "misc");
        json.addProperty("cookingtime", cookingTime);
        json.addProperty("experience", experience);
        json.add("ingredient", ingredient.toJson());
        json.add("result", resultJson());
        return json;
    }
}
