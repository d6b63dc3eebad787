/*
 * Hoe on the FROSTITE tier, passing its properties straight through with no added behaviour.
 */
package net.solretia.item.custom.frostite;

import net.minecraft.world.item.HoeItem;
import net.solretia.item.ModToolTiers;

public class FrostiteHoe extends HoeItem {
    public FrostiteHoe(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);
    }
}
