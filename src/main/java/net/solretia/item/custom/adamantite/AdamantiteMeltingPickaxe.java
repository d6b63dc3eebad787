package net.solretia.item.custom.adamantite;

import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;

/**
 * A pickaxe whose broken blocks drop smelted. The smelting lives in
 * ModEvents.handleAutoSmeltingEvents, which looks for this class in the breaker's main hand.
 */
public class AdamantiteMeltingPickaxe extends PickaxeItem {
    public AdamantiteMeltingPickaxe(Tier tier, Properties properties) {
        super(tier, properties);
    }
}
