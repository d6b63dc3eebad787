// Stand-in for NeoForge's ItemModelProvider: item models, flat (item/generated) or held like a tool
// (item/handheld), textured item/<name>.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", existingFileHelper);
    }

    public ModelBuilder basicItem(Item item) {
        return flatItem(item, "item/generated");
    }

    public ModelBuilder handheldItem(Item item) {
        return flatItem(item, "item/handheld");
    }

    private ModelBuilder flatItem(Item item, String parent) {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
        return withExistingParent(key.toString(), mcLoc(parent))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "item/" + key.getPath()));
    }
}
