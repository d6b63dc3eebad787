// Stand-in for Minecraft's tag loading: a tag's members, merged from every data/<ns>/tags/<registry>/<path>.json
// on the classpath, with "#tag" references resolved.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();

    private TagLoader() {
    }

    public static synchronized boolean contains(TagKey<?> tag, ResourceLocation id) {
        return members(tag.registry().location().getPath(), tag.location(), new HashSet<>()).contains(id);
    }

    private static void addEntries(String registry, JsonArray entries, Set<ResourceLocation> into, Set<ResourceLocation> visiting) {
        for (JsonElement value : entries) {
            // Entries marked "required": false are added even when their id isn't registered; the
            // game drops such missing optional entries.
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                into.addAll(members(registry, ResourceLocation.parse(entry.substring(1)), visiting));
            } else {
                into.add(ResourceLocation.parse(entry));
            }
        }
    }

    private static Set<ResourceLocation> members(String registry, ResourceLocation tag, Set<ResourceLocation> visiting) {
        String cacheKey = registry + "/" + tag;
        Set<ResourceLocation> cached = CACHE.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        Set<ResourceLocation> result = new HashSet<>();
        if (!visiting.add(tag)) {
            return result;
        }
        Set<ResourceLocation> removed = new HashSet<>();
        try {
            Enumeration<URL> urls = TagLoader.class.getClassLoader()
                    .getResources("data/" + tag.getNamespace() + "/tags/" + registry + "/" + tag.getPath() + ".json");
            while (urls.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // A file's "replace" flag is not read, so every copy on the classpath is
                    // merged; in the game, "replace": true discards the entries from earlier
                    // packs.
                    addEntries(registry, json.getAsJsonArray("values"), result, visiting);
                    // NeoForge's tag files may also name entries to take out of the merged tag.
                    if (json.has("remove")) {
                        addEntries(registry, json.getAsJsonArray("remove"), removed, visiting);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        result.removeAll(removed);
        CACHE.put(cacheKey, result);
        return result;
    }
}
