package net.solretia;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.solretia.block.ModBlocks;
import net.solretia.client.ModEntityRenderers;
import net.solretia.effects.ModEffects;
import net.solretia.entity.ModEntities;
import net.solretia.item.ModCreativeModTabs;
import net.solretia.item.ModItems;
import net.solretia.worldgen.ModFeatures;

/**
 * The mod's entry point. The loader constructs it with the mod event bus, on which every register
 * of the mod is attached before the registry events fire.
 */
@Mod(OverpoweredWeapons.MOD_ID)
public class OverpoweredWeapons {
    public static final String MOD_ID = "overpoweredweapons";

    public OverpoweredWeapons(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModEffects.register(modEventBus);
        ModEntities.register(modEventBus);
        ModFeatures.register(modEventBus);

        modEventBus.addListener(this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        ModEntityRenderers.register();
    }

    /**
     * An id in the mod's namespace.
     */
    public static ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
