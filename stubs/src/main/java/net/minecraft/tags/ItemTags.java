// Stand-in for Minecraft's ItemTags: the vanilla item tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * The ids match the game's vanilla item tags. These keys are names only and hold no items.
 */
public final class ItemTags {
    public static final TagKey<Item> SWORDS = vanilla("swords");
    public static final TagKey<Item> PICKAXES = vanilla("pickaxes");
    public static final TagKey<Item> AXES = vanilla("axes");
    public static final TagKey<Item> SHOVELS = vanilla("shovels");
    public static final TagKey<Item> HOES = vanilla("hoes");

    private ItemTags() {
    }

    private static TagKey<Item> vanilla(String path) {
        return create(ResourceLocation.withDefaultNamespace(path));
    }

    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.create(Registries.ITEM, id);
    }
}
