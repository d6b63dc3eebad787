package net.solretia.effects.custom;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.solretia.effects.ModEffects;
import net.solretia.item.ModToolTiers;

public class PlagueEffect extends MobEffect {

    /**
     * Stored in the entity's persistent data, so the spread timestamp survives save and reload.
     */
    private static final String LAST_SPREAD_TIME_KEY = "opw_plague_last_spread";
    /**
     * Ticks run every 10 game ticks, so with a 15-tick gap spreading actually happens every 20
     * ticks.
     */
    private static final long SPREAD_INTERVAL = 15L; // 15 ticks between spreads

    public PlagueEffect() {
        super(MobEffectCategory.HARMFUL, 0x6400); // Sickly green color
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Check if entity is immune (has chorelite item)
        if (isImmuneToPlague(entity)) {
            // Immunity is checked first, so an immune player takes no damage before the effect is
            // dropped.
            return false; // Remove the effect immediately
        }

        // Deal magic damage scaled by amplifier
        entity.hurt(entity.damageSources().magic(), 1.0F * (amplifier + 1));

        // Track last spread time using NBT data
        long currentTime = entity.level().getGameTime();
        // A missing key reads as 0, so the first check spreads unless game time is still below 15.
        long lastSpreadTime = entity.getPersistentData().getLong(LAST_SPREAD_TIME_KEY);
        if (currentTime - lastSpreadTime < SPREAD_INTERVAL) {
            return true; // Skip spreading this tick if too soon
        }

        // The timestamp is written before the search, so a spread with no targets still starts a
        // new wait.
        entity.getPersistentData().putLong(LAST_SPREAD_TIME_KEY, currentTime);

        // Spread plague within 5 block radius (excluding already plagued entities)
        List<LivingEntity> nearbyEntities = entity.level().getEntitiesOfClass(
                LivingEntity.class,
                entity.getBoundingBox().inflate(5.0D),
                e -> !e.hasEffect(ModEffects.PLAGUE) && !isImmuneToPlague(e)
        );

        // The source itself and every already-plagued entity are filtered out. Each new target
        // gets 200 ticks at the source's amplifier.
        for (LivingEntity target : nearbyEntities) {
            target.addEffect(new MobEffectInstance(ModEffects.PLAGUE, 200, amplifier));
        }

        return true;
    }

    /**
     * Only players can be immune. Mobs always receive the effect and keep it.
     */
    private boolean isImmuneToPlague(LivingEntity entity) {
        // Only players can be immune to plague
        if (!(entity instanceof Player player)) {
            return false; // Non-players don't have chorelite tools/items
        }

        // Check if player has chorelite item in inventory
        return hasChoreliteItem(player);
    }

    /**
     * Scans every slot the inventory reports, and any chorelite-tier tiered item grants immunity.
     */
    private boolean hasChoreliteItem(Player player) {
        // Check player inventory for any chorelite tools/items
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);

            // Check if it's a TieredItem with chorelite tier
            if (stack.getItem() instanceof TieredItem tieredItem) {
                if (tieredItem.getTier() == ModToolTiers.CHORELITE) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Runs every 10 ticks, which deals damage twice per second.
        return duration % 10 == 0; // Apply every 10 ticks
    }
}
