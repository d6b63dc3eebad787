// Stand-in for NeoForge's BlockStateProvider: writes assets/<ns>/blockstates/<block>.json and the
// block and item models made through models() and itemModels().
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final Map<ResourceLocation, JsonObject> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput.PathProvider blockstatePathProvider;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.blockstatePathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        blockModels.generateAll(cache);
        itemModels.generateAll(cache);
        registeredBlocks.forEach((id, json) -> DataProvider.saveStable(cache, json, blockstatePathProvider.json(id)));
        // The future returned here is already complete and ignores whatever saveStable returns;
        // the game's run combines those save futures with allOf.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "block/" + name.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(BuiltInRegistries.BLOCK.getKey(block).getPath(), blockTexture(block));
    }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0, 0));
        register(block, variants);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels().getBuilder(BuiltInRegistries.BLOCK.getKey(block).getPath()).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    public void slabBlock(SlabBlock block, ModelFile bottom, ModelFile top, ModelFile doubleslab) {
        JsonObject variants = new JsonObject();
        variants.add("type=bottom", variant(bottom, 0, 0));
        variants.add("type=double", variant(doubleslab, 0, 0));
        variants.add("type=top", variant(top, 0, 0));
        register(block, variants);
    }

    /** Upright on the y axis; the horizontal model tipped over for z, and turned a quarter for x. */
    public void axisBlock(RotatedPillarBlock block, ModelFile vertical, ModelFile horizontal) {
        JsonObject variants = new JsonObject();
        variants.add("axis=x", variant(horizontal, 90, 90));
        variants.add("axis=y", variant(vertical, 0, 0));
        variants.add("axis=z", variant(horizontal, 90, 0));
        register(block, variants);
    }

    private void register(Block block, JsonObject variants) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (registeredBlocks.containsKey(id)) {
            throw new IllegalStateException("Block state for " + id + " is already registered");
        }
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        registeredBlocks.put(id, json);
    }

    private static JsonObject variant(ModelFile model, int x, int y) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (x != 0) {
            json.addProperty("x", x);
        }
        if (y != 0) {
            json.addProperty("y", y);
        }
        return json;
    }
}
