// Stand-in for NeoForge's ModelBuilder: one generated model file (parent, render type, textures);
// a texture the resources do not hold fails the run.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public class ModelBuilder extends ModelFile {
    static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType(".png", "textures");
    private final ExistingFileHelper existingFileHelper;
    private final Map<String, String> textures = new LinkedHashMap<>();
    @Nullable
    private ModelFile parent;
    @Nullable
    private ResourceLocation renderType;

    ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * A null parent is accepted here and just leaves "parent" out of the JSON, where NeoForge's
     * builder rejects it.
     */
    public ModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    public ModelBuilder texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, TEXTURE)) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        }
        textures.put(key, texture.toString());
        return this;
    }

    public ModelBuilder renderType(String renderType) {
        this.renderType = ResourceLocation.parse(renderType);
        return this;
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) {
            json.addProperty("parent", parent.getLocation().toString());
        }
        if (renderType != null) {
            json.addProperty("render_type", renderType.toString());
        }
        if (!textures.isEmpty()) {
            JsonObject texturesJson = new JsonObject();
            textures.forEach(texturesJson::addProperty);
            json.add("textures", texturesJson);
        }
        return json;
    }
}
