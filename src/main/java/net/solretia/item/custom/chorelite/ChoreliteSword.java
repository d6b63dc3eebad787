package net.solretia.item.custom.chorelite;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Plain sword on the tier it is given, adding no behaviour of its own.
 */
public class ChoreliteSword extends SwordItem {
    public ChoreliteSword(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
