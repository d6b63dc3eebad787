/*
 * Declares the mod's blocks as deferred entries, which are built only when the block registry
 * fires. Every entry goes through registerBlock, which files the block in BLOCKS and a BlockItem
 * of the same name in ModItems.ITEMS. The entries are added as the class initialises. The call to
 * register during mod construction triggers that, before any registry event fires.
 */
package net.solretia.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.solretia.item.ModItems;

/**
 * All blocks of the mod. Each one also gets a block item of the same id in ModItems.ITEMS, so it
 * can be held and listed in the blocks tab.
 */
public class ModBlocks {
    /**
     * This namespace has to equal OverpoweredWeapons.MOD_ID so that these ids share the mod's
     * namespace.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("overpoweredweapons");

    // ADAMANTITE
    public static final DeferredBlock<Block> ADAMANTITE_BLOCK = registerBlock("adamantite_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(50f, 1200f).requiresCorrectToolForDrops()));
    /**
     * strength takes hardness, then blast resistance. 50 and 1200 are vanilla obsidian's values,
     * which the adamantite and chorelite blocks share.
     */
    public static final DeferredBlock<Block> COOLED_ADAMANTITE_BLOCK = registerBlock("cooled_adamantite_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(50f, 1200f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> ADAMANTITE_ORE = registerBlock("adamantite_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(30f, 1200f).requiresCorrectToolForDrops()));
    /**
     * As with the chorelite pair below, the deepslate ore takes hardness 35 against the stone
     * ore's 30, with equal resistance.
     */
    public static final DeferredBlock<Block> ADAMANTITE_DEEPSLATE_ORE = registerBlock("adamantite_deepslate_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(35f, 1200f).requiresCorrectToolForDrops()));

    // CHORELITE
    public static final DeferredBlock<Block> CHORELITE_BLOCK = registerBlock("chorelite_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(50f, 1200f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> CHORELITE_ORE = registerBlock("chorelite_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(30f, 1200f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> CHORELITE_DEEPSLATE_ORE = registerBlock("chorelite_deepslate_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(35f, 1200f).requiresCorrectToolForDrops()));

    // MAGILITE
    public static final DeferredBlock<Block> MAGILITE_BLOCK = registerBlock("magilite_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(60f, 1200f).requiresCorrectToolForDrops()));
    /**
     * A pillar block carries an axis, taken from the face it is placed against, like logs.
     */
    public static final DeferredBlock<RotatedPillarBlock> MAGILITE_COLUMN = registerBlock("magilite_column",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(60f, 1200f).requiresCorrectToolForDrops()));
    /**
     * A slab fills the bottom half, the top half or both halves of one block space.
     */
    public static final DeferredBlock<SlabBlock> MAGILITE_SLAB = registerBlock("magilite_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(60f, 1200f).requiresCorrectToolForDrops()));

    // FROSTITE
    public static final DeferredBlock<Block> ICE_COPPER_BLOCK = registerBlock("ice_copper_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(5f, 6f).requiresCorrectToolForDrops()));
    /**
     * Translucent like vanilla ice; its model uses the translucent render type.
     */
    public static final DeferredBlock<Block> CRYSTAL_ICE = registerBlock("crystal_ice",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.ICE).noOcclusion()));
    /**
     * A full copy of vanilla packed ice, so it stays opaque, unlike CRYSTAL_ICE with its occlusion
     * turned off.
     */
    public static final DeferredBlock<Block> PACKED_CRYSTAL_ICE = registerBlock("packed_crystal_ice",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.PACKED_ICE)));
    /**
     * requiresCorrectToolForDrops means that breaking the block with a tool that block tags do not
     * mark as correct for it yields no drops. Every entry here sets it except the two ice copies.
     */
    public static final DeferredBlock<Block> ICE_SAPPHIRE_ORE = registerBlock("ice_sapphire_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(4f, 3f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> FROSTITE_BLOCK = registerBlock("frostite_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(10f, 1200f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> FROSTITE_ORE = registerBlock("frostite_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(8f, 1200f).requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> FROSTITE_DEEPSLATE_ORE = registerBlock("frostite_deepslate_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(10f, 1200f).requiresCorrectToolForDrops()));

    /**
     * Keeps the concrete block type in the returned handle, so MAGILITE_SLAB is a
     * DeferredBlock<SlabBlock> and not a plain Block.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        // The item supplier calls toReturn.get() only when the item is built. Blocks register
        // before items, so the block exists by then.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    /**
     * Must be given the mod event bus during mod construction, like the other registers.
     */
    public static void register(IEventBus eventBus) {
        // Only the blocks go on the bus here. Their items sit in ModItems.ITEMS and are registered
        // through ModItems.register.
        BLOCKS.register(eventBus);
    }
}
