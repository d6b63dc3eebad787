// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * The ids match the game's vanilla block tags. A TagKey here is only a name: which blocks a tag
 * holds is never stored in it.
 */
public final class BlockTags {
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = vanilla("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_AXE = vanilla("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = vanilla("mineable/shovel");
    public static final TagKey<Block> MINEABLE_WITH_HOE = vanilla("mineable/hoe");
    public static final TagKey<Block> SWORD_EFFICIENT = vanilla("sword_efficient");
    public static final TagKey<Block> NEEDS_STONE_TOOL = vanilla("needs_stone_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = vanilla("needs_iron_tool");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = vanilla("needs_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = vanilla("incorrect_for_iron_tool");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = vanilla("incorrect_for_diamond_tool");

    private BlockTags() {
    }

    private static TagKey<Block> vanilla(String path) {
        return create(ResourceLocation.withDefaultNamespace(path));
    }

    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.create(Registries.BLOCK, id);
    }
}
