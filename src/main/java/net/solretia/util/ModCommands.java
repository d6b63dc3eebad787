/*
 * Registers operator-only commands: six hand fixed sets of items to the player who runs them, and
 * one builds a row of solid cubes from a list of block IDs. register ties each literal to one
 * private handler and requires permission level 2. Every give handler checks that the source is a
 * server player, then returns 1 on success or 0 on failure as the Brigadier result. The cube
 * command reads its five arguments and resolves every block ID before it places anything. It then
 * builds one cube per block, stepping along the chosen axis.
 */
package net.solretia.util;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.server.command.EnumArgument;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;

public class ModCommands {
    /**
     * Each give literal takes no arguments. The cube command needs all five arguments in the order
     * startPos, blocks, cubeSize, spacing, direction, because only the innermost node carries
     * executes, so shorter input is rejected as incomplete. cubeSize is at least 1 and spacing is
     * at least 0; both have no upper limit.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Команды для выдачи предметов
        dispatcher.register(Commands.literal("give_adamantite")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveAdamantiteItems));

        dispatcher.register(Commands.literal("give_chorelite")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveChoreliteItems));

        dispatcher.register(Commands.literal("give_magilite")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveMagiliteItems));

        dispatcher.register(Commands.literal("give_invisible_frame")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveInvisibleFrame));

        dispatcher.register(Commands.literal("give_frostite")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveFrostiteItems));

        dispatcher.register(Commands.literal("give_frostite_greatsword")
                .requires(source -> source.hasPermission(2))
                .executes(ModCommands::giveFrostiteGreatsword));

        // Команда для генерации кубов
        dispatcher.register(Commands.literal("generate_example_cubes")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("startPos", BlockPosArgument.blockPos())
                        .then(Commands.argument("blocks", StringArgumentType.string())
                                .then(Commands.argument("cubeSize", IntegerArgumentType.integer(1))
                                        .then(Commands.argument("spacing", IntegerArgumentType.integer(0))
                                                .then(Commands.argument("direction", EnumArgument.enumArgument(Direction.class))
                                                        .executes(ModCommands::generateExampleCubes)))))));
    }

    // Направления, в которых выстраиваются кубы
    enum Direction {
        /**
         * Parsed by constant name from the direction argument. NORTH and WEST step toward negative
         * z and x, while SOUTH and EAST step toward positive z and x.
         */
        NORTH, SOUTH, EAST, WEST
    }

    /**
     * Returns 1 once every cube is placed. It returns 0 after sending a failure message for a
     * malformed or unknown block ID, or for any exception thrown while reading arguments or
     * placing blocks.
     */
    private static int generateExampleCubes(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();

        try {
            BlockPos startPos = BlockPosArgument.getBlockPos(context, "startPos");
            String blocksStr = context.getArgument("blocks", String.class);
            int cubeSize = context.getArgument("cubeSize", Integer.class);
            int spacing = context.getArgument("spacing", Integer.class);
            Direction direction = context.getArgument("direction", Direction.class);

            // Парсинг блоков
            String[] blockNames = blocksStr.split(",");
            // Holds one block per comma-separated name, in the same order, so index i picks both
            // the block and the cube slot. The blocks argument is a Brigadier quotable string, so
            // a list that contains commas or colons must be wrapped in double quotes.
            Block[] blocks = new Block[blockNames.length];
            for (int i = 0; i < blockNames.length; i++) {
                String blockName = blockNames[i].trim();
                // tryParse returns null for text that is not a valid resource location, such as
                // one with uppercase letters. A name without a namespace, like stone, resolves to
                // minecraft:stone.
                ResourceLocation blockId = ResourceLocation.tryParse(blockName);
                if (blockId == null) {
                    source.sendFailure(Component.literal("§cНекорректный формат ID блока: " + blockName));
                    return 0;
                }
                // The block registry hands out air for an unknown ID, so the look-up is optional.
                blocks[i] = level.registryAccess().registryOrThrow(Registries.BLOCK).getOptional(blockId).orElse(null);
                // Validation finishes for the whole list before any placement, so a single bad
                // name in the list leaves the world untouched.
                if (blocks[i] == null) {
                    source.sendFailure(Component.literal("§cНеизвестный блок: " + blockName));
                    return 0;
                }
            }

            // Генерация кубов
            int startX = startPos.getX();
            int startY = startPos.getY();
            int startZ = startPos.getZ();

            for (int i = 0; i < blocks.length; i++) {
                // Cubes sit cubeSize + spacing apart along the axis. With cubeSize 3 and spacing
                // 1, the cubes start at offsets 0, 4 and 8, so each cube fills 3 blocks and leaves
                // a 1-block gap before the next.
                int offset = i * (cubeSize + spacing);

                // Определение позиции на основе выбранного направления
                switch (direction) {
                    // Only the corner moves with the direction; generateCube always fills toward
                    // +x, +y and +z. For NORTH with size 3 and offset 4, the second cube spans
                    // startZ-4 to startZ-2, which leaves startZ-1 empty.
                    case NORTH:
                        generateCube(level, startX, startY, startZ - offset, cubeSize, blocks[i]);
                        break;
                    case SOUTH:
                        generateCube(level, startX, startY, startZ + offset, cubeSize, blocks[i]);
                        break;
                    case EAST:
                        generateCube(level, startX + offset, startY, startZ, cubeSize, blocks[i]);
                        break;
                    case WEST:
                        generateCube(level, startX - offset, startY, startZ, cubeSize, blocks[i]);
                        break;
                }
            }

            // Passing false keeps the success message from being broadcast to other operators.
            source.sendSuccess(() -> Component.literal("§aСгенерированы кубы!"), false);
            return 1;
        } catch (Exception e) {
            // If an exception is thrown partway through placement, any cubes already set stay in
            // the world.
            source.sendFailure(Component.literal("§cОшибка при выполнении команды: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Fills a size × size × size cube whose minimum corner is the given coordinates, placing each
     * block's default state. It makes size cubed placements, for example 27 when size is 3.
     */
    private static void generateCube(Level level, int startX, int startY, int startZ, int size, Block block) {
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                for (int z = 0; z < size; z++) {
                    // setBlockAndUpdate notifies neighbouring blocks and sends the change to
                    // clients for every position.
                    level.setBlockAndUpdate(
                            new BlockPos(startX + x, startY + y, startZ + z),
                            block.defaultBlockState()
                    );
                }
            }
        }
    }

    /**
     * Gives materials and blocks in stacks of 64 and each tool once. This set includes the
     * greatsword that give_frostite_greatsword also hands out alone.
     */
    private static int giveFrostiteItems(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // A source with no entity, such as the server console, or a non-player entity falls
        // through to the failure message.
        if (source.getEntity() instanceof ServerPlayer player) {
            // Materials
            player.addItem(new ItemStack(ModItems.FROSTITE.get(), 64));
            player.addItem(new ItemStack(ModItems.FROSTITE_INGOT.get(), 64));
            player.addItem(new ItemStack(ModItems.ICE_SAPPHIRE.get(), 64));
            player.addItem(new ItemStack(ModItems.ICE_SAPPHIRE_SHARD.get(), 64));

            // Frostite tools
            player.addItem(new ItemStack(ModItems.FROSTITE_SWORD.get()));
            player.addItem(new ItemStack(ModItems.FROSTITE_PICKAXE.get()));
            player.addItem(new ItemStack(ModItems.FROSTITE_AXE.get()));
            player.addItem(new ItemStack(ModItems.FROSTITE_SHOVEL.get()));
            player.addItem(new ItemStack(ModItems.FROSTITE_HOE.get()));

            // Frostite great sword
            player.addItem(new ItemStack(ModItems.FROSTITE_GREATSWORD.get()));

            // Ice copper tools
            player.addItem(new ItemStack(ModItems.ICE_COPPER_SWORD.get()));
            player.addItem(new ItemStack(ModItems.ICE_COPPER_PICKAXE.get()));
            player.addItem(new ItemStack(ModItems.ICE_COPPER_AXE.get()));
            player.addItem(new ItemStack(ModItems.ICE_COPPER_SHOVEL.get()));
            player.addItem(new ItemStack(ModItems.ICE_COPPER_HOE.get()));

            // Blocks
            player.addItem(new ItemStack(ModBlocks.FROSTITE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.FROSTITE_DEEPSLATE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.FROSTITE_BLOCK.get(), 64));

            source.sendSuccess(() -> Component.literal("§bВыданы все фроститовые предметы!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }


    /**
     * Gives 64 each of the base materials, rods and blocks, 16 each of runes and frames, and one
     * of each tool and the slayer weapon.
     */
    private static int giveAdamantiteItems(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {

            player.addItem(new ItemStack(ModItems.ADAMANTITE.get(), 64));
            player.addItem(new ItemStack(ModItems.ADAMANTITE_INGOT.get(), 64));
            player.addItem(new ItemStack(ModItems.COOLED_ADAMANTITE_INGOT.get(), 64));
            player.addItem(new ItemStack(ModItems.COOLED_ADAMANTITE_ROD.get(), 64));
            player.addItem(new ItemStack(ModItems.OMEGA_RUNE.get(), 16));
            player.addItem(new ItemStack(ModItems.COOLED_ADAMANTITE_FRAME.get(), 16));

            player.addItem(new ItemStack(ModItems.ADAMANTITE_SWORD.get()));
            player.addItem(new ItemStack(ModItems.ADAMANTITE_PICKAXE.get()));
            player.addItem(new ItemStack(ModItems.ADAMANTITE_AXE.get()));
            player.addItem(new ItemStack(ModItems.ADAMANTITE_SHOVEL.get()));
            player.addItem(new ItemStack(ModItems.ADAMANTITE_HOE.get()));

            player.addItem(new ItemStack(ModItems.ADAMANTITE_MONSTER_SLAYER.get()));

            player.addItem(new ItemStack(ModBlocks.ADAMANTITE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.ADAMANTITE_DEEPSLATE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.ADAMANTITE_BLOCK.get(), 64));
            player.addItem(new ItemStack(ModBlocks.COOLED_ADAMANTITE_BLOCK.get(), 64));

            source.sendSuccess(() -> Component.literal("§cВыданы все адамантитовые предметы!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }

    /**
     * Gives 64 of each material and block, 16 alloy, and one of each tool and the named sword.
     */
    private static int giveChoreliteItems(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {

            player.addItem(new ItemStack(ModItems.CHORELITE.get(), 64));
            player.addItem(new ItemStack(ModItems.CHORELITE_INGOT.get(), 64));
            player.addItem(new ItemStack(ModItems.CHORELITE_INGOT_PIECE.get(), 64));
            player.addItem(new ItemStack(ModItems.CHORELITE_ALLOY.get(), 16));

            player.addItem(new ItemStack(ModItems.CHORELITE_SWORD.get()));
            player.addItem(new ItemStack(ModItems.CHORELITE_PICKAXE.get()));
            player.addItem(new ItemStack(ModItems.CHORELITE_AXE.get()));
            player.addItem(new ItemStack(ModItems.CHORELITE_SHOVEL.get()));
            player.addItem(new ItemStack(ModItems.CHORELITE_HOE.get()));

            player.addItem(new ItemStack(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD.get()));

            player.addItem(new ItemStack(ModBlocks.CHORELITE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.CHORELITE_DEEPSLATE_ORE.get(), 64));
            player.addItem(new ItemStack(ModBlocks.CHORELITE_BLOCK.get(), 64));

            source.sendSuccess(() -> Component.literal("§6Выданы все хорелитовые предметы!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }

    /**
     * Gives 64 ingots and 64 of each block, 16 of each secondary material, 8 of each cage, and one
     * of each tool.
     */
    private static int giveMagiliteItems(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {
            player.addItem(new ItemStack(ModItems.MAGILITE_INGOT.get(), 64));
            player.addItem(new ItemStack(ModItems.CHARGED_MAGILITE_INGOT.get(), 16));
            player.addItem(new ItemStack(ModItems.ANCIENT_FIRE.get(), 16));
            player.addItem(new ItemStack(ModItems.SPIRIT_ASHES.get(), 16));
            player.addItem(new ItemStack(ModItems.ICED_OBSIDIAN_SHARD.get(), 16));

            player.addItem(new ItemStack(ModItems.DIMENSIONAL_CAGE.get(), 8));

            player.addItem(new ItemStack(ModItems.END_ENERGY_CAGE.get(), 8));

            player.addItem(new ItemStack(ModItems.MAGILITE_SWORD.get()));
            player.addItem(new ItemStack(ModItems.MAGILITE_PICKAXE.get()));
            player.addItem(new ItemStack(ModItems.MAGILITE_AXE.get()));
            player.addItem(new ItemStack(ModItems.MAGILITE_SHOVEL.get()));
            player.addItem(new ItemStack(ModItems.MAGILITE_HOE.get()));

            player.addItem(new ItemStack(ModBlocks.MAGILITE_BLOCK.get(), 64));
            player.addItem(new ItemStack(ModBlocks.MAGILITE_COLUMN.get(), 64));
            player.addItem(new ItemStack(ModBlocks.MAGILITE_SLAB.get(), 64));

            source.sendSuccess(() -> Component.literal("§5Выданы все магилитовые предметы!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }

    /**
     * Gives one stack of 16 vanilla item frames whose entity data sets Invisible to true, which a
     * placed frame loads. The data sits on the stack, so all 16 frames share it.
     */
    private static int giveInvisibleFrame(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {
            ItemStack invisibleFrame = new ItemStack(Items.ITEM_FRAME, 16);

            // Besides the flag, the entity tag names the item frame type.
            CompoundTag entityTag = new CompoundTag();
            entityTag.putString("id", "minecraft:item_frame");
            entityTag.putBoolean("Invisible", true);

            // Setting ENTITY_DATA replaces any entity data already on the stack.
            invisibleFrame.set(DataComponents.ENTITY_DATA, CustomData.of(entityTag));
            player.addItem(invisibleFrame);

            source.sendSuccess(() -> Component.literal("§bВыданы невидимые рамки!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }

    /**
     * Hands out a single greatsword, with the same player check and result codes as the other give
     * handlers.
     */
    private static int giveFrostiteGreatsword(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getEntity() instanceof ServerPlayer player) {
            player.addItem(new ItemStack(ModItems.FROSTITE_GREATSWORD.get()));
            source.sendSuccess(() -> Component.literal("§bВыдан Frostite Greatsword!"), false);
            return 1;
        }
        source.sendFailure(Component.literal("§cКоманда может быть использована только игроком!"));
        return 0;
    }
}
