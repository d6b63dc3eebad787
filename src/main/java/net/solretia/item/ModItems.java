/*
 * Declares every item of the "overpoweredweapons" namespace as a lazily built entry in one
 * NeoForge deferred item register. Each field holds a DeferredItem handle whose supplier runs only
 * when the item registry event fires, so the tiers in ModToolTiers and the custom item classes are
 * touched then, not at class load. Plain materials are bare Item instances. Tools combine a tier,
 * the stat helper of a vanilla tool class and property flags such as fire resistance, rarity and
 * unbreakability. register must receive the mod event bus during startup, or none of these handles
 * resolve.
 */
package net.solretia.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.Unbreakable;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.item.custom.adamantite.AdamantiteAOESword;
import net.solretia.item.custom.adamantite.AdamantiteMeltingPickaxe;
import net.solretia.item.custom.adamantite.AdamantiteMonsterSlayer;
import net.solretia.item.custom.celestial.TrueEyeOfEnder;
import net.solretia.item.custom.chorelite.ChoreliteApocalypseHorseman;
import net.solretia.item.custom.chorelite.ChoreliteSword;
import net.solretia.item.custom.consumables.PlagueApple;
import net.solretia.item.custom.frostite.FrostiteAxe;
import net.solretia.item.custom.frostite.FrostiteBow;
import net.solretia.item.custom.frostite.FrostiteGreatSword;
import net.solretia.item.custom.frostite.FrostiteHoe;
import net.solretia.item.custom.frostite.FrostitePickaxe;
import net.solretia.item.custom.frostite.FrostiteShovel;
import net.solretia.item.custom.frostite.FrostiteSword;
import net.solretia.item.custom.ice_copper.IceCopperAxe;
import net.solretia.item.custom.ice_copper.IceCopperHoe;
import net.solretia.item.custom.ice_copper.IceCopperPickaxe;
import net.solretia.item.custom.ice_copper.IceCopperShovel;
import net.solretia.item.custom.ice_copper.IceCopperSword;
import net.solretia.item.custom.magilite.ChronophobicHoe;
import net.solretia.item.custom.magilite.CosmicFury;
import net.solretia.item.custom.magilite.DimensionalCleaver;
import net.solretia.item.custom.magilite.SpaceDevastator;
import net.solretia.item.custom.magilite.WorldsBreaker;

