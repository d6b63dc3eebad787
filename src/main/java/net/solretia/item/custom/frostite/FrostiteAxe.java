/*
 * Axe on the FROSTITE tier, passing its properties straight through with no added behaviour.
 */
package net.solretia.item.custom.frostite;

import net.minecraft.world.item.AxeItem;
import net.solretia.item.ModToolTiers;

public class FrostiteAxe extends AxeItem {
    public FrostiteAxe(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);
    }
}
