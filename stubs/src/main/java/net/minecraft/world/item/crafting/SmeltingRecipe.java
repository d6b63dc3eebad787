// Stand-in for Minecraft's SmeltingRecipe: one input, one result, read from a recipe file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * This stub keeps only the ingredient and result, while the game's smelting recipe also has a
 * group, category, experience and cooking time.
 */
public class SmeltingRecipe {
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    static SmeltingRecipe fromJson(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        ResourceLocation id = ResourceLocation.parse(result.get("id").getAsString());
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        int count = result.has("count") ? result.get("count").getAsInt() : 1;
        return new SmeltingRecipe(Ingredient.fromJson(json.get("ingredient")), new ItemStack(item, count));
    }

    public NonNullList<Ingredient> getIngredients() {
        return NonNullList.of(ingredient);
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }
}
