/*
 * Generates the item model JSON files for the mod's items during data generation. The data
 * generator calls registerModels, which runs five grouped helpers. Each helper gives materials,
 * runes and other plain items a flat model through basicItem, and gives weapons and tools a
 * held-tool model through handheldItem. Every ModItems entry is resolved with get(), so the item
 * registry must already be populated when generation runs. The groups only organise the list and
 * do not depend on one another's order.
 */
package net.solretia.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.solretia.item.ModItems;

public class ModItemModelProvider extends ItemModelProvider {
    /**
     * The namespace "overpoweredweapons" passed up decides where the models are written and which
     * texture locations they point to, so it has to match the id the items are registered under.
     * existingFileHelper lets the parent check that each referenced texture really exists before
     * writing the model.
     */
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "overpoweredweapons", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        registerAdamantiteModels();
        registerChoreliteModels();
        registerMagiliteModels();
        registerFrostiteModels();
        registerEndgameModels();
    }

    private void registerAdamantiteModels() {
        // basicItem builds a model with the item/generated parent and a single layer0 texture at
        // item/<registry name>, so a texture with exactly that name must be present.
        basicItem(ModItems.ADAMANTITE.get());
        basicItem(ModItems.ADAMANTITE_INGOT.get());
        basicItem(ModItems.OMEGA_RUNE.get());
        basicItem(ModItems.COOLED_ADAMANTITE_ROD.get());
        basicItem(ModItems.COOLED_ADAMANTITE_INGOT.get());
        basicItem(ModItems.COOLED_ADAMANTITE_FRAME.get());

        // handheldItem works the same way but uses the item/handheld parent, which poses the
        // texture like a held tool; it is used here for the weapons and tools.
        handheldItem(ModItems.ADAMANTITE_MONSTER_SLAYER.get());
        handheldItem(ModItems.ADAMANTITE_SWORD.get());
        handheldItem(ModItems.ADAMANTITE_SHOVEL.get());
        handheldItem(ModItems.ADAMANTITE_PICKAXE.get());
        handheldItem(ModItems.ADAMANTITE_AXE.get());
        handheldItem(ModItems.ADAMANTITE_HOE.get());
    }

    private void registerChoreliteModels() {
        basicItem(ModItems.CHORELITE.get());
        basicItem(ModItems.CHORELITE_INGOT.get());
        basicItem(ModItems.CHORELITE_INGOT_PIECE.get());
        basicItem(ModItems.CHORELITE_ALLOY.get());
        basicItem(ModItems.PLAGUE_APPLE.get());
        basicItem(ModItems.ALPHA_RUNE.get());

        handheldItem(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD.get());
        handheldItem(ModItems.CHORELITE_SWORD.get());
        handheldItem(ModItems.CHORELITE_SHOVEL.get());
        handheldItem(ModItems.CHORELITE_PICKAXE.get());
        handheldItem(ModItems.CHORELITE_AXE.get());
        handheldItem(ModItems.CHORELITE_HOE.get());
    }

    private void registerMagiliteModels() {
        basicItem(ModItems.MAGILITE_INGOT.get());
        basicItem(ModItems.CHARGED_MAGILITE_INGOT.get());
        basicItem(ModItems.ANCIENT_FIRE.get());
        basicItem(ModItems.SPIRIT_ASHES.get());
        basicItem(ModItems.ICED_OBSIDIAN_SHARD.get());
        basicItem(ModItems.DIMENSIONAL_CAGE.get());
        basicItem(ModItems.END_ENERGY_CAGE.get());
        basicItem(ModItems.TERRA_SHARDS.get());

        handheldItem(ModItems.MAGILITE_SWORD.get());
        handheldItem(ModItems.MAGILITE_SHOVEL.get());
        handheldItem(ModItems.MAGILITE_PICKAXE.get());
        handheldItem(ModItems.MAGILITE_AXE.get());
        handheldItem(ModItems.MAGILITE_HOE.get());
    }

    private void registerFrostiteModels() {
        basicItem(ModItems.ICE_COPPER_INGOT.get());
        basicItem(ModItems.FROSTITE.get());
        basicItem(ModItems.PURE_FROSTITE.get());
        basicItem(ModItems.FROSTITE_INGOT.get());
        basicItem(ModItems.CRYSTAL_ICE_SHARD.get());
        basicItem(ModItems.BETA_RUNE.get());
        basicItem(ModItems.ICE_SAPPHIRE_SHARD.get());
        basicItem(ModItems.ICE_SAPPHIRE.get());
        basicItem(ModItems.FROST_CHARGE.get());

        handheldItem(ModItems.ICE_COPPER_SWORD.get());
        handheldItem(ModItems.ICE_COPPER_SHOVEL.get());
        handheldItem(ModItems.ICE_COPPER_PICKAXE.get());
        handheldItem(ModItems.ICE_COPPER_AXE.get());
        handheldItem(ModItems.ICE_COPPER_HOE.get());

        handheldItem(ModItems.FROSTITE_BOW.get());

        handheldItem(ModItems.FROSTITE_GREATSWORD.get());
        handheldItem(ModItems.FROSTITE_SWORD.get());
        handheldItem(ModItems.FROSTITE_SHOVEL.get());
        handheldItem(ModItems.FROSTITE_PICKAXE.get());
        handheldItem(ModItems.FROSTITE_AXE.get());
        handheldItem(ModItems.FROSTITE_HOE.get());
    }

    /**
     * Items that belong to none of the four material families are collected in this group.
     */
    private void registerEndgameModels() {
        basicItem(ModItems.ENDER_DRAGON_SCALES.get());
        basicItem(ModItems.TRUE_EYE_OF_ENDER.get());

        handheldItem(ModItems.DEVILS_PITCHFORK.get());
        handheldItem(ModItems.CELESTIAL_DOOM.get());
    }
}
