/*
 * Shovel built on the FROSTITE tier, passing its properties straight through with no added
 * behaviour.
 */
package net.solretia.item.custom.frostite;

import net.minecraft.world.item.ShovelItem;
import net.solretia.item.ModToolTiers;

public class FrostiteShovel extends ShovelItem {
    public FrostiteShovel(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);

    }
}
