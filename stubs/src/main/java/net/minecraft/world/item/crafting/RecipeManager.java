// Stand-in for Minecraft's RecipeManager: reads every data/<ns>/recipe/**.json on the classpath (the
// mod's generated recipes included), from folders or jars, of the types this stand-in knows, in id order.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new HashMap<>();

    public RecipeManager() {
        Map<String, JsonObject> recipes = new TreeMap<>();
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                // The data folder of a directory on the classpath, or of a mod jar.
                try (FileSystem jar = url.getProtocol().equals("jar") ? FileSystems.newFileSystem(url.toURI(), Map.of()) : null;
                     Stream<Path> walk = Files.walk(jar != null ? jar.getPath("/data") : Path.of(url.toURI()))) {
                    for (Path p : walk.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path data = jar != null ? jar.getPath("/data") : Path.of(url.toURI());
                        String[] parts = data.relativize(p).toString().replace('\\', '/').split("/", 3);
                        String id = parts.length == 3 && parts[1].equals("recipe") ? parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5) : null;
                        // For a duplicate id, the first classpath root wins; in the game, the
                        // later data pack overrides.
                        if (id != null && !recipes.containsKey(id)) {
                            try (Reader reader = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                                // Invalid JSON throws here and ends all loading; the game logs the
                                // bad recipe and skips it.
                                recipes.put(id, JsonParser.parseReader(reader).getAsJsonObject());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        recipes.forEach((id, json) -> {
            // A missing type or a failing reader also throws, where the game skips the one recipe.
            RecipeType<?> type = RecipeType.BY_JSON_TYPE.get(json.get("type").getAsString());
            if (type != null) {
                byType.computeIfAbsent(type, t -> new ArrayList<>()).add(new RecipeHolder<>(ResourceLocation.parse(id), type.reader.apply(json)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return (List<RecipeHolder<T>>) (List<?>) List.copyOf(byType.getOrDefault(type, List.of()));
    }
}
