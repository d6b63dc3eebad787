// Stand-in for Minecraft's loot tables, as far as block drops go: data/<ns>/loot_table/blocks/<id>.json on the
// classpath, each item entry of each pool dropping once (with a set_count function's count when it has one).
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class LootTable {
    private LootTable() {
    }

    public static List<ItemStack> blockDrops(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        List<ItemStack> drops = new ArrayList<>();
        String path = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return drops;
            }
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement pool : table.getAsJsonArray("pools")) {
                for (JsonElement entryElement : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    JsonObject entry = entryElement.getAsJsonObject();
                    // All conditions are skipped, and so are entries of other types such as
                    // alternatives or tags, so each listed item drops every time, unlike in the
                    // game.
                    if (entry.get("type").getAsString().equals("minecraft:item")) {
                        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
                        drops.add(new ItemStack(item, countOf(entry)));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return drops;
    }

    private static int countOf(JsonObject entry) {
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                JsonObject f = function.getAsJsonObject();
                // The number of rolls a pool has is ignored. A ranged count, given as an object
                // rather than a number, falls through to 1 here, where the game rolls it.
                if (f.get("function").getAsString().equals("minecraft:set_count") && f.get("count").isJsonPrimitive()) {
                    return f.get("count").getAsInt();
                }
            }
        }
        return 1;
    }
}
