/*
 * Populates item tags during data generation: five mod-defined material tags from ModTags.Items
 * and five vanilla tool tags from ItemTags. addTags runs once per generation, and each
 * tag(...).add(...) chain appends resolved Item instances. Block entries are converted to their
 * item form with asItem(). Each material tag groups a family's raw materials, intermediates, tools
 * and ore or storage blocks, so anything testing that tag matches the whole family. The vanilla
 * tags make the mod's tools count as swords, pickaxes, axes, shovels or hoes wherever the game or
 * data packs test those tags. An item can sit in a material tag and a vanilla tag at the same
 * time.
 */
package net.solretia.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;
import net.solretia.util.ModTags;

import org.jetbrains.annotations.Nullable;

public class ModItemTagProvider extends ItemTagsProvider {
    /**
     * The block tag lookup goes to the parent, which needs it for copy() of block tags into item
     * tags; no copy is done here, but the superclass constructor still requires the argument. The
     * existing file helper may be null, as its annotation allows, and the namespace string decides
     * which data namespace the tag files are written under.
     */
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                              CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                              @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTags, "overpoweredweapons", existingFileHelper);
    }

    /**
     * The provider argument is not used here; all entries come from the mod's deferred holders
     * through get(), which only works once registration has completed.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Adamantite Tag Data
        tag(ModTags.Items.ADAMANTITE)
                .add(
                        ModItems.ADAMANTITE_INGOT.get(),
                        ModItems.COOLED_ADAMANTITE_INGOT.get(),
                        ModItems.ADAMANTITE.get(),
                        ModItems.COOLED_ADAMANTITE_ROD.get(),
                        ModItems.OMEGA_RUNE.get(),
                        ModItems.ADAMANTITE_SWORD.get(),
                        ModItems.ADAMANTITE_SHOVEL.get(),
                        ModItems.ADAMANTITE_PICKAXE.get(),
                        ModItems.ADAMANTITE_AXE.get(),
                        ModItems.ADAMANTITE_HOE.get(),
                        ModItems.ADAMANTITE_MONSTER_SLAYER.get(),
                        ModItems.COOLED_ADAMANTITE_FRAME.get(),
                        ModBlocks.ADAMANTITE_ORE.get().asItem(),
                        ModBlocks.ADAMANTITE_DEEPSLATE_ORE.get().asItem(),
                        ModBlocks.ADAMANTITE_BLOCK.get().asItem(),
                        ModBlocks.COOLED_ADAMANTITE_BLOCK.get().asItem()
                );

        // Chorelite Tag Data
        tag(ModTags.Items.CHORELITE)
                .add(
                        ModItems.CHORELITE_INGOT.get(),
                        ModItems.CHORELITE_INGOT_PIECE.get(),
                        ModItems.CHORELITE.get(),
                        ModItems.CHORELITE_ALLOY.get(),
                        ModItems.PLAGUE_APPLE.get(),
                        ModItems.ALPHA_RUNE.get(),
                        ModItems.CHORELITE_SWORD.get(),
                        ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD.get(),
                        ModItems.CHORELITE_SHOVEL.get(),
                        ModItems.CHORELITE_PICKAXE.get(),
                        ModItems.CHORELITE_AXE.get(),
                        ModItems.CHORELITE_HOE.get(),
                        ModBlocks.CHORELITE_ORE.get().asItem(),
                        ModBlocks.CHORELITE_DEEPSLATE_ORE.get().asItem(),
                        ModBlocks.CHORELITE_BLOCK.get().asItem()
                );

        // Frostite Tag Data
        tag(ModTags.Items.FROSTITE)
                .add(
                        ModItems.CRYSTAL_ICE_SHARD.get(),
                        ModItems.FROSTITE.get(),
                        ModItems.PURE_FROSTITE.get(),
                        ModItems.FROSTITE_INGOT.get(),
                        ModItems.FROST_CHARGE.get(),
                        ModItems.ICE_SAPPHIRE.get(),
                        ModItems.ICE_SAPPHIRE_SHARD.get(),
                        ModItems.BETA_RUNE.get(),
                        ModItems.FROSTITE_SWORD.get(),
                        ModItems.FROSTITE_SHOVEL.get(),
                        ModItems.FROSTITE_PICKAXE.get(),
                        ModItems.FROSTITE_AXE.get(),
                        ModItems.FROSTITE_HOE.get(),
                        ModItems.FROSTITE_GREATSWORD.get(),
                        ModItems.FROSTITE_BOW.get(),
                        ModBlocks.CRYSTAL_ICE.get().asItem(),
                        ModBlocks.PACKED_CRYSTAL_ICE.get().asItem(),
                        ModBlocks.ICE_SAPPHIRE_ORE.get().asItem(),
                        ModBlocks.FROSTITE_ORE.get().asItem(),
                        ModBlocks.FROSTITE_DEEPSLATE_ORE.get().asItem(),
                        ModBlocks.FROSTITE_BLOCK.get().asItem()
                );

        // Ice Copper Tag Data
        tag(ModTags.Items.ICE_COPPER)
                .add(
                        ModItems.ICE_COPPER_INGOT.get(),
                        ModItems.ICE_COPPER_SWORD.get(),
                        ModItems.ICE_COPPER_SHOVEL.get(),
                        ModItems.ICE_COPPER_PICKAXE.get(),
                        ModItems.ICE_COPPER_AXE.get(),
                        ModItems.ICE_COPPER_HOE.get(),
                        ModBlocks.ICE_COPPER_BLOCK.get().asItem()
                );

        // Endgame Items Tag Data
        tag(ModTags.Items.ENDGAME)
                .add(
                        ModItems.MAGILITE_INGOT.get(),
                        ModItems.CHARGED_MAGILITE_INGOT.get(),
                        ModItems.ANCIENT_FIRE.get(),
                        ModItems.SPIRIT_ASHES.get(),
                        ModItems.ICED_OBSIDIAN_SHARD.get(),
                        ModItems.DIMENSIONAL_CAGE.get(),
                        ModItems.END_ENERGY_CAGE.get(),
                        ModItems.TERRA_SHARDS.get(),
                        ModItems.MAGILITE_SWORD.get(),
                        ModItems.MAGILITE_SHOVEL.get(),
                        ModItems.MAGILITE_PICKAXE.get(),
                        ModItems.MAGILITE_AXE.get(),
                        ModItems.MAGILITE_HOE.get(),
                        ModBlocks.MAGILITE_BLOCK.get().asItem(),
                        ModBlocks.MAGILITE_COLUMN.get().asItem(),
                        ModBlocks.MAGILITE_SLAB.get().asItem()
                );

        // Vanilla's swords tag, which lists the mod's blades so that checks against this tag
        // accept them. CELESTIAL_DOOM appears only here and in none of the material tags.
        tag(ItemTags.SWORDS)
                .add
                (
                        ModItems.ADAMANTITE_SWORD.get(),
                        ModItems.CHORELITE_SWORD.get(),
                        ModItems.ADAMANTITE_MONSTER_SLAYER.get(),
                        ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD.get(),
                        ModItems.MAGILITE_SWORD.get(),
                        ModItems.CELESTIAL_DOOM.get(),
                        ModItems.FROSTITE_GREATSWORD.get(),
                        ModItems.FROSTITE_SWORD.get(),
                        ModItems.ICE_COPPER_SWORD.get()
                );

        // Each of the five vanilla tool tags lists one item from each of the same five families:
        // adamantite, chorelite, magilite, frostite and ice copper. Material tags and tool tags
        // are maintained separately, so a new tool for a family must be added both to its material
        // tag and to the matching tool tag.
        tag(ItemTags.PICKAXES)
                .add
                (
                        ModItems.ADAMANTITE_PICKAXE.get(),
                        ModItems.CHORELITE_PICKAXE.get(),
                        ModItems.MAGILITE_PICKAXE.get(),
                        ModItems.FROSTITE_PICKAXE.get(),
                        ModItems.ICE_COPPER_PICKAXE.get()
                );

        // This is only an item tag: it marks these axes as axes for item checks and sets nothing
        // about which blocks they break.
        tag(ItemTags.AXES)
                .add
                (
                        ModItems.ADAMANTITE_AXE.get(),
                        ModItems.CHORELITE_AXE.get(),
                        ModItems.MAGILITE_AXE.get(),
                        ModItems.FROSTITE_AXE.get(),
                        ModItems.ICE_COPPER_AXE.get()
                );

        // Shovels follow the same family order as the pickaxe and axe lists, which makes a missing
        // entry easy to spot when comparing them.
        tag(ItemTags.SHOVELS)
                .add
                (
                        ModItems.ADAMANTITE_SHOVEL.get(),
                        ModItems.CHORELITE_SHOVEL.get(),
                        ModItems.MAGILITE_SHOVEL.get(),
                        ModItems.FROSTITE_SHOVEL.get(),
                        ModItems.ICE_COPPER_SHOVEL.get()
                );

        // Hoes complete the vanilla tool tags. The generated files append to the vanilla tags
        // instead of replacing them, so entries from the game and from other packs are kept.
        tag(ItemTags.HOES)
                .add
                (
                        ModItems.ADAMANTITE_HOE.get(),
                        ModItems.CHORELITE_HOE.get(),
                        ModItems.MAGILITE_HOE.get(),
                        ModItems.FROSTITE_HOE.get(),
                        ModItems.ICE_COPPER_HOE.get()
                );
    }
}
