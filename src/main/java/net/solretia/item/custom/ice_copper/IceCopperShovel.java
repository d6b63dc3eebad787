package net.solretia.item.custom.ice_copper;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

/**
 * Plain shovel on the tier it is given, adding no behaviour of its own.
 */
public class IceCopperShovel extends ShovelItem {
    public IceCopperShovel(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
