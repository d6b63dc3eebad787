/*
 * Sword built on the FROSTITE tier, passing its properties straight through with no added
 * behaviour.
 */
package net.solretia.item.custom.frostite;

import net.minecraft.world.item.SwordItem;
import net.solretia.item.ModToolTiers;

public class FrostiteSword extends SwordItem {
    public FrostiteSword(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);
    }
}
