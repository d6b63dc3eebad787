// Stand-in for Minecraft's data generation entry point: `--output DIR` loads the mod, posts
// GatherDataEvent on the mod bus and runs every provider the mod added, writing into DIR.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.RegistryAccess;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    public static void main(String[] args) {
        int at = List.of(args).indexOf("--output");
        if (at < 0 || at + 1 >= args.length) {
            throw new IllegalArgumentException("Usage: --output DIR");
        }
        ModLoader.load();
        DataGenerator generator = new DataGenerator(Path.of(args[at + 1]));
        ModLoader.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(),
                CompletableFuture.completedFuture(RegistryAccess.BUILT_IN)));
        generator.run();
    }
}
