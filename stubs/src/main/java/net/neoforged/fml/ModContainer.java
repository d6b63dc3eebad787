// Stand-in for FML's ModContainer: a loaded mod, handed to its constructor; the mod calls nothing on it.
package net.neoforged.fml;

public class ModContainer {
}
