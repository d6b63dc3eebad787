/*
 * Supplies the Russian (ru_ru) text for the mod's blocks, items, effects, creative tabs, tooltips,
 * chat messages and one biome, for NeoForge's data generator. The generator calls addTranslations
 * once per run. Each addBlock, addItem and addEffect call takes a registered object and derives
 * the translation key from it, while each plain add call writes a literal key. All entries end up
 * in one keyed language file, so the order of the calls only groups them for reading and has no
 * effect on lookups.
 */
package net.solretia.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.solretia.block.ModBlocks;
import net.solretia.effects.ModEffects;
import net.solretia.item.ModItems;

/**
 * LanguageProvider gathers every entry into a map during addTranslations and writes them out as a
 * single JSON file when the data run finishes.
 */
public class ModRussianLanguageProvider extends LanguageProvider {
    /**
     * The data generator passes in the PackOutput, and the provider resolves its output path
     * relative to it.
     */
    public ModRussianLanguageProvider(PackOutput output) {
        // The first string is the namespace the file is written under and must equal the mod id
        // used inside the literal keys below; the second is the locale, which names the output
        // file ru_ru.json.
        super(output, "overpoweredweapons", "ru_ru");
    }

    /**
     * A key may be added only once, and LanguageProvider throws on a duplicate. Listing the same
     * object twice, or adding an item whose description id equals a block's, fails the whole data
     * run.
     */
    @Override
    protected void addTranslations() {
        // Блоки
        addBlock(ModBlocks.ADAMANTITE_BLOCK, "Адамантитовый блок");
        // addBlock resolves the block supplier and uses its description id,
        // block.overpoweredweapons.<registry name>. Renaming the registry entry therefore changes
        // the key without any edit here, and the supplier must be registered before the generator
        // runs.
        addBlock(ModBlocks.COOLED_ADAMANTITE_BLOCK, "Охлаждённый адамантитовый блок");
        addBlock(ModBlocks.ADAMANTITE_ORE, "Адамантитовая руда");
        addBlock(ModBlocks.ADAMANTITE_DEEPSLATE_ORE, "Глубинная адамантитовая руда");

        // Предметы
        addItem(ModItems.ADAMANTITE, "Адамантит");
        // addItem works the same way with the item's description id,
        // item.overpoweredweapons.<registry name>. The Russian text is the only thing this line
        // controls.
        addItem(ModItems.ADAMANTITE_INGOT, "Слиток адамантита");
        addItem(ModItems.COOLED_ADAMANTITE_ROD, "Охлаждённый адамантитовый стержень");
        addItem(ModItems.COOLED_ADAMANTITE_INGOT, "Охлаждённый слиток адамантита");
        addItem(ModItems.COOLED_ADAMANTITE_FRAME, "Охлаждённая адамантитовая рамка");
        addItem(ModItems.OMEGA_RUNE, "Руна Омега");

        // Мечи, кирки и прочие предметы
        addItem(ModItems.ADAMANTITE_MONSTER_SLAYER, "Истребитель монстров");
        addItem(ModItems.ADAMANTITE_SWORD, "Адамантитовый меч");
        addItem(ModItems.ADAMANTITE_SHOVEL, "Адамантитовая лопата");
        addItem(ModItems.ADAMANTITE_PICKAXE, "Адамантитовая кирка");
        addItem(ModItems.ADAMANTITE_AXE, "Адамантитовый топор");
        addItem(ModItems.ADAMANTITE_HOE, "Адамантитовая мотыга");

        // Хорелитовый блок и руды
        addBlock(ModBlocks.CHORELITE_BLOCK, "Хорелитовый блок");
        addBlock(ModBlocks.CHORELITE_ORE, "Хорелитовая руда");
        // Each ore variant needs its own line, because no entry is shared between stone and
        // deepslate versions of the same block.
        addBlock(ModBlocks.CHORELITE_DEEPSLATE_ORE, "Глубинная хорелитовая руда");

// Предметы
        addItem(ModItems.CHORELITE, "Хорелит");
        addItem(ModItems.CHORELITE_INGOT, "Слиток хорелита");
        addItem(ModItems.CHORELITE_INGOT_PIECE, "Кусочек хорелитового слитка");
        addItem(ModItems.CHORELITE_ALLOY, "Хорелитовый сплав");

// Уникальные предметы
        addItem(ModItems.PLAGUE_APPLE, "Чумное яблоко");
        addItem(ModItems.ALPHA_RUNE, "Руна Альфа");
        // Display names are free text: this item's id says sword, yet the shown name has no
        // material or tool word, as with the magilite tools further down.
        addItem(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD, "Всадник Апокалипсиса");

// Хорелитовые орудия
        addItem(ModItems.CHORELITE_SWORD, "Хорелитовый меч");
        addItem(ModItems.CHORELITE_SHOVEL, "Хорелитовая лопата");
        addItem(ModItems.CHORELITE_PICKAXE, "Хорелитовая кирка");
        addItem(ModItems.CHORELITE_AXE, "Хорелитовый топор");
        addItem(ModItems.CHORELITE_HOE, "Хорелитовая мотыга");

        // Магилитовые и прочие предметы
        addItem(ModItems.SPIRIT_ASHES, "Пепел духов");
        addItem(ModItems.ANCIENT_FIRE, "Пламя древних");
        addItem(ModItems.MAGILITE_INGOT, "Слиток магилита");
        addItem(ModItems.CHARGED_MAGILITE_INGOT, "Заряженный слиток магилита");
        addItem(ModItems.ICED_OBSIDIAN_SHARD, "Осколок ледяного обсидиана");
        // A translation that is absent from this file leaves the game showing the raw key for
        // ru_ru players, so every new registry entry needs a matching line.
        addItem(ModItems.DIMENSIONAL_CAGE, "Измерительная клетка");
        addItem(ModItems.END_ENERGY_CAGE, "Клетка энергии Края");
        addItem(ModItems.TERRA_SHARDS, "Осколки Терры");

        // Магилитовые блоки
        addBlock(ModBlocks.MAGILITE_BLOCK, "Блок магилита");
        addBlock(ModBlocks.MAGILITE_COLUMN, "Магилитовая колонна");
        addBlock(ModBlocks.MAGILITE_SLAB, "Магилитовая плита");

        // Мечи, кирки и прочие инструменты магилита
        addItem(ModItems.MAGILITE_SWORD, "Космическая ярость");
        addItem(ModItems.MAGILITE_SHOVEL, "Космический опустошитель");
        addItem(ModItems.MAGILITE_PICKAXE, "Разрушитель миров");
        addItem(ModItems.MAGILITE_AXE, "Измерительный раскалыватель");
        addItem(ModItems.MAGILITE_HOE, "Хронофобная мотыга");

        // Особые предметы и оружие
        addItem(ModItems.TRUE_EYE_OF_ENDER, "Истинное око Края");
        addItem(ModItems.ENDER_DRAGON_SCALES, "Чешуя дракона Края");
        addItem(ModItems.DEVILS_PITCHFORK, "Дьявольские вилы");
        addItem(ModItems.CELESTIAL_DOOM, "Небесная погибель");

        // Блоки для льдов
        addBlock(ModBlocks.FROSTITE_ORE, "Фроститовая руда");
        addBlock(ModBlocks.FROSTITE_DEEPSLATE_ORE, "Глубинная фроститовая руда");
        addBlock(ModBlocks.FROSTITE_BLOCK, "Фроститовый блок");
        // Ice blocks are registered alongside the ores, and each one, even a packed variant of
        // another, is listed separately with its own name.
        addBlock(ModBlocks.CRYSTAL_ICE, "Кристальный лёд");
        addBlock(ModBlocks.PACKED_CRYSTAL_ICE, "Плотный кристальный лёд");
        addBlock(ModBlocks.ICE_COPPER_BLOCK, "Блок ледяной меди");
        addBlock(ModBlocks.ICE_SAPPHIRE_ORE, "Руда ледяного сапфира");

        // Предметы для льдов
        addItem(ModItems.CRYSTAL_ICE_SHARD, "Осколок кристального льда");
        addItem(ModItems.FROSTITE, "Фростит");
        addItem(ModItems.PURE_FROSTITE, "Чистый фростит");
        addItem(ModItems.FROSTITE_INGOT, "Фроститовый слиток");
        addItem(ModItems.FROST_CHARGE, "Морозный заряд");
        addItem(ModItems.ICE_SAPPHIRE, "Ледяной сапфир");
        addItem(ModItems.ICE_SAPPHIRE_SHARD, "Осколок ледяного сапфира");
        addItem(ModItems.BETA_RUNE, "Руна Бета");
        addItem(ModItems.ICE_COPPER_INGOT, "Слиток ледяной меди");

        // Оружие/инструменты для льдов
        addItem(ModItems.FROSTITE_BOW, "Фроститовый лук");
        addItem(ModItems.FROSTITE_GREATSWORD, "Фроститовый двуручный меч");
        addItem(ModItems.FROSTITE_SWORD, "Фроститовый меч");
        addItem(ModItems.FROSTITE_SHOVEL, "Фроститовая лопата");
        addItem(ModItems.FROSTITE_PICKAXE, "Фроститовая кирка");
        addItem(ModItems.FROSTITE_AXE, "Фроститовый топор");
        addItem(ModItems.FROSTITE_HOE, "Фроститовая мотыга");
        addItem(ModItems.ICE_COPPER_SWORD, "Меч из ледяной меди");
        addItem(ModItems.ICE_COPPER_SHOVEL, "Лопата из ледяной меди");
        addItem(ModItems.ICE_COPPER_PICKAXE, "Кирка из ледяной меди");
        addItem(ModItems.ICE_COPPER_AXE, "Топор из ледяной меди");
        addItem(ModItems.ICE_COPPER_HOE, "Мотыга из ледяной меди");

        // Эффекты
        addEffect(ModEffects.HELLFIRE, "Адский огонь");
        // addEffect uses the effect's description id, effect.overpoweredweapons.<registry name>,
        // so the same rules on duplicates and renames apply as for items.
        addEffect(ModEffects.PLAGUE, "Чума");
        addEffect(ModEffects.BLOODLUST, "Жажда крови");
        addEffect(ModEffects.SPATIAL_STASIS, "Пространственный стазис");
        addEffect(ModEffects.FREEZING, "Замораживание");
        addEffect(ModEffects.VULNERABILITY, "Уязвимость");
        addEffect(ModEffects.FRAGILITY, "Хрупкость");
        addEffect(ModEffects.FROZEN_BLOOD, "Замёрзшая кровь");
        addEffect(ModEffects.FREEZING_AURA, "Замораживающая аура");
        addEffect(ModEffects.ICE_ARMOR, "Ледяная броня");
        addEffect(ModEffects.ETHERIC_DECAY, "Эфирный распад");
        addEffect(ModEffects.OMNIPOTENCE, "Всемогущество");


        // Творческие вкладки
        add("creativetab.overpoweredweapons.adamantite_blocks", "Блоки Overpowered Weapons");
        // Creative tab titles use literal keys. They show translated only if the tab is built with
        // exactly this string, and any mismatch leaves the raw key on screen.
        add("creativetab.overpoweredweapons.adamantite_items", "Предметы Overpowered Weapons");

        // Всплывающие подсказки
        add("tooltip.overpoweredweapons.adamantite_aoe_sword",
                "Его лезвие таит в себе гнев преисподней, а каждый удар высвобождает из бездны пламя, жадно пожирающее души осмелившихся встать на пути");

        // Tooltip keys are literal strings that the item code must request by the same name. They
        // need not match the item's registry name; this key says horseman while the item id ends
        // in sword.
        add("tooltip.overpoweredweapons.chorelite_apocalypse_horseman",
                "Чума, вызванная его ударом, струится по воздуху, заполняя легкие тех, кто не связан с зараженным металлом");

        add("tooltip.overpoweredweapons.cosmic_fury",
                "Выкован из звёздной пыли и космической ярости. Клинок разрывает саму реальность: левый удар создаёт чёрную дыру, поглощающую врагов, а правая активация замораживает время для всех, кроме владельца");

        add("tooltip.overpoweredweapons.worlds_breaker",
                "Эта кирка пронзает измерения, разрушая целые миры каждым ударом. Добытые блоки телепортируются прямо в инвентарь через пространственные разломы");

        add("tooltip.overpoweredweapons.dimensional_cleaver",
                "Топор, разрезающий саму ткань пространства. Его удары рассекают врагов через множественные измерения, а щит защищает от гнева реальности");

        add("tooltip.overpoweredweapons.space_devastator",
                "Эта космическая лопата направляет ярость умирающих звёзд. Каждый удар призывает молнии из космоса, уничтожая блоки небесной силой и создавая массивные звёздные взрывы");

        add("tooltip.overpoweredweapons.chronophobic_hoe",
                "Инструмент, который управляет самим временем, ускоряя рост урожая на огромных площадях. Растения боятся его темпоральной силы и мгновенно созревают в его присутствии");

        add("tooltip.overpoweredweapons.plague_food",
                "Проклятая пища, которая утоляет голод, но приносит с собой чуму. Её поедание даёт насыщение, но какой ценой?");

        add("tooltip.overpoweredweapons.true_eye_of_ender",
                "Редкий и могущественный вариант Ока Края, добываемый с убитых эндерменов. Его истинная сила остаётся неизвестной, но редкость делает его бесценным");
        // The .usage suffix makes a separate key. Looking up the base key above does not return
        // this line, so each tooltip line has to be requested on its own.
        add("tooltip.overpoweredweapons.true_eye_of_ender.usage",
                "ПКМ для мгновенной телепортации в Край");

        add("tooltip.overpoweredweapons.frostite_greatsword",
                "Оружие, выкованное из полярной звезды. Режет даже самую крепкую защиту, но требует силы владельца");

        // Сообщения
        add("item.overpoweredweapons.true_eye_of_ender.already_in_end", "Вы уже находитесь в Краю!");
        add("item.overpoweredweapons.true_eye_of_ender.end_not_available", "Измерение Края недоступно!");
        // These messages share the item key prefix but are plain add entries rather than being
        // derived from the item, so the code that sends them must spell each key exactly as
        // written here.
        add("item.overpoweredweapons.true_eye_of_ender.teleported_to_end", "Телепортация в Край выполнена!");

        // Биомы
        add("biome.overpoweredweapons.tilted_ice_spike_plains", "Равнина наклонных ледяных шипов");
    }
}
