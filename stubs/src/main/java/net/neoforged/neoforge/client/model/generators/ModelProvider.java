// Stand-in for NeoForge's ModelProvider: model builders of one folder ("block" or "item"), written
// to assets/<ns>/models/<folder>/<name>.json.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider implements DataProvider {
    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, ModelBuilder> generatedModels = new LinkedHashMap<>();
    private final PackOutput.PathProvider pathProvider;

    protected ModelProvider(PackOutput output, String modid, String folder, ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.modid = modid;
        this.folder = folder;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** A bare name goes into this provider's folder and namespace; the same name gives the same builder. */
    public ModelBuilder getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? ResourceLocation.parse(path) : modLoc(path);
        if (!loc.getPath().contains("/")) {
            loc = ResourceLocation.fromNamespaceAndPath(loc.getNamespace(), folder + "/" + loc.getPath());
        }
        return generatedModels.computeIfAbsent(loc, l -> new ModelBuilder(l, existingFileHelper));
    }

    /**
     * The parent is taken unchecked here, while NeoForge's provider throws when the parent model
     * is not among the known resources.
     */
    public ModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        // Returns an already completed future without waiting on the writes, unlike NeoForge's
        // provider, which returns a future of all of them.
        generateAll(cache);
        return CompletableFuture.completedFuture(null);
    }

    void generateAll(CachedOutput cache) {
        generatedModels.forEach((loc, model) -> DataProvider.saveStable(cache, model.toJson(), pathProvider.json(loc)));
    }

    @Override
    public String getName() {
        return "Models (" + folder + "): " + modid;
    }
}
