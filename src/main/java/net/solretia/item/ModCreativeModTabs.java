/*
 * Defines two creative-inventory tabs for the mod through a DeferredRegister, filling each with
 * the mod's items or blocks in a fixed order. The tab builders run only when the registry fires,
 * so register(eventBus) must be called during mod setup or neither tab exists. The order of the
 * accept calls is the order shown in the tab. The blocks tab names the items tab in
 * withTabsBefore, so it is placed after it, and the icon lambdas read the registered item only
 * when the tab is drawn.
 */
package net.solretia.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.block.ModBlocks;

public class ModCreativeModTabs {
    /**
     * The namespace here must match the one used in the blocks tab's withTabsBefore and in the
     * translation keys.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
            "overpoweredweapons");

    /**
     * Its registry name is the one withTabsBefore points to, so renaming it breaks the tab
     * ordering; the supplier is only valid after registration has run.
     */
    public static final Supplier<CreativeModeTab> ITEMS_TAB = CREATIVE_MODE_TAB.register("adamantite_items_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.ADAMANTITE_MONSTER_SLAYER.get()))
                    .title(Component.translatable("creativetab.overpoweredweapons.adamantite_items"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Each tab may list an item only once, since vanilla's display builder
                        // rejects duplicate entries; adamantite materials and runes come first.
                        output.accept(ModItems.ADAMANTITE_INGOT);
                        output.accept(ModItems.COOLED_ADAMANTITE_INGOT);
                        output.accept(ModItems.COOLED_ADAMANTITE_ROD);
                        output.accept(ModItems.ADAMANTITE);
                        output.accept(ModItems.OMEGA_RUNE);

                        // Chorelite materials follow in crafting-chain order, from raw material
                        // through ingot and piece to alloy.
                        output.accept(ModItems.CHORELITE);
                        output.accept(ModItems.CHORELITE_INGOT);
                        output.accept(ModItems.CHORELITE_INGOT_PIECE);
                        output.accept(ModItems.CHORELITE_ALLOY);

                        // The magilite ingots come next, uncharged before charged.
                        output.accept(ModItems.MAGILITE_INGOT);
                        output.accept(ModItems.CHARGED_MAGILITE_INGOT);

                        // Loose crafting ingredients are grouped together ahead of the crafted
                        // parts.
                        output.accept(ModItems.SPIRIT_ASHES);
                        output.accept(ModItems.ANCIENT_FIRE);
                        output.accept(ModItems.ICED_OBSIDIAN_SHARD);

                        // Crafted parts are followed by the adamantite weapons and the full tool
                        // set.
                        output.accept(ModItems.COOLED_ADAMANTITE_FRAME);
                        output.accept(ModItems.DIMENSIONAL_CAGE);
                        output.accept(ModItems.END_ENERGY_CAGE);
                        output.accept(ModItems.TERRA_SHARDS);
                        output.accept(ModItems.ADAMANTITE_MONSTER_SLAYER);
                        output.accept(ModItems.ADAMANTITE_SWORD);
                        output.accept(ModItems.ADAMANTITE_SHOVEL);
                        output.accept(ModItems.ADAMANTITE_PICKAXE);
                        output.accept(ModItems.ADAMANTITE_AXE);
                        output.accept(ModItems.ADAMANTITE_HOE);

                        // The chorelite weapon heads its tool set, matching the adamantite layout.
                        output.accept(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD);
                        output.accept(ModItems.CHORELITE_SWORD);
                        output.accept(ModItems.CHORELITE_SHOVEL);
                        output.accept(ModItems.CHORELITE_PICKAXE);
                        output.accept(ModItems.CHORELITE_AXE);
                        output.accept(ModItems.CHORELITE_HOE);

                        // Ice materials and the frostite and ice copper ingots precede the rune
                        // and the frostite gear.
                        output.accept(ModItems.ICE_SAPPHIRE);
                        output.accept(ModItems.ICE_SAPPHIRE_SHARD);
                        output.accept(ModItems.FROSTITE);
                        output.accept(ModItems.FROSTITE_INGOT);
                        output.accept(ModItems.ICE_COPPER_INGOT);

                        output.accept(ModItems.BETA_RUNE);

                        // Frostite gets the standard five tools plus a greatsword and the bow.
                        output.accept(ModItems.FROSTITE_SWORD);
                        output.accept(ModItems.FROSTITE_SHOVEL);
                        output.accept(ModItems.FROSTITE_PICKAXE);
                        output.accept(ModItems.FROSTITE_AXE);
                        output.accept(ModItems.FROSTITE_HOE);
                        output.accept(ModItems.FROSTITE_GREATSWORD);
                        output.accept(ModItems.FROSTITE_BOW);

                        // The ice copper tool set follows in the same sword-to-hoe order.
                        output.accept(ModItems.ICE_COPPER_SWORD);
                        output.accept(ModItems.ICE_COPPER_SHOVEL);
                        output.accept(ModItems.ICE_COPPER_PICKAXE);
                        output.accept(ModItems.ICE_COPPER_AXE);
                        output.accept(ModItems.ICE_COPPER_HOE);

                        // The magilite tools repeat the same five-tool order.
                        output.accept(ModItems.MAGILITE_SWORD);
                        output.accept(ModItems.MAGILITE_SHOVEL);
                        output.accept(ModItems.MAGILITE_PICKAXE);
                        output.accept(ModItems.MAGILITE_AXE);
                        output.accept(ModItems.MAGILITE_HOE);

                        // Unique items end the list, including the eye that enderman drops can
                        // turn into.
                        output.accept(ModItems.TRUE_EYE_OF_ENDER);
                        output.accept(ModItems.DEVILS_PITCHFORK);
                        output.accept(ModItems.CELESTIAL_DOOM);
                        output.accept(ModItems.ENDER_DRAGON_SCALES);
                    }).build()
            );

