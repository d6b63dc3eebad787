/*
 * Builds the en_us language file for the "overpoweredweapons" namespace. addTranslations runs
 * eight helpers, grouped by material or feature, that all write into one shared key map. addBlock,
 * addItem and addEffect take the key from the registered object's description id. Plain add is
 * used for tooltip, message, creative tab and biome keys that are typed out by hand.
 * LanguageProvider rejects a key added twice, so a repeat across any two helpers stops generation.
 */
package net.solretia.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.solretia.block.ModBlocks;
import net.solretia.effects.ModEffects;
import net.solretia.item.ModItems;

public class ModEnglishLanguageProvider extends LanguageProvider {
    public ModEnglishLanguageProvider(PackOutput output) {
        // "en_us" selects the locale file, and the namespace places it under that mod's assets.
        super(output, "overpoweredweapons", "en_us");
    }

    @Override
    protected void addTranslations() {

        // The helpers only add entries, so their order does not matter unless two of them add the
        // same key, which fails whatever the order.
        addAdamantiteTranslations();

        addChoreliteTranslations();

        addMagiliteTranslations();

        addFrostiteTranslations();

        addCelestialTranslations();

        addEffectsTranslations();

        addCreativeTabsTranslations();

        addBiomeTranslations();
    }

    private void addBiomeTranslations() {
        // The key follows biome.<namespace>.<path> and is typed out by hand, so renaming the biome
        // without changing this string leaves the biome name untranslated.
        add("biome.overpoweredweapons.tilted_ice_spike_plains", "Ice Spike Plains");
    }

    private void addAdamantiteTranslations() {
        // Blocks
        addBlock(ModBlocks.ADAMANTITE_BLOCK, "Adamantite Block");
        addBlock(ModBlocks.COOLED_ADAMANTITE_BLOCK, "Cooled Adamantite Block");
        addBlock(ModBlocks.ADAMANTITE_ORE, "Adamantite Ore");
        addBlock(ModBlocks.ADAMANTITE_DEEPSLATE_ORE, "Adamantite Deepslate Ore");

        // Items
        addItem(ModItems.ADAMANTITE, "Adamantite");
        addItem(ModItems.ADAMANTITE_INGOT, "Adamantite Ingot");
        addItem(ModItems.COOLED_ADAMANTITE_ROD, "Cooled Adamantite Rod");
        addItem(ModItems.COOLED_ADAMANTITE_INGOT, "Cooled Adamantite Ingot");
        addItem(ModItems.COOLED_ADAMANTITE_FRAME, "Cooled Adamantite Frame");
        addItem(ModItems.OMEGA_RUNE, "Omega Rune");
        // The shown name does not have to match the registry name: the key comes from the item's
        // id, and only the text reads "Monster Slayer".
        addItem(ModItems.ADAMANTITE_MONSTER_SLAYER, "Monster Slayer");

        addItem(ModItems.ADAMANTITE_SWORD, "Adamantite Sword");
        addItem(ModItems.ADAMANTITE_SHOVEL, "Adamantite Shovel");
        addItem(ModItems.ADAMANTITE_PICKAXE, "Adamantite Pickaxe");
        addItem(ModItems.ADAMANTITE_AXE, "Adamantite Axe");
        addItem(ModItems.ADAMANTITE_HOE, "Adamantite Hoe");
        // Tooltip keys are plain strings with no compile-time link to the item code that looks
        // them up, so they must match it exactly.
        add("tooltip.overpoweredweapons.adamantite_aoe_sword", "Its blade harbors the wrath of the underworld, and each strike unleashes a fire from the abyss, ravenously consuming the souls of those who dare stand in its path");
    }

