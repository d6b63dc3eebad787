// Stand-in for Minecraft's DataGenerator: collects the providers and runs them in order.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providersToRun = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    /**
     * Two providers with one name both run here; the game rejects a duplicate provider name.
     */
    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun) {
            providersToRun.add(provider);
        }
        return provider;
    }

    public void run() {
        for (DataProvider provider : providersToRun) {
            LOGGER.info("Running {}", provider.getName());
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
