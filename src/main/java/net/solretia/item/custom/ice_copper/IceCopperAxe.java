package net.solretia.item.custom.ice_copper;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Tier;

/**
 * Plain axe on the tier it is given, adding no behaviour of its own.
 */
public class IceCopperAxe extends AxeItem {
    public IceCopperAxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
