/*
 * Generates the blockstate, block model and item model files for this mod's blocks during data
 * generation. The NeoForge provider calls registerStatesAndModels, which sends each DeferredBlock
 * to one of four helpers according to its shape: full cube, translucent cube, slab or pillar. Each
 * helper builds its model names and texture paths from the block's registry path under the
 * "overpoweredweapons" namespace, then writes the blockstate and a matching item model.
 */
package net.solretia.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.solretia.block.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The namespace string passed here is the one modLoc uses for every texture and model path
        // built below.
        super(output, "overpoweredweapons", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Adamantite blocks
        blockWithItem(ModBlocks.ADAMANTITE_ORE);
        blockWithItem(ModBlocks.ADAMANTITE_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.ADAMANTITE_BLOCK);
        blockWithItem(ModBlocks.COOLED_ADAMANTITE_BLOCK);

        // Chorelite blocks
        blockWithItem(ModBlocks.CHORELITE_ORE);
        blockWithItem(ModBlocks.CHORELITE_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.CHORELITE_BLOCK);

        // Magilite blocks
        blockWithItem(ModBlocks.MAGILITE_BLOCK);
        // Slabs read two textures, <path>_side and <path>_top, rather than the single <path>
        // texture a cube uses.
        slabWithItem(ModBlocks.MAGILITE_SLAB);
        // Passing true gives the column a separate horizontal model for its x and z axis states.
        pillarWithItem(ModBlocks.MAGILITE_COLUMN, true);

        // Frostite & Ice copper blocks
        blockWithItem(ModBlocks.ICE_COPPER_BLOCK);
        // Crystal ice is the only block here built with a translucent render type.
        translucentBlockWithItem(ModBlocks.CRYSTAL_ICE);
        blockWithItem(ModBlocks.PACKED_CRYSTAL_ICE);
        blockWithItem(ModBlocks.ICE_SAPPHIRE_ORE);
        blockWithItem(ModBlocks.FROSTITE_ORE);
        blockWithItem(ModBlocks.FROSTITE_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.FROSTITE_BLOCK);
    }

    private void blockWithItem(DeferredBlock<? extends Block> block) {
        // cubeAll points all six faces at the texture block/<registry path>. simpleBlockWithItem
        // writes a blockstate with a single variant and an item model whose parent is that block
        // model.
        simpleBlockWithItem(block.get(), cubeAll(block.get()));
    }

    private void translucentBlockWithItem(DeferredBlock<? extends Block> block) {
        // The registry path, for example "crystal_ice", is used as both the model name and the
        // texture name.
        String blockName = block.getId().getPath();
        // The render type is written into the model file; without it the block renders with the
        // default solid type, so transparent pixels would not blend.
        ModelFile model = models().cubeAll(blockName, modLoc("block/" + blockName))
                .renderType("minecraft:translucent");
        simpleBlockWithItem(block.get(), model);
    }

    private void slabWithItem(DeferredBlock<? extends SlabBlock> block) {
        SlabBlock slabBlock = block.get();
        String blockName = block.getId().getPath();
        // For MAGILITE_SLAB this gives block/magilite_slab_side and block/magilite_slab_top.
        ResourceLocation sideTexture = modLoc("block/" + blockName + "_side");
        ResourceLocation topTexture = modLoc("block/" + blockName + "_top");

        // The bottom, top and double models are named <path>, <path>_top and <path>_double. The
        // _top model sits in the models folder, so it does not collide with the texture of the
        // same path.
        ModelFile bottomModel = models().slab(blockName, sideTexture, topTexture, topTexture);
        ModelFile topModel = models().slabTop(blockName + "_top", sideTexture, topTexture, topTexture);
        // Every slab model uses the top texture on both its top and bottom faces.
        ModelFile doubleModel = models().cubeBottomTop(blockName + "_double", sideTexture, topTexture, topTexture);

        // slabBlock maps the slab's type states (bottom, top, double) to the three models in that
        // order.
        slabBlock(slabBlock, bottomModel, topModel, doubleModel);
        // The item model's parent is block/<path>, which is the bottom-slab model, so the item
        // shows as a half slab.
        itemModels().withExistingParent(blockName, modLoc("block/" + blockName));
    }

    private void pillarWithItem(DeferredBlock<? extends RotatedPillarBlock> block, boolean hasHorizontalModel) {
        RotatedPillarBlock pillarBlock = block.get();
        String blockName = block.getId().getPath();
        ResourceLocation sideTexture = modLoc("block/" + blockName + "_side");
        ResourceLocation topTexture = modLoc("block/" + blockName + "_top");

        // cubeColumn puts the side texture on the four sides and the top texture on both ends.
        ModelFile verticalModel = models().cubeColumn(blockName, sideTexture, topTexture);
        if (hasHorizontalModel) {
            ModelFile horizontalModel = models().cubeColumnHorizontal(blockName + "_horizontal", sideTexture, topTexture);
            axisBlock(pillarBlock, verticalModel, horizontalModel);
        } else {
            // With no horizontal model, the x and z states reuse the vertical model rotated, so
            // the texture follows the rotation.
            axisBlock(pillarBlock, verticalModel, verticalModel);
        }

        // The item model's parent is the vertical model.
        itemModels().withExistingParent(blockName, modLoc("block/" + blockName));
    }
}