public class ModItems {
    /**
     * Each name passed to ITEMS.register becomes the path of the item's ID under this namespace
     * and must be unique within the register; a repeated name throws as soon as that field
     * initialiser runs. Models, textures, translations and recipes are matched by this ID, so
     * renaming an entry breaks those links.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("overpoweredweapons");

    // ADAMANTITE
    public static final DeferredItem<Item> ADAMANTITE_INGOT = ITEMS.register("adamantite_ingot", () -> new Item(new Item.Properties()));
    /**
     * Plain crafting materials keep default properties: stacks of 64, common rarity and no
     * durability.
     */
    public static final DeferredItem<Item> COOLED_ADAMANTITE_INGOT = ITEMS.register("cooled_adamantite_ingot", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> ADAMANTITE = ITEMS.register("adamantite", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> COOLED_ADAMANTITE_ROD = ITEMS.register("cooled_adamantite_rod", () -> new Item(new Item.Properties()));
    /**
     * Rarity only changes the colour of the item's name in tooltips.
     */
    public static final DeferredItem<Item> OMEGA_RUNE = ITEMS.register("omega_rune", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    /**
     * createAttributes adds the tier's attack bonus to the given number, so the damage modifier is
     * 10 + 8 = 18, shown as 19 with the player's base of 1. The speed modifier of +3 on the base
     * of 4 gives 7 attacks per second. The trailing 1 goes straight to AdamantiteAOESword's
     * constructor. fireResistant keeps the dropped item from burning in fire or lava.
     */
    public static final DeferredItem<Item> ADAMANTITE_SWORD = ITEMS.register("adamantite_sword", () ->
            new AdamantiteAOESword(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().attributes(SwordItem.createAttributes(ModToolTiers.ADAMANTITE, 10, 3)), 1));
    /**
     * Digger helpers do the same sum with floats: 3.5 + 8 gives an 11.5 damage modifier, and the 0
     * leaves speed at the base of 4.
     */
    public static final DeferredItem<Item> ADAMANTITE_SHOVEL = ITEMS.register("adamantite_shovel", () ->
            new ShovelItem(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().attributes(ShovelItem.createAttributes(ModToolTiers.ADAMANTITE, 3.5f, 0))));
    /**
     * Uses the custom AdamantiteMeltingPickaxe rather than a plain PickaxeItem. Its damage
     * modifier is 3 + 8 = 11.
     */
    public static final DeferredItem<Item> ADAMANTITE_PICKAXE = ITEMS.register("adamantite_pickaxe", () ->
            new AdamantiteMeltingPickaxe(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().attributes(PickaxeItem.createAttributes(ModToolTiers.ADAMANTITE, 3, 0))));
    /**
     * 8 + 8 gives a 16 damage modifier, and a speed of 4 - 1.5 = 2.5 attacks per second makes it
     * slower than this tier's sword.
     */
    public static final DeferredItem<Item> ADAMANTITE_AXE = ITEMS.register("adamantite_axe", () ->
            new AxeItem(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().attributes(AxeItem.createAttributes(ModToolTiers.ADAMANTITE, 8, -1.5f))));
    /**
     * The tier bonus offsets the negative base: -1 + 8 leaves the hoe a 7 damage modifier.
     */
    public static final DeferredItem<Item> ADAMANTITE_HOE = ITEMS.register("adamantite_hoe", () ->
            new HoeItem(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().attributes(HoeItem.createAttributes(ModToolTiers.ADAMANTITE, -1, 0))));

    // ADAMANTITE
    public static final DeferredItem<Item> ADAMANTITE_MONSTER_SLAYER = ITEMS.register("adamantite_monster_slayer", () ->
            new AdamantiteMonsterSlayer(ModToolTiers.ADAMANTITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).attributes(SwordItem.createAttributes(ModToolTiers.ADAMANTITE, 10, 3))));
    public static final DeferredItem<Item> COOLED_ADAMANTITE_FRAME = ITEMS.register("cooled_adamantite_frame", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    // CHORELITE
    public static final DeferredItem<Item> CHORELITE_INGOT = ITEMS.register("chorelite_ingot", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> CHORELITE_INGOT_PIECE = ITEMS.register("chorelite_ingot_piece", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> CHORELITE = ITEMS.register("chorelite", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> CHORELITE_ALLOY = ITEMS.register("chorelite_alloy", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * PlagueApple gets EPIC rarity but no food properties here, so its use behaviour lives
     * entirely in its own class.
     */
    public static final DeferredItem<Item> PLAGUE_APPLE = ITEMS.register("plague_apple", () -> new PlagueApple(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> ALPHA_RUNE = ITEMS.register("alpha_rune", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    /**
     * CHORELITE has the same numbers as ADAMANTITE in ModToolTiers. Chorelite tools built with the
     * same arguments therefore get the same stats, and only the repair ingredient and
     * incorrect-block tag differ.
     */
    public static final DeferredItem<Item> CHORELITE_SWORD = ITEMS.register("chorelite_sword", () ->
            new ChoreliteSword(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().attributes(SwordItem.createAttributes(ModToolTiers.CHORELITE, 10, 3))));

    /**
     * The registry name drops the field's _SWORD suffix, and data files follow the registry name.
     * Damage is 12 + 8 = 20 modifier.
     */
    public static final DeferredItem<Item> CHORELITE_APOCALYPSE_HORSEMAN_SWORD = ITEMS.register("chorelite_apocalypse_horseman", () ->
            new ChoreliteApocalypseHorseman(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).attributes(SwordItem.createAttributes(ModToolTiers.CHORELITE, 12, 3))));
    public static final DeferredItem<Item> CHORELITE_SHOVEL = ITEMS.register("chorelite_shovel", () ->
            new ShovelItem(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().attributes(ShovelItem.createAttributes(ModToolTiers.CHORELITE, 3.5f, 0))));
    /**
     * Reuses AdamantiteMeltingPickaxe with the CHORELITE tier, so any change to that class affects
     * both pickaxes.
     */
    public static final DeferredItem<Item> CHORELITE_PICKAXE = ITEMS.register("chorelite_pickaxe", () ->
            new AdamantiteMeltingPickaxe(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().attributes(PickaxeItem.createAttributes(ModToolTiers.CHORELITE, 3, 0))));
    public static final DeferredItem<Item> CHORELITE_AXE = ITEMS.register("chorelite_axe", () ->
            new AxeItem(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().attributes(AxeItem.createAttributes(ModToolTiers.CHORELITE, 8, -1.5f))));
    public static final DeferredItem<Item> CHORELITE_HOE = ITEMS.register("chorelite_hoe", () ->
            new HoeItem(ModToolTiers.CHORELITE, new Item.Properties()
                    .fireResistant().attributes(HoeItem.createAttributes(ModToolTiers.CHORELITE, -1, 0))));

    // MAGILITE
    public static final DeferredItem<Item> MAGILITE_INGOT = ITEMS.register("magilite_ingot", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> CHARGED_MAGILITE_INGOT = ITEMS.register("charged_magilite_ingot", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> ANCIENT_FIRE = ITEMS.register("ancient_fire", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> SPIRIT_ASHES = ITEMS.register("spirit_ashes", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> ICED_OBSIDIAN_SHARD = ITEMS.register("iced_obsidian_shard", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> DIMENSIONAL_CAGE = ITEMS.register("dimensional_cage", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> END_ENERGY_CAGE = ITEMS.register("end_energy_cage", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> TERRA_SHARDS = ITEMS.register("terra_shards", () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * Magilite tools add the UNBREAKABLE component with its tooltip line shown, so their stacks
     * take no durability damage despite the tier's 60000 uses. The tier bonus of 80 dominates: 15
     * + 80 = 95 damage modifier, and +2 speed gives 6 attacks per second.
     */
    public static final DeferredItem<Item> MAGILITE_SWORD = ITEMS.register("magilite_sword", () ->
            new CosmicFury(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).component(DataComponents.UNBREAKABLE, new Unbreakable(true))
                    .attributes(SwordItem.createAttributes(ModToolTiers.MAGILITE, 15, 2))));
    /**
     * 4.5 + 80 gives an 84.5 damage modifier, and the -1 speed leaves 3 attacks per second.
     */
    public static final DeferredItem<Item> MAGILITE_SHOVEL = ITEMS.register("magilite_shovel", () ->
            new SpaceDevastator(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).component(DataComponents.UNBREAKABLE, new Unbreakable(true))
                    .attributes(ShovelItem.createAttributes(ModToolTiers.MAGILITE, 4.5f, -1))));
    /**
     * 5 + 80 gives an 85 damage modifier, and 4 - 2 leaves 2 attacks per second.
     */
    public static final DeferredItem<Item> MAGILITE_PICKAXE = ITEMS.register("magilite_pickaxe", () ->
            new WorldsBreaker(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).component(DataComponents.UNBREAKABLE, new Unbreakable(true))
                    .attributes(PickaxeItem.createAttributes(ModToolTiers.MAGILITE, 5, -2))));
    /**
     * 10 + 80 gives a 90 damage modifier at 2 attacks per second.
     */
    public static final DeferredItem<Item> MAGILITE_AXE = ITEMS.register("magilite_axe", () ->
            new DimensionalCleaver(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).component(DataComponents.UNBREAKABLE, new Unbreakable(true))
                    .attributes(AxeItem.createAttributes(ModToolTiers.MAGILITE, 10, -2))));
    /**
     * With a base of 0, the whole 80 modifier comes from the tier, at 3 attacks per second.
     */
    public static final DeferredItem<Item> MAGILITE_HOE = ITEMS.register("magilite_hoe", () ->
            new ChronophobicHoe(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).component(DataComponents.UNBREAKABLE, new Unbreakable(true))
                    .attributes(HoeItem.createAttributes(ModToolTiers.MAGILITE, 0, -1))));

    // FROSTITE
    public static final DeferredItem<Item> CRYSTAL_ICE_SHARD = ITEMS.register("crystal_ice_shard", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> FROSTITE = ITEMS.register("frostite", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> PURE_FROSTITE = ITEMS.register("pure_frostite", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> FROSTITE_INGOT = ITEMS.register("frostite_ingot", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> FROST_CHARGE = ITEMS.register("frost_charge", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> ICE_SAPPHIRE = ITEMS.register("ice_sapphire", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> ICE_SAPPHIRE_SHARD = ITEMS.register("ice_sapphire_shard", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> BETA_RUNE = ITEMS.register("beta_rune", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredItem<Item> ICE_COPPER_INGOT = ITEMS.register("ice_copper_ingot", () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    /**
     * The Frostite classes take only properties. ModToolTiers.FROSTITE is used here just to
     * compute attribute modifiers, so whatever tier each class mines and repairs with comes from
     * that class. Sword: 10 + 3 = 13 damage modifier, 7 attacks per second.
     */
    public static final DeferredItem<Item> FROSTITE_SWORD = ITEMS.register("frostite_sword", () ->
            new FrostiteSword(new Item.Properties()
                    .fireResistant().attributes(SwordItem.createAttributes(ModToolTiers.FROSTITE, 10, 3))));
    public static final DeferredItem<Item> FROSTITE_SHOVEL = ITEMS.register("frostite_shovel", () ->
            new FrostiteShovel(new Item.Properties()
                    .fireResistant().attributes(ShovelItem.createAttributes(ModToolTiers.FROSTITE, 4.5f, -1))));
    public static final DeferredItem<Item> FROSTITE_PICKAXE = ITEMS.register("frostite_pickaxe", () ->
            new FrostitePickaxe(new Item.Properties()
                    .fireResistant().attributes(PickaxeItem.createAttributes(ModToolTiers.FROSTITE, 5, -2))));
    public static final DeferredItem<Item> FROSTITE_AXE = ITEMS.register("frostite_axe", () ->
            new FrostiteAxe(new Item.Properties()
                    .fireResistant().attributes(AxeItem.createAttributes(ModToolTiers.FROSTITE, 10, -2))));
    public static final DeferredItem<Item> FROSTITE_HOE = ITEMS.register("frostite_hoe", () ->
            new FrostiteHoe(new Item.Properties()
                    .fireResistant().attributes(HoeItem.createAttributes(ModToolTiers.FROSTITE, 0, -1))));
    /**
     * 20 + 3 gives a 23 damage modifier, and +4 speed gives 8 attacks per second, faster than the
     * frostite sword's 7.
     */
    public static final DeferredItem<Item> FROSTITE_GREATSWORD = ITEMS.register("frostite_greatsword", () ->
            new FrostiteGreatSword(new Item.Properties()
                    .fireResistant().attributes(SwordItem.createAttributes(ModToolTiers.FROSTITE, 20, 4))));
    /**
     * The bow gets only fire resistance here, with no attributes, rarity or durability set in this
     * file.
     */
    public static final DeferredItem<Item> FROSTITE_BOW = ITEMS.register("frostite_bow", () ->
            new FrostiteBow(new Item.Properties().fireResistant()));

    // ICE COPPER
    public static final DeferredItem<Item> ICE_COPPER_SWORD = ITEMS.register("ice_copper_sword", () ->
            new IceCopperSword(ModToolTiers.ICE_COPPER, new Item.Properties()
                    .fireResistant().attributes(SwordItem.createAttributes(ModToolTiers.ICE_COPPER, 10, 3))));
    /**
     * The ice copper tier bonus is 2, so this shovel's modifier is 4.5 + 2 = 6.5, and the sword
     * above gets 10 + 2 = 12.
     */
    public static final DeferredItem<Item> ICE_COPPER_SHOVEL = ITEMS.register("ice_copper_shovel", () ->
            new IceCopperShovel(ModToolTiers.ICE_COPPER, new Item.Properties()
                    .fireResistant().attributes(ShovelItem.createAttributes(ModToolTiers.ICE_COPPER, 4.5f, -1))));
    /**
     * 5 + 2 gives a 7 damage modifier at 4 - 2 = 2 attacks per second.
     */
    public static final DeferredItem<Item> ICE_COPPER_PICKAXE = ITEMS.register("ice_copper_pickaxe", () ->
            new IceCopperPickaxe(ModToolTiers.ICE_COPPER, new Item.Properties()
                    .fireResistant().attributes(PickaxeItem.createAttributes(ModToolTiers.ICE_COPPER, 5, -2))));
    /**
     * 10 + 2 gives a 12 damage modifier, the same as the ice copper sword but at 2 attacks per
     * second instead of 7.
     */
    public static final DeferredItem<Item> ICE_COPPER_AXE = ITEMS.register("ice_copper_axe", () ->
            new IceCopperAxe(ModToolTiers.ICE_COPPER, new Item.Properties()
                    .fireResistant().attributes(AxeItem.createAttributes(ModToolTiers.ICE_COPPER, 10, -2))));
    /**
     * A base of 0 leaves only the tier's 2 as the damage modifier.
     */
    public static final DeferredItem<Item> ICE_COPPER_HOE = ITEMS.register("ice_copper_hoe", () ->
            new IceCopperHoe(ModToolTiers.ICE_COPPER, new Item.Properties()
                    .fireResistant().attributes(HoeItem.createAttributes(ModToolTiers.ICE_COPPER, 0, -1))));

    // CELESTIAL ITEMS
    public static final DeferredItem<Item> ENDER_DRAGON_SCALES = ITEMS.register("ender_dragon_scales", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredItem<Item> TRUE_EYE_OF_ENDER = ITEMS.register("true_eye_of_ender", () -> new TrueEyeOfEnder(new Item.Properties().rarity(Rarity.EPIC)));
    /**
     * A plain vanilla TridentItem. TridentItem.createAttributes supplies the trident's fixed
     * damage and speed with no tier involved, and durability(500) sets its maximum damage
     * directly.
     */
    public static final DeferredItem<Item> DEVILS_PITCHFORK = ITEMS.register("devils_pitchfork", () -> new TridentItem(new Item.Properties().fireResistant().rarity(Rarity.EPIC).durability(500).attributes(TridentItem.createAttributes())));
    /**
     * A vanilla SwordItem on the MAGILITE tier without the UNBREAKABLE component the magilite
     * tools carry. Damage is 20 + 80 = 100 modifier, and speed is 4 + 2.5 = 6.5 attacks per
     * second.
     */
    public static final DeferredItem<Item> CELESTIAL_DOOM = ITEMS.register("celestial_doom", () ->
            new SwordItem(ModToolTiers.MAGILITE, new Item.Properties()
                    .fireResistant().rarity(Rarity.EPIC).durability(1000)
                    .attributes(SwordItem.createAttributes(ModToolTiers.MAGILITE, 20, 2.5f))));

    /**
     * Hooks the register onto the mod event bus so its suppliers run during the item registry
     * event. It must be called from mod construction, before that event fires, and calling get()
     * on any field above fails until then.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
