/*
 * Fills block tags for the mod's blocks. addTags runs five per-material helpers. Calling tag()
 * with the same key returns the same builder, so entries added to MINEABLE_WITH_PICKAXE or
 * NEEDS_IRON_TOOL by different helpers build up into a single file and are not overwritten. Each
 * material also gets a NEEDS_<material>_TOOL tag that includes a vanilla tier tag, and an
 * INCORRECT_FOR_<material> tag made of the matching vanilla incorrect-tool tag with that needs tag
 * removed.
 */
package net.solretia.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.solretia.block.ModBlocks;
import net.solretia.util.ModTags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModBlockTagProvider extends BlockTagsProvider {

    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        // The namespace string must match the mod's id so that tag files for the mod's own tags
        // are written under it.
        super(output, lookupProvider, "overpoweredweapons", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        // Because builders are shared, the call order here only changes the order of entries
        // inside the generated files.
        createAdamantiteTags();
        createChoreliteTags();
        createMagiliteTags();
        createFrostiteTags();
        createIceCopperTags();
    }

    private void createFrostiteTags() {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                //Frostite & Ice Copper Tools Tag
                .add(ModBlocks.ICE_COPPER_BLOCK.get())
                .add(ModBlocks.CRYSTAL_ICE.get())
                .add(ModBlocks.PACKED_CRYSTAL_ICE.get())
                .add(ModBlocks.ICE_SAPPHIRE_ORE.get())
                .add(ModBlocks.FROSTITE_ORE.get())
                .add(ModBlocks.FROSTITE_DEEPSLATE_ORE.get());
        // Crystal ice and packed crystal ice are mineable with a pickaxe but get no tier tag here,
        // unlike the other four frost blocks, which need iron.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.ICE_COPPER_BLOCK.get())
                .add(ModBlocks.ICE_SAPPHIRE_ORE.get())
                .add(ModBlocks.FROSTITE_ORE.get())
                .add(ModBlocks.FROSTITE_DEEPSLATE_ORE.get());
        // addTag writes a reference to the vanilla tag. Its members are resolved when the data
        // pack loads, so later changes to vanilla needs_diamond_tool carry over.
        tag(ModTags.Blocks.NEEDS_FROSTITE_TOOL)
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);
        // remove(...) writes the needs tag into the file's remove list, so any block in
        // NEEDS_FROSTITE_TOOL is left out of this tag even if the diamond incorrect tag lists it.
        tag(ModTags.Blocks.INCORRECT_FOR_FROSTITE)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_FROSTITE_TOOL);
    }

    private void createAdamantiteTags() {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                //Adamantite Tools Tag
                .add(ModBlocks.ADAMANTITE_ORE.get())
                .add(ModBlocks.ADAMANTITE_DEEPSLATE_ORE.get())
                .add(ModBlocks.ADAMANTITE_BLOCK.get())
                .add(ModBlocks.COOLED_ADAMANTITE_BLOCK.get());
        // The two adamantite ores get different tiers: deepslate needs iron, while the plain ore
        // (next statement) needs only stone. The two storage blocks get no tier tag here.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.ADAMANTITE_DEEPSLATE_ORE.get());
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(ModBlocks.ADAMANTITE_ORE.get());
        tag(ModTags.Blocks.NEEDS_ADAMANTITE_TOOL)
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);
        tag(ModTags.Blocks.INCORRECT_FOR_ADAMANTITE)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_ADAMANTITE_TOOL);
    }

    private void createChoreliteTags() {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                //Chorelite Tools Tag
                .add(ModBlocks.CHORELITE_ORE.get())
                .add(ModBlocks.CHORELITE_DEEPSLATE_ORE.get())
                .add(ModBlocks.CHORELITE_BLOCK.get());
        // The chorelite ores follow the same pattern: iron for deepslate, stone for the plain ore.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(ModBlocks.CHORELITE_DEEPSLATE_ORE.get());
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(ModBlocks.CHORELITE_ORE.get());
        tag(ModTags.Blocks.NEEDS_CHORELITE_TOOL)
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);
        tag(ModTags.Blocks.INCORRECT_FOR_CHORELITE)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_CHORELITE_TOOL);
    }

    private void createMagiliteTags() {
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                //Magilite Tools Tag
                .add(ModBlocks.MAGILITE_BLOCK.get())
                .add(ModBlocks.MAGILITE_SLAB.get())
                .add(ModBlocks.MAGILITE_COLUMN.get());
        // Magilite blocks are added only to the pickaxe tag above, not to any vanilla tier tag.
        tag(ModTags.Blocks.NEEDS_MAGILITE_TOOL)
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);
        tag(ModTags.Blocks.INCORRECT_FOR_MAGILITE)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_MAGILITE_TOOL);
    }

    private void createIceCopperTags() {
        // The ice copper tier is built from the iron tags, while the other materials are built
        // from the diamond tags.
        tag(ModTags.Blocks.NEEDS_ICE_COPPER_TOOL)
                .addTag(BlockTags.NEEDS_IRON_TOOL);
        tag(ModTags.Blocks.INCORRECT_FOR_ICE_COPPER)
                .addTag(BlockTags.INCORRECT_FOR_IRON_TOOL)
                .remove(ModTags.Blocks.NEEDS_ICE_COPPER_TOOL);
    }
}
