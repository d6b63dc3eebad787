// Stand-in for Minecraft's server Main: a console that runs commands typed on standard input.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the server (mod loaded, overworld and End, one operator player), then runs each line of
 * standard input as a command of that player and prints what came of it: the messages the player
 * got, the items it gained or lost ("+N id") and the blocks set ("set x y z id").
 */
public class Main {
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.getPlayer();
        List<String> changes = new ArrayList<>();
        for (Level level : List.of(server.overworld(), server.getLevel(Level.END))) {
            level.setChangeListener((pos, state) -> changes.add("set " + pos.getX() + " " + pos.getY() + " " + pos.getZ()
                    + " " + BuiltInRegistries.BLOCK.getKey(state.getBlock())));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            int seen = player.getReceivedMessages().size();
            Map<Item, Integer> before = count(player.getInventory());
            changes.clear();
            out.println("> " + line);
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            List<Component> messages = player.getReceivedMessages();
            for (Component message : messages.subList(seen, messages.size())) {
                out.println(message.getString().replaceAll("§.", ""));
            }
            Map<Item, Integer> after = count(player.getInventory());
            before.keySet().forEach(item -> after.putIfAbsent(item, 0));
            after.forEach((item, n) -> {
                int diff = n - before.getOrDefault(item, 0);
                if (diff != 0) out.println((diff > 0 ? "+" : "") + diff + " " + BuiltInRegistries.ITEM.getKey(item));
            });
            changes.forEach(out::println);
        }
    }

    private static Map<Item, Integer> count(Inventory inventory) {
        Map<Item, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
        return counts;
    }
}
