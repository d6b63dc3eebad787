/*
 * Checks the mod's tool tiers through the game's own item behaviour: the attack damage and speed a
 * held tool gives the player, durability, which ingot repairs a tool, and which blocks a tier may
 * harvest for drops. Each test builds fresh ItemStacks from the registered items and asks the
 * stack or the player, which comes from GameTest.
 */
package net.solretia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredItem;
import net.solretia.GameTest;
import net.solretia.block.ModBlocks;
import org.junit.jupiter.api.Test;

class ToolTiersTest extends GameTest {

    /**
     * Worked example: the adamantite sword's 19 and 7 mean its modifiers add 18 damage and 3 speed
     * on top of the base; the axe's 2.5 means a speed modifier of -1.5.
     */
    @Test
    void attackDamageAndSpeedFollowTheTiersAndTheComments() {
        // Held in the main hand: the player's base damage 1 and speed 4 plus the item's modifiers.
        Map<DeferredItem<?>, double[]> expected = Map.of(
                ModItems.ADAMANTITE_SWORD, new double[]{19, 7},
                ModItems.ADAMANTITE_AXE, new double[]{17, 2.5},
                ModItems.ADAMANTITE_HOE, new double[]{8, 4},
                ModItems.MAGILITE_SWORD, new double[]{96, 6},
                ModItems.MAGILITE_PICKAXE, new double[]{86, 2},
                ModItems.MAGILITE_HOE, new double[]{81, 3},
                ModItems.FROSTITE_GREATSWORD, new double[]{24, 8},
                ModItems.ICE_COPPER_AXE, new double[]{13, 2},
                ModItems.CELESTIAL_DOOM, new double[]{101, 6.5});
        // Map.of gives no iteration order, so each check relies on setting the main hand replacing
        // the previous item's modifiers rather than adding to them.
        expected.forEach((item, values) -> {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
            // Attribute values are doubles, hence the 1e-6 tolerance; the item id as message names
            // the tool that failed.
            assertEquals(values[0], player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6, item.getId().toString());
            assertEquals(values[1], player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6, item.getId().toString());
        });
        // Durability is read from a fresh stack and needs no player or hand.
        assertEquals(4062, new ItemStack(ModItems.ADAMANTITE_PICKAXE.get()).getMaxDamage());
        assertEquals(1561, new ItemStack(ModItems.FROSTITE_SWORD.get()).getMaxDamage());
    }

    @Test
    void aTiersRepairItemRepairsItsToolsOnly() {
        ItemStack pickaxe = new ItemStack(ModItems.CHORELITE_PICKAXE.get());
        // isValidRepairItem takes the tool stack and the candidate; the tier's own ingot must pass
        // and another tier's ingot must fail.
        assertTrue(pickaxe.getItem().isValidRepairItem(pickaxe, new ItemStack(ModItems.CHORELITE_INGOT.get())));
        assertFalse(pickaxe.getItem().isValidRepairItem(pickaxe, new ItemStack(ModItems.ADAMANTITE_INGOT.get())));
    }

    @Test
    void incorrectForTagsDecideWhatATierCanHarvest() {
        // Obsidian needs a diamond tool: adamantite stands at diamond level, ice copper at iron.
        assertTrue(new ItemStack(ModItems.ADAMANTITE_PICKAXE.get()).isCorrectToolForDrops(Blocks.OBSIDIAN.defaultBlockState()));
        // Ice copper failing on obsidian yet passing on frostite ore means frostite ore asks no
        // more than ice copper's tier allows.
        assertFalse(new ItemStack(ModItems.ICE_COPPER_PICKAXE.get()).isCorrectToolForDrops(Blocks.OBSIDIAN.defaultBlockState()));
        assertTrue(new ItemStack(ModItems.ICE_COPPER_PICKAXE.get()).isCorrectToolForDrops(ModBlocks.FROSTITE_ORE.get().defaultBlockState()));
        // Mod ores are mined with pickaxes only.
        assertFalse(new ItemStack(ModItems.ADAMANTITE_SHOVEL.get()).isCorrectToolForDrops(ModBlocks.ADAMANTITE_ORE.get().defaultBlockState()));
    }
}
