// Stand-in for NeoForge's DataMapProvider: data map files for the entries gather() declares. The
// mod declares none and calls no builder, so this stand-in has none and writes nothing.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class DataMapProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    protected DataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.lookupProvider = lookupProvider;
    }

    /** Declares the data map entries; every provider must say what it gathers. */
    protected abstract void gather();

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenRun(this::gather);
    }

    @Override
    public String getName() {
        return "Data Maps";
    }
}