    private void addChoreliteTranslations() {
        // Chorelite Blocks
        addBlock(ModBlocks.CHORELITE_BLOCK, "Chorelite Block");
        addBlock(ModBlocks.CHORELITE_ORE, "Chorelite Ore");
        addBlock(ModBlocks.CHORELITE_DEEPSLATE_ORE, "Chorelite Deepslate Ore");

        // Chorelite Items
        addItem(ModItems.CHORELITE, "Chorelite");
        addItem(ModItems.CHORELITE_INGOT, "Chorelite Ingot");
        addItem(ModItems.CHORELITE_INGOT_PIECE, "Chorelite Ingot Piece");
        addItem(ModItems.CHORELITE_ALLOY, "Chorelite Alloy");
        // As with the monster slayer, the key follows CHORELITE_APOCALYPSE_HORSEMAN_SWORD's id
        // while the text is a custom title.
        addItem(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD, "The Apocalypse Horseman");

        // Chorelite Tools
        addItem(ModItems.CHORELITE_SWORD, "Chorelite Sword");
        addItem(ModItems.CHORELITE_SHOVEL, "Chorelite Shovel");
        addItem(ModItems.CHORELITE_PICKAXE, "Chorelite Pickaxe");
        addItem(ModItems.CHORELITE_AXE, "Chorelite Axe");
        addItem(ModItems.CHORELITE_HOE, "Chorelite Hoe");

        // Tooltips for special items
        add("tooltip.overpoweredweapons.chorelite_apocalypse_horseman", "The plague unleashed by its strike drifts through the air, filling the lungs of those unbound to this metal");
    }

    private void addMagiliteTranslations() {

        // Items
        addItem(ModItems.SPIRIT_ASHES, "Spirit Ashes");
        addItem(ModItems.ANCIENT_FIRE, "Ancient Fire");
        addItem(ModItems.MAGILITE_INGOT, "Magilite Ingot");
        addItem(ModItems.CHARGED_MAGILITE_INGOT, "Charged Magilite Ingot");
        addItem(ModItems.ICED_OBSIDIAN_SHARD, "Iced Obsidian Shard");
        addItem(ModItems.DIMENSIONAL_CAGE, "Dimensional Cage");
        addItem(ModItems.END_ENERGY_CAGE, "End Energy Cage");
        addItem(ModItems.TERRA_SHARDS, "Terra Shards");

        // Blocks
        addBlock(ModBlocks.MAGILITE_BLOCK, "Magilite Block");
        addBlock(ModBlocks.MAGILITE_COLUMN, "Magilite Column");
        addBlock(ModBlocks.MAGILITE_SLAB, "Magilite Slab");

        // The magilite tools get custom names, and their tooltip keys below use those names
        // (cosmic_fury, worlds_breaker) rather than the registry paths, such as magilite_sword.
        addItem(ModItems.MAGILITE_SWORD, "Cosmic Fury");
        addItem(ModItems.MAGILITE_SHOVEL, "Space Devastator");
        addItem(ModItems.MAGILITE_PICKAXE, "Worlds Breaker");
        addItem(ModItems.MAGILITE_AXE, "Dimensional Cleaver");
        addItem(ModItems.MAGILITE_HOE, "Chronophobic Hoe");
        add("tooltip.overpoweredweapons.cosmic_fury", "Forged from stardust and cosmic rage, this blade tears through reality itself. Its left strike creates a black hole that devours enemies, while its right activation freezes time for all but the wielder");
        add("tooltip.overpoweredweapons.worlds_breaker", "This pickaxe pierces through dimensions, shattering entire worlds with each swing. Mined blocks teleport directly to your inventory through spatial rifts");
        add("tooltip.overpoweredweapons.dimensional_cleaver", "An axe that cuts through the very fabric of space. Its strikes slice enemies across multiple dimensions, while its shield protects you from reality's wrath");
        add("tooltip.overpoweredweapons.space_devastator", "This cosmic shovel channels the fury of dying stars. Each strike calls down lightning from the cosmos, obliterating blocks with celestial power and creating massive stellar explosions");
        add("tooltip.overpoweredweapons.chronophobic_hoe", "A tool that commands time itself, accelerating crop growth across vast areas. Plants fear its temporal power and instantly mature in its presence");
        // The key names plague_food, not the item path, and the Plague Apple's name key is added
        // in addCelestialTranslations. Since all helpers feed one file, where a key is added does
        // not change the output.
        add("tooltip.overpoweredweapons.plague_food", "A cursed food that satisfies hunger but brings with it the plague. Consuming it grants nourishment, but at what cost?");

        // The two True Eye of Ender tooltip lines are separate keys; the .usage suffix keeps the
        // second from clashing with the first.
        add("tooltip.overpoweredweapons.true_eye_of_ender", "A rare and powerful variant of the Ender Eye, obtained from slain Endermen. Its true power remains unknown, but its rarity makes it invaluable");
        add("tooltip.overpoweredweapons.true_eye_of_ender.usage", "Right-click to teleport instantly to The End");
    }

