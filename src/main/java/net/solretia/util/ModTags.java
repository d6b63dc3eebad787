/*
 * Declares block and item tag keys in the overpoweredweapons namespace, grouped into two nested
 * classes. Each constant is built once, when its class loads, through that class's createTag. The
 * keys hold no members themselves; their contents come from tag files in data packs.
 */
package net.solretia.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    /**
     * Block tag keys come in pairs for each material: a needs-tool tag and an incorrect-for tag.
     */
    public static class Blocks {
        public static final TagKey<Block> NEEDS_ADAMANTITE_TOOL = createTag("needs_adamantite_tool");
        public static final TagKey<Block> INCORRECT_FOR_ADAMANTITE = createTag("incorrect_for_adamantite");
        public static final TagKey<Block> NEEDS_CHORELITE_TOOL = createTag("needs_chorelite_tool");
        public static final TagKey<Block> INCORRECT_FOR_CHORELITE = createTag("incorrect_for_chorelite");
        public static final TagKey<Block> NEEDS_MAGILITE_TOOL = createTag("needs_magilite_tool");
        public static final TagKey<Block> INCORRECT_FOR_MAGILITE = createTag("incorrect_for_magilite");
        public static final TagKey<Block> NEEDS_FROSTITE_TOOL = createTag("needs_frostite_tool");
        public static final TagKey<Block> INCORRECT_FOR_FROSTITE = createTag("incorrect_for_frostite");
        public static final TagKey<Block> NEEDS_ICE_COPPER_TOOL = createTag("needs_ice_copper_tool");
        public static final TagKey<Block> INCORRECT_FOR_ICE_COPPER = createTag("incorrect_for_ice_copper");
        /**
         * Calling this with the same name gives a key equal to the matching constant.
         */
        public static TagKey<Block> createTag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("overpoweredweapons", name));
        }


    }

    /**
     * Item tag keys, referenced as ModTags.Items so they are not confused with the vanilla Items
     * class.
     */
    public static class Items {
        public static final TagKey<Item> ADAMANTITE = createTag("adamantite");
        public static final TagKey<Item> CHORELITE = createTag("chorelite");
        public static final TagKey<Item> FROSTITE = createTag("frostite");
        public static final TagKey<Item> ICE_COPPER = createTag("ice_copper");
        public static final TagKey<Item> ENDGAME = createTag("endgame");

        /**
         * Builds keys in the same namespace as Blocks.createTag, but in the item tag registry.
         */
        public static TagKey<Item> createTag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("overpoweredweapons", name));
        }
    }
}
