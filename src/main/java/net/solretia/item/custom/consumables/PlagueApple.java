package net.solretia.item.custom.consumables;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.solretia.effects.ModEffects;

/**
 * A food that feeds like an apple and always gives the plague. The food is set here, since
 * ModItems passes properties only.
 */
public class PlagueApple extends Item {
    public PlagueApple(Properties properties) {
        // An apple's nutrition 4 and saturation 0.3; the plague lasts 200 ticks at amplifier 0, as
        // PlagueEffect spreads it. The supplier defers the effect holder until the apple is eaten.
        super(properties.food(new FoodProperties.Builder()
                .nutrition(4)
                .saturationModifier(0.3F)
                .effect(() -> new MobEffectInstance(ModEffects.PLAGUE, 200, 0), 1.0F)
                .build()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.plague_food"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
