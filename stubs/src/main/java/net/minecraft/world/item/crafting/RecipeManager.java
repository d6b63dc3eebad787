// Stand-in for Minecraft's RecipeManager: reads every data/<ns>/recipe/**.json on the classpath (the
// mod's generated recipes included) of the types this stand-in knows, in id order.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        Map<String, Path> files = new TreeMap<>();
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file")) {
                    continue; // the mod and its data sit in folders on this stand-in's classpath
                }
                Path data = Path.of(url.toURI());
                try (Stream<Path> walk = Files.walk(data)) {
                    walk.filter(p -> p.toString().endsWith(".json")).forEach(p -> {
                        String[] parts = data.relativize(p).toString().replace('\\', '/').split("/", 3);
                        if (parts.length == 3 && parts[1].equals("recipe")) {
                            files.putIfAbsent(parts[0] + ":" + parts[2].substring(0, parts[2].length() - 5), p);
                        }
                    });
                }
            }
            for (Map.Entry<String, Path> file : files.entrySet()) {
                JsonObject json;
                try (Reader reader = Files.newBufferedReader(file.getValue(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                RecipeType<?> type = RecipeType.BY_JSON_TYPE.get(json.get("type").getAsString());
                if (type != null) {
                    byType.computeIfAbsent(type, t -> new ArrayList<>())
                            .add(new RecipeHolder<>(ResourceLocation.parse(file.getKey()), type.reader.apply(json)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return (List<RecipeHolder<T>>) (List<?>) List.copyOf(byType.getOrDefault(type, List.of()));
    }
}
