/*
 * Defines the tool tiers the mod's items share. Each is a NeoForge SimpleTier built from an
 * incorrect-for-drops block tag, uses, mining speed, attack bonus, enchantability and repair
 * ingredient.
 */
package net.solretia.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;
import net.solretia.util.ModTags;

public class ModToolTiers {

    /**
     * Repair ingredients sit behind suppliers because ModItems and this class refer to each other,
     * so each ingot is looked up only when needed.
     */
    public static final Tier ADAMANTITE = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_ADAMANTITE, 4062, 12, 8, 35,
            () -> Ingredient.of(ModItems.ADAMANTITE_INGOT));

    public static final Tier CHORELITE = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_CHORELITE, 4062, 12, 8, 35,
            () -> Ingredient.of(ModItems.CHORELITE_INGOT));

    public static final Tier MAGILITE = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_MAGILITE, 60000, 19, 80, 99,
            () -> Ingredient.of(ModItems.MAGILITE_INGOT));

    public static final Tier FROSTITE = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_FROSTITE, 1561, 8, 3, 10,
            () -> Ingredient.of(ModItems.FROSTITE_INGOT));

    public static final Tier ICE_COPPER = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_ICE_COPPER, 250, 6, 2, 14,
            () -> Ingredient.of(ModItems.ICE_COPPER_INGOT));
}
