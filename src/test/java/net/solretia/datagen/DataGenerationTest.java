/*
 * Runs the game's data generators into a temporary folder and compares what they write with the
 * resources committed under src/generated/resources, then checks one generated recipe through a
 * live recipe manager. The helper files reads a whole tree into a map from slash-separated
 * relative path to file text, which is the shape both sides of the comparison share.
 */
package net.solretia.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.data.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.solretia.block.ModBlocks;
import net.solretia.item.ModItems;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {

    /**
     * Reads every regular file under root into memory; the TreeMap keeps the paths sorted, so a
     * mismatch prints both maps in the same order. try-with-resources closes the walk stream.
     */
    private static Map<String, String> files(Path root) throws IOException {
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList()) {
                // Backslashes become slashes so that Windows separators match the forward-slash
                // paths the test looks up.
                files.put(root.relativize(file).toString().replace('\\', '/'), Files.readString(file));
            }
        }
        return files;
    }

    @Test
    void dataMainWritesTheShippedFiles(@TempDir Path out) throws IOException {
        // --output sends the generators' files into the JUnit temporary folder, which is deleted
        // after the test.
        Main.main(new String[]{"--output", out.toString()});
        Map<String, String> written = files(out);

        // Spot checks run first, covering recipes, both languages, item, block and blockstate
        // models and tags, so a provider that wrote nothing is named before the full comparison.
        for (String file : List.of(
                "data/overpoweredweapons/recipe/adamantite_block.json",
                "data/minecraft/recipe/adamantite_ingot_from_smelting_adamantite_ore.json",
                "assets/overpoweredweapons/lang/en_us.json",
                "assets/overpoweredweapons/lang/ru_ru.json",
                "assets/overpoweredweapons/models/item/adamantite_sword.json",
                "assets/overpoweredweapons/models/item/magilite_slab.json",
                "assets/overpoweredweapons/models/block/magilite_column_horizontal.json",
                "assets/overpoweredweapons/blockstates/magilite_slab.json",
                "data/minecraft/tags/block/mineable/pickaxe.json",
                "data/overpoweredweapons/tags/block/incorrect_for_frostite.json",
                "data/overpoweredweapons/tags/item/frostite.json")) {
            assertTrue(written.containsKey(file), file);
        }
        assertTrue(written.get("assets/overpoweredweapons/lang/ru_ru.json")
                .contains("\"block.overpoweredweapons.adamantite_ore\": \"Адамантитовая руда\""));
        assertTrue(written.get("assets/overpoweredweapons/models/block/crystal_ice.json")
                .contains("\"render_type\": \"minecraft:translucent\""));

        // The path is relative to the working directory, so the test must be run from the project
        // root.
        Map<String, String> shipped = files(Path.of("src/generated/resources"));
        // The key sets are compared first so that added or missing files show up on their own; the
        // second comparison then catches changed file contents.
        assertEquals(shipped.keySet(), written.keySet());
        assertEquals(shipped, written);
    }

    @Test
    void adamantiteOreSmeltsIntoAnIngot() {
        Level level = new MinecraftServer().overworld();
        ItemStack ore = new ItemStack(ModBlocks.ADAMANTITE_ORE.get());
        // Keeps each smelting recipe whose first ingredient accepts the ore stack and maps it to
        // its result for this level's registries.
        List<ItemStack> results = level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING).stream()
                .filter(recipe -> recipe.value().getIngredients().getFirst().test(ore))
                .map(recipe -> recipe.value().getResultItem(level.registryAccess()))
                .toList();
        // Exactly one match is required, so a second smelting recipe that takes the ore also
        // fails.
        assertEquals(1, results.size());
        assertTrue(results.getFirst().is(ModItems.ADAMANTITE_INGOT.get()));
    }
}
