/*
 * Pickaxe built on the FROSTITE tier, passing its properties straight through with no added
 * behaviour.
 */
package net.solretia.item.custom.frostite;

import net.minecraft.world.item.PickaxeItem;
import net.solretia.item.ModToolTiers;

public class FrostitePickaxe extends PickaxeItem {

    public FrostitePickaxe(Properties properties) {
        super(ModToolTiers.FROSTITE, properties);
    }
}