    public static final Supplier<CreativeModeTab> BLOCKS_TAB = CREATIVE_MODE_TAB.register("adamantite_blocks_tab",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(ResourceLocation.fromNamespaceAndPath("overpoweredweapons", "adamantite_items_tab"))
                    .icon(() -> new ItemStack(ModBlocks.ADAMANTITE_BLOCK.get()))
                    .title(Component.translatable("creativetab.overpoweredweapons.adamantite_blocks"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Blocks are listed through their registered block holders, which accept
                        // treats as item-like entries.
                        output.accept(ModBlocks.ADAMANTITE_BLOCK);
                        output.accept(ModBlocks.COOLED_ADAMANTITE_BLOCK);
                        output.accept(ModBlocks.ADAMANTITE_ORE);
                        output.accept(ModBlocks.ADAMANTITE_DEEPSLATE_ORE);

                        // Chorelite blocks follow the pattern of storage block, then stone ore,
                        // then deepslate ore.
                        output.accept(ModBlocks.CHORELITE_BLOCK);
                        output.accept(ModBlocks.CHORELITE_ORE);
                        output.accept(ModBlocks.CHORELITE_DEEPSLATE_ORE);

                        // The magilite decorative shapes follow its storage block.
                        output.accept(ModBlocks.MAGILITE_BLOCK);
                        output.accept(ModBlocks.MAGILITE_COLUMN);
                        output.accept(ModBlocks.MAGILITE_SLAB);

                        // Ice-themed blocks and frostite come last, with the ores after their
                        // related blocks.
                        output.accept(ModBlocks.ICE_COPPER_BLOCK);
                        output.accept(ModBlocks.CRYSTAL_ICE);
                        output.accept(ModBlocks.PACKED_CRYSTAL_ICE);
                        output.accept(ModBlocks.ICE_SAPPHIRE_ORE);
                        output.accept(ModBlocks.FROSTITE_BLOCK);
                        output.accept(ModBlocks.FROSTITE_ORE);
                        output.accept(ModBlocks.FROSTITE_DEEPSLATE_ORE);
                    }).build()
            );

    /**
     * This must be called once with the mod event bus, before registration runs, so that both tab
     * suppliers get bound.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
