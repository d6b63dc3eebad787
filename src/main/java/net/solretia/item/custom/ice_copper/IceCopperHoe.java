package net.solretia.item.custom.ice_copper;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Tier;

/**
 * Plain hoe on the tier it is given, adding no behaviour of its own.
 */
public class IceCopperHoe extends HoeItem {
    public IceCopperHoe(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
