// Stand-in for Minecraft's RecipeBuilder: the save paths and unlock criteria every builder shares.
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public abstract class RecipeBuilder {
    protected final RecipeCategory category;
    protected final ItemLike result;
    protected final int count;
    protected final Map<String, Criterion> criteria = new LinkedHashMap<>();
    @Nullable
    protected String group;

    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result;
        this.count = count;
    }

    public RecipeBuilder unlockedBy(String name, Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public RecipeBuilder group(@Nullable String group) {
        this.group = group;
        return this;
    }

    public static ResourceLocation getDefaultRecipeId(ItemLike result) {
        return BuiltInRegistries.ITEM.getKey(result.asItem());
    }

    public void save(RecipeOutput output) {
        save(output, getDefaultRecipeId(result));
    }

    /** A bare id is parsed as the game parses it, so it lands in the minecraft namespace. */
    public void save(RecipeOutput output, String id) {
        ResourceLocation location = ResourceLocation.parse(id);
        if (location.equals(getDefaultRecipeId(result))) {
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        }
        save(output, location);
    }

    public void save(RecipeOutput output, ResourceLocation id) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        // Criteria are only checked for presence here; the game's builders also build an unlock
        // advancement from them, which this stub never produces.
        output.accept(id, toJson(id));
    }

    /** The recipe's JSON; "type" and "category" come first, as in the game's files. */
    protected abstract JsonObject toJson(ResourceLocation id);

    protected JsonObject header(String type, String category) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("category", category);
        if (group != null && !group.isEmpty()) {
            json.addProperty("group", group);
        }
        return json;
    }

    protected JsonObject resultJson() {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", getDefaultRecipeId(result).toString());
        return json;
    }
}
