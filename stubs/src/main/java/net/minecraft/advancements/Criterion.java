// Stand-in for Minecraft's Criterion: what unlocks a recipe (here always "has this item"). This
// stand-in writes no recipe advancements, so a criterion only proves the recipe names one.
package net.minecraft.advancements;

import net.minecraft.world.level.ItemLike;

public record Criterion(ItemLike item) {
}
