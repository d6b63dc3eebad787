// Stand-in for Minecraft's CachedOutput: where providers hand their files. This stand-in keeps no
// cache file, so every run writes every file and the output is the same bytes each time.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
