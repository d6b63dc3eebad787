/*
 * Checks that loading the mod leaves its game content registered and reachable, and that the
 * client and server hooks it installs have run. Each test works in the server, overworld and
 * player that GameTest builds as fields, so nothing needs setting up beyond constructing the test.
 * The first test walks the mod's deferred registers and then samples items, blocks, effects,
 * renderers and a command. The second builds both creative tabs and checks their order and their
 * contents.
 */
package net.solretia;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.block.ModBlocks;
import net.solretia.effects.ModEffects;
import net.solretia.entity.ModEntities;
import net.solretia.item.ModCreativeModTabs;
import net.solretia.item.ModItems;
import net.solretia.worldgen.ModFeatures;
import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {

    @Test
    void loadingRegistersEverythingAndStartsTheClientAndServerParts() {
        // The six registers are checked in one loop, so a holder in any of them that was never
        // bound fails here, named by its id in the assertion message.
        for (DeferredRegister<?> register : List.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModCreativeModTabs.CREATIVE_MODE_TAB,
                ModEffects.EFFECTS, ModEntities.ENTITY_TYPES, ModFeatures.FEATURES)) {
            register.getEntries().forEach(holder -> assertTrue(holder.isBound(), holder.getId().toString()));
        }
        // assertSame rather than assertEquals: the holder and the registry lookup by the mod's
        // prefixed id must return the very same instance, which shows that registration wrote into
        // the game's registry.
        assertSame(ModItems.ADAMANTITE_INGOT.get(), BuiltInRegistries.ITEM.get(OverpoweredWeapons.prefix("adamantite_ingot")));
        // The cast throws if the slab's item is not a BlockItem, and the block that item places
        // must be the registered slab itself.
        assertSame(ModBlocks.MAGILITE_SLAB.get(), ((BlockItem) ModBlocks.MAGILITE_SLAB.asItem()).getBlock());
        assertSame(ModEffects.PLAGUE.get(), BuiltInRegistries.MOB_EFFECT.get(OverpoweredWeapons.prefix("plague")));
        // Client setup registered both renderers; server start posted the commands to ModEvents.
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertNotNull(renderers.get(ModEntities.SNOW_STORM.get()));
        assertNotNull(renderers.get(ModEntities.ETHERIC_SPHERE.get()));
        // The command goes through the server's dispatcher with a fresh source stack; the
        // dispatcher throws on input it does not know, so this fails if "give_adamantite" was
        // never registered.
        assertDoesNotThrow(() -> server.getCommands().getDispatcher().execute("give_adamantite", server.createCommandSourceStack()));
    }

    @Test
    void creativeTabsListWhatTheyNameWithTheBlocksTabAfterTheItemsTab() {
        List<CreativeModeTab> tabs = CreativeModeTabs.allTabs();
        // Tabs are compared by their position in allTabs, and the items tab must come before the
        // blocks tab.
        assertTrue(tabs.indexOf(ModCreativeModTabs.ITEMS_TAB.get()) < tabs.indexOf(ModCreativeModTabs.BLOCKS_TAB.get()));

        CreativeModeTab items = ModCreativeModTabs.ITEMS_TAB.get();
        // buildContents fills the tab's display items, so they are read only after it; the copy
        // into a list allows getFirst and getLast.
        items.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> listed = List.copyOf(items.getDisplayItems());
        // The items tab must list exactly 57 stacks, starting with the adamantite ingot and ending
        // with the ender dragon scales, so adding, removing or reordering a tab entry changes
        // these checks.
        assertEquals(57, listed.size());
        assertSame(ModItems.ADAMANTITE_INGOT.get(), listed.getFirst().getItem());
        assertSame(ModItems.ENDER_DRAGON_SCALES.get(), listed.getLast().getItem());
        assertSame(ModItems.ADAMANTITE_MONSTER_SLAYER.get(), items.getIconItem().getItem());

        CreativeModeTab blocks = ModCreativeModTabs.BLOCKS_TAB.get();
        blocks.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> blockStacks = List.copyOf(blocks.getDisplayItems());
        // The blocks tab holds as many stacks as the block register has entries, running from the
        // adamantite block to the frostite deepslate ore.
        assertEquals(ModBlocks.BLOCKS.getEntries().size(), blockStacks.size());
        assertSame(ModBlocks.ADAMANTITE_BLOCK.asItem(), blockStacks.getFirst().getItem());
        assertSame(ModBlocks.FROSTITE_DEEPSLATE_ORE.asItem(), blockStacks.getLast().getItem());
    }
}
