// Stand-in for Minecraft's RecipeCategory: the categories the mod's recipes use, with the crafting
// book tab each one shows under.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building"),
    TOOLS("equipment"),
    COMBAT("equipment"),
    MISC("misc");

    final String craftingBookCategory;

    RecipeCategory(String craftingBookCategory) {
        this.craftingBookCategory = craftingBookCategory;
    }
}
