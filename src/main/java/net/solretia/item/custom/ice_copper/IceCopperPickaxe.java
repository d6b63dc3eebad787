package net.solretia.item.custom.ice_copper;

import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

/**
 * Plain pickaxe on the tier it is given, adding no behaviour of its own.
 */
public class IceCopperPickaxe extends PickaxeItem {
    public IceCopperPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
