/*
 * Drives the mod's chat commands through the server's command dispatcher and checks what they do
 * to the player's inventory and the world, and what they report. Each test gets a new server,
 * player and overworld from start; run hands a command line to the server with a chosen source,
 * lastMessage reads what the player was sent, count totals an item over the inventory, and printed
 * captures what console sources write to System.out. The last test instead feeds the console entry
 * point commands on System.in.
 */
package net.solretia.util;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ModCommandsTest {
    /**
     * Recreated before every test by start, so no inventory or block state carries over between
     * tests.
     */
    private MinecraftServer server;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        server = new MinecraftServer();
        player = server.getPlayer();
        level = server.overworld();
    }

    /**
     * The tests pass lines both with and without a leading slash; performPrefixedCommand accepts
     * either.
     */
    private void run(CommandSourceStack source, String command) {
        server.getCommands().performPrefixedCommand(source, command);
    }

    /**
     * Empty string when nothing was received, so startsWith and contains checks fail as assertions
     * instead of throwing.
     */
    private String lastMessage() {
        List<Component> messages = player.getReceivedMessages();
        return messages.isEmpty() ? "" : messages.getLast().getString();
    }

    /**
     * Sums over every slot, so the total holds however the given stacks were spread; 0 when the
     * item is absent.
     */
    private int count(Item item) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            if (player.getInventory().getItem(i).is(item)) n += player.getInventory().getItem(i).getCount();
        }
        return n;
    }

    /** Runs the action and returns what it printed, as the console source prints its messages. */
    private static String printed(Runnable action) {
        // System.out is global, so it is put back in finally even when the action throws, or later
        // output would go into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush with UTF-8, so the Cyrillic messages reach the buffer whole and decode back
        // with the same charset.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * Each command is tried from three sources: a player source at permission level 1, the server
     * console, and the player's own source; only the last may give items.
     */
    @ParameterizedTest
    @CsvSource({
            "give_adamantite, overpoweredweapons:adamantite_ingot, 64",
            "give_chorelite, overpoweredweapons:chorelite_alloy, 16",
            "give_magilite, overpoweredweapons:dimensional_cage, 8",
            "give_frostite, overpoweredweapons:ice_sapphire_shard, 64",
            "give_frostite_greatsword, overpoweredweapons:frostite_greatsword, 1",
            "give_invisible_frame, minecraft:item_frame, 16"})
    void giveCommandsGiveThePlayerItsStacksAtLevelTwo(String command, String id, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));

        // The last argument is permission level 1; the test expects the command not to exist at
        // that level, so nothing is given and the reply is Unknown command rather than a
        // permission error.
        run(new CommandSourceStack(server, level, player.position(), player, 1), command);
        assertEquals(0, count(item));
        assertTrue(lastMessage().startsWith("Unknown command"), lastMessage());

        // The console source has no player, so the command refuses with its player-only message,
        // which the console prints to System.out instead of sending as chat.
        String console = printed(() -> run(server.createCommandSourceStack(), command));
        assertTrue(console.contains("Команда может быть использована только игроком!"), console);

        run(player.createCommandSourceStack(), "/" + command);
        assertEquals(count, count(item));
        assertTrue(lastMessage().contains("Выдан"), lastMessage());
    }

    @Test
    void invisibleFramesHangInvisible() {
        // The give lands in slot 0 of the empty inventory; using that stack on the stone's north
        // face should hang one frame.
        run(player.createCommandSourceStack(), "/give_invisible_frame");
        ItemStack frames = player.getInventory().getItem(0);
        assertTrue(frames.is(Items.ITEM_FRAME));
        player.setItemInHand(InteractionHand.MAIN_HAND, frames);
        BlockPos wall = new BlockPos(0, 64, 3);
        level.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        player.gameMode.useItemOn(player, level, frames, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64.5, 3), Direction.NORTH, wall));
        // The frame entity hangs against the wall rather than inside it, so the search box is the
        // wall block grown by one each way.
        List<ItemFrame> hung = level.getEntitiesOfClass(ItemFrame.class, new AABB(wall).inflate(1));
        assertEquals(1, hung.size());
        assertTrue(hung.getFirst().isInvisible());
    }

    @Test
    void generateExampleCubesFillsOneCubePerBlockInARow() {
        // Worked example with side 2, gap 1, heading WEST: stone fills x 0..1, y 64..65, z 0..1,
        // and dirt starts 3 blocks west at x -3..-2; the air checks cover the gap at x -1, the
        // block past the first cube at x 2, and above it at y 66.
        run(player.createCommandSourceStack(),
                "/generate_example_cubes 0 64 0 \"minecraft:stone, minecraft:dirt\" 2 1 WEST");

        assertEquals("§aСгенерированы кубы!", lastMessage());
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(1, 65, 1)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(-3, 64, 0)).is(Blocks.DIRT));
        assertTrue(level.getBlockState(new BlockPos(-2, 65, 1)).is(Blocks.DIRT));
        for (BlockPos empty : List.of(new BlockPos(-1, 64, 0), new BlockPos(2, 64, 0), new BlockPos(0, 66, 0))) {
            assertTrue(level.getBlockState(empty).isAir(), empty.toString());
        }
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "minecraft:stone,minecraft:no_such_block | Неизвестный блок: minecraft:no_such_block",
            "minecraft:stone,Bad:Id | Некорректный формат ID блока: Bad:Id"})
    void generateExampleCubesFailsOnABadIdWithTheWorldUntouched(String blocks, String failure) {
        // Stone is valid in both rows, yet the world must stay air, so every ID has to be checked
        // before any block is set; upper-case letters make Bad:Id a format error rather than an
        // unknown block.
        run(player.createCommandSourceStack(), "/generate_example_cubes 0 64 0 \"" + blocks + "\" 2 1 EAST");

        // §c is the game's red colour code for failures, where success uses §a.
        assertEquals("§c" + failure, lastMessage());
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).isAir());
    }

    @Test
    void consoleMainPrintsWhatEachCommandDid() {
        InputStream in = System.in;
        // Two command lines on System.in; Main.main is expected to run both, print each step and
        // return once input ends, or the test would hang.
        System.setIn(new ByteArrayInputStream(("/give_adamantite\n"
                + "/generate_example_cubes 0 64 0 \"minecraft:stone,minecraft:dirt\" 2 1 EAST\n").getBytes(StandardCharsets.UTF_8)));
        String out;
        try {
            out = printed(() -> {
                try {
                    Main.main(new String[0]);
                } catch (Exception e) {
                    // Runnable cannot throw checked exceptions, so any from main becomes an
                    // AssertionError and fails the test.
                    throw new AssertionError(e);
                }
            });
        } finally {
            System.setIn(in);
        }

        // With EAST the dirt cube spans x 3..4, so its last block is set at 4 65 1; each line must
        // match a whole output line, not just appear inside one.
        for (String line : List.of("Выданы все адамантитовые предметы!", "+64 overpoweredweapons:adamantite_ingot",
                "+1 overpoweredweapons:adamantite_monster_slayer", "Сгенерированы кубы!",
                "set 0 64 0 minecraft:stone", "set 4 65 1 minecraft:dirt")) {
            assertTrue(out.lines().anyMatch(line::equals), line + " missing from:\n" + out);
        }
    }
}
