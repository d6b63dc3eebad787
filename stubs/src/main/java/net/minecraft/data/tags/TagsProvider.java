// Stand-in for Minecraft's TagsProvider (with NeoForge's additions the mod calls): collects the
// entries of each tag and writes data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    protected final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final CompletableFuture<TagLookup<T>> contentsDone = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                           @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + registryKey.location().getPath());
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    /** The same appender for every call with one key, so entries from several calls add up. */
    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.location(), id -> new TagAppender<>(BuiltInRegistries.byKey(registryKey)));
    }

    /** Completes once this provider has run, with the tags it wrote. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contentsDone;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            addTags(provider);
            builders.forEach((id, appender) -> {
                JsonObject json = new JsonObject();
                json.add("values", appender.values);
                if (!appender.remove.isEmpty()) {
                    json.add("remove", appender.remove);
                }
                DataProvider.saveStable(output, json, pathProvider.json(id));
            });
            contentsDone.complete(key -> builders.containsKey(key.location()));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    public interface TagLookup<T> {
        boolean contains(TagKey<T> key);
    }

    public static class TagAppender<T> {
        private final Registry<T> registry;
        private final JsonArray values = new JsonArray();
        private final JsonArray remove = new JsonArray();

        TagAppender(Registry<T> registry) {
            this.registry = registry;
        }

        @SafeVarargs
        public final TagAppender<T> add(T... entries) {
            for (T entry : entries) {
                ResourceLocation id = registry.getKey(entry);
                if (id == null) {
                    throw new IllegalArgumentException("Unregistered entry " + entry + " in a tag");
                }
                values.add(id.toString());
            }
            return this;
        }

        /**
         * Writes the reference unchecked; the game's provider fails when a referenced tag is
         * neither built by it nor known to exist.
         */
        public TagAppender<T> addTag(TagKey<T> tag) {
            values.add("#" + tag.location());
            return this;
        }

        public TagAppender<T> remove(TagKey<T> tag) {
            remove.add("#" + tag.location());
            return this;
        }
    }
}
