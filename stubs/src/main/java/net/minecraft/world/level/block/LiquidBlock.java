// Stand-in for Minecraft's LiquidBlock: water or lava, which nothing collides with.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock(Properties properties) {
        super(properties);
    }
}
