// Stand-in for Minecraft's RecipeOutput: where builders save a recipe. The game's recipe codecs are
// not here, so a recipe arrives as the JSON the game would write for it.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe);
}
