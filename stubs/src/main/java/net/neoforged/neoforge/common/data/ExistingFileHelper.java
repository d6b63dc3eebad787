// Stand-in for NeoForge's ExistingFileHelper: tells whether a resource a generated file names
// exists. This stand-in looks in the resources on the classpath (the mod's src/main/resources);
// none of the mod's models names a vanilla texture, so it holds no list of vanilla ones.
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    public boolean exists(ResourceLocation loc, ResourceType type) {
        String path = "assets/" + loc.getNamespace() + "/" + type.prefix() + "/" + loc.getPath() + type.suffix();
        return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    /** A kind of client resource: its folder and file ending, e.g. "textures" and ".png". */
    public record ResourceType(String suffix, String prefix) {
    }
}
