/*
 * Extends the black-hole sword and adds a use action. On the server, each living entity in the
 * wielder's box grown by 10 blocks on every side gets spatial stasis, which zeroes its motion
 * every tick. The use never calls the parent's use, so only this stasis happens on use.
 */
package net.solretia.item.custom.magilite;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.solretia.effects.ModEffects;
import net.solretia.item.custom.celestial.BlackHoleSword;

/**
 * The black-hole strike comes from BlackHoleSword. A use holds every living entity around the
 * wielder, but not the wielder, in spatial stasis.
 */
public class CosmicFury extends BlackHoleSword {
    public CosmicFury(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            // 10 blocks around the wielder's box; the stasis lasts 200 ticks (10 s) at amplifier 0.
            level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10.0), entity -> entity != player)
                    .forEach(entity -> entity.addEffect(new MobEffectInstance(ModEffects.SPATIAL_STASIS, 200, 0)));
        }
        // sidedSuccess gives the client SUCCESS, which swings the arm, and gives the server
        // CONSUME. This method costs no durability and sets no cooldown, so it can be repeated at
        // every use.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // This item's own line is added before whatever lines the parent adds.
        tooltipComponents.add(Component.translatable("tooltip.overpoweredweapons.cosmic_fury"));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
