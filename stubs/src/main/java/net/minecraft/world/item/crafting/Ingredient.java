// Stand-in for Minecraft's Ingredient: a recipe input that accepts any of its items.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike item : items) {
            list.add(item.asItem());
        }
        return new Ingredient(list);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches nothing here, while the game's matches an empty stack.
        return stack != null && items.stream().anyMatch(stack::is);
    }

    /** {"item": id} for one item, an array of those for several, as recipe files hold it. */
    public JsonElement toJson() {
        JsonArray array = new JsonArray();
        for (Item item : items) {
            JsonObject json = new JsonObject();
            json.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
            array.add(json);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    public static Ingredient fromJson(JsonElement json) {
        List<Item> list = new ArrayList<>();
        // Each entry must be an object with an item id; tag entries, which the game's recipes may
        // use, are not read.
        for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsJsonObject().get("item").getAsString());
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item == null) {
                throw new IllegalArgumentException("Unknown item '" + id + "'");
            }
            list.add(item);
        }
        return new Ingredient(list);
    }
}
