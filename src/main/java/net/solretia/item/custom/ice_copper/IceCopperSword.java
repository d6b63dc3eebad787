package net.solretia.item.custom.ice_copper;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Plain sword on the tier it is given, adding no behaviour of its own.
 */
public class IceCopperSword extends SwordItem {
    public IceCopperSword(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