    private void addFrostiteTranslations() {
        // Blocks
        addBlock(ModBlocks.FROSTITE_ORE, "Frostite Ore");
        addBlock(ModBlocks.FROSTITE_DEEPSLATE_ORE, "Frostite Deepslate Ore");
        addBlock(ModBlocks.CRYSTAL_ICE, "Crystal Ice");
        addBlock(ModBlocks.PACKED_CRYSTAL_ICE, "Packed Crystal Ice");
        addBlock(ModBlocks.ICE_COPPER_BLOCK, "Ice Copper Block");
        addBlock(ModBlocks.ICE_SAPPHIRE_ORE, "Ice Sapphire Ore");

        // Items
        addItem(ModItems.ICE_COPPER_INGOT, "Ice Copper Ingot");
        addItem(ModItems.FROSTITE, "Frostite");
        addItem(ModItems.CRYSTAL_ICE_SHARD, "Crystal Ice Shard");
        // Beta Rune sits with the frost items, while Omega Rune is added with the adamantite
        // items.
        addItem(ModItems.BETA_RUNE, "Beta Rune");

        // Ice Copper Tools
        addItem(ModItems.ICE_COPPER_SWORD, "Ice Copper Sword");
        addItem(ModItems.ICE_COPPER_SHOVEL, "Ice Copper Shovel");
        addItem(ModItems.ICE_COPPER_PICKAXE, "Ice Copper Pickaxe");
        addItem(ModItems.ICE_COPPER_AXE, "Ice Copper Axe");
        addItem(ModItems.ICE_COPPER_HOE, "Ice Copper Hoe");

        // Frostite Weapons
        addItem(ModItems.FROSTITE_BOW, "Frostite Bow");
        addItem(ModItems.FROSTITE_GREATSWORD, "Frostite Greatsword");
        addItem(ModItems.FROSTITE_SWORD, "Frostite Sword");
        addItem(ModItems.FROSTITE_SHOVEL, "Frostite Shovel");
        addItem(ModItems.FROSTITE_PICKAXE, "Frostite Pickaxe");
        addItem(ModItems.FROSTITE_AXE, "Frostite Axe");
        addItem(ModItems.FROSTITE_HOE, "Frostite Hoe");

        add("tooltip.overpoweredweapons.frostite_greatsword", "A weapon forged from the polar star itself, capable of cutting through even the most resilient of defenses. Its power is unmatched, but its weight is heavy");
    }

    private void addCelestialTranslations() {
        // Items
        addItem(ModItems.TRUE_EYE_OF_ENDER, "True Eye of Ender");
        addItem(ModItems.PLAGUE_APPLE, "Plague Apple");
        addItem(ModItems.ENDER_DRAGON_SCALES, "Ender Dragon Scales");
        addItem(ModItems.DEVILS_PITCHFORK, "Devil's Pitchfork");
        addItem(ModItems.CELESTIAL_DOOM, "Celestial Doom");

        // Messages
        add("item.overpoweredweapons.true_eye_of_ender.already_in_end", "You are already in The End!");
        add("item.overpoweredweapons.true_eye_of_ender.end_not_available", "The End dimension is not available!");
        add("item.overpoweredweapons.true_eye_of_ender.teleported_to_end", "Teleported to The End!");
    }

    private void addEffectsTranslations() {
        // Effects
        addEffect(ModEffects.HELLFIRE, "Hellfire");
        addEffect(ModEffects.PLAGUE, "Plague");
        addEffect(ModEffects.BLOODLUST, "Bloodlust");
        addEffect(ModEffects.SPATIAL_STASIS, "Spatial Stasis");
    }

    private void addCreativeTabsTranslations() {
        // Both tab keys start with adamantite_ but carry mod-wide labels. They must match the
        // title keys used where the creative tabs are built.
        add("creativetab.overpoweredweapons.adamantite_blocks", "Overpoweredweapons Blocks");
        add("creativetab.overpoweredweapons.adamantite_items", "Overpoweredweapons Items");
    }
}
