// Stand-in for Minecraft's RecipeType: the kinds of recipe the mod looks up (smelting), each with
// the reader for its JSON "type" (the game keeps that in the recipe serializer).
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

public final class RecipeType<T> {
    static final Map<String, RecipeType<?>> BY_JSON_TYPE = new LinkedHashMap<>();
    public static final RecipeType<SmeltingRecipe> SMELTING = register("minecraft:smelting", SmeltingRecipe::fromJson);

    private final String id;
    final Function<JsonObject, T> reader;

    private RecipeType(String id, Function<JsonObject, T> reader) {
        this.id = id;
        this.reader = reader;
    }

    private static <T> RecipeType<T> register(String id, Function<JsonObject, T> reader) {
        RecipeType<T> type = new RecipeType<>(id, reader);
        BY_JSON_TYPE.put(id, type);
        return type;
    }

    @Override
    public String toString() {
        return id;
    }
}
