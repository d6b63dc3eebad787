/*
 * Gives the mod's tools, effects and mobs their special behaviour by reacting to NeoForge game-bus
 * events. Each static handler first filters its event by the held item, an active effect, the
 * projectile type or a persistent-data flag. It then either rewrites the event in place (drop
 * stacks, damage amount, cancellation) or passes the entity and effect amplifier to a static hook
 * on an effect or item class. The handlers share no fields. Two of them listen to BlockDropsEvent
 * and two to LivingIncomingDamageEvent, and this class does not fix the order in which such pairs
 * run.
 */
package net.solretia.event;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.solretia.effects.ModEffects;
import net.solretia.effects.custom.BloodlustEffect;
import net.solretia.effects.custom.EthericDecayEffect;
import net.solretia.effects.custom.OmnipotenceEffect;
import net.solretia.effects.custom.VulnerabilityEffect;
import net.solretia.item.ModItems;
import net.solretia.item.custom.adamantite.AdamantiteMeltingPickaxe;
import net.solretia.item.custom.frostite.FrostiteBow;
import net.solretia.item.custom.magilite.WorldsBreaker;
import net.solretia.util.ModCommands;

@EventBusSubscriber(modid = "overpoweredweapons", bus = EventBusSubscriber.Bus.GAME)
public class ModEvents {

    @SubscribeEvent
    public static void handleAutoSmeltingEvents(BlockDropsEvent event) {
        Entity breaker = event.getBreaker();
        // Only player breakers are handled; drops from explosions or non-player breakers pass
        // through unchanged.
        if (breaker instanceof Player player) {
            ItemStack itemInHand = player.getMainHandItem();

            // The melting effect is keyed on the main hand only, so a pickaxe held in the off hand
            // does nothing.
            if (!(itemInHand.getItem() instanceof AdamantiteMeltingPickaxe)) return;

            List<ItemEntity> drops = event.getDrops();
            // Smelt the Drops to Smelted Drops
            for (ItemEntity drop : drops) {
                // Recipes are scanned in the order the recipe manager returns them, and the first
                // whose ingredient accepts the drop wins; the break ensures each drop is converted
                // at most once.
                for (RecipeHolder<SmeltingRecipe> recipe : event.getLevel().getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
                    NonNullList<Ingredient> ingredients = recipe.value().getIngredients();
                    // Only the first ingredient of each smelting recipe is tested against the
                    // dropped stack.
                    Ingredient first = ingredients.getFirst();

                    if (first.test(drop.getItem())) {
                        // copy() keeps setCount from changing the recipe's own result stack, which
                        // the recipe manager shares across uses.
                        ItemStack smeltedItem = recipe.value().getResultItem(event.getLevel().registryAccess()).copy();
                        // The drop's count is kept rather than the recipe's output count, so three
                        // dropped raw items become three results.
                        smeltedItem.setCount(drop.getItem().getCount());
                        drop.setItem(smeltedItem);
                        break;
                    }
                }
            }

            // Flames appear whenever anything dropped, even if no drop matched a recipe.
            if (!drops.isEmpty()) {
                BlockPos pos = event.getPos();
                ServerLevel serverLevel = event.getLevel();
                // Ten flame particles appear at the block centre (+0.5 on each axis) and spread
                // 0.3 blocks around it.
                serverLevel.sendParticles(
                        ParticleTypes.FLAME,
                        pos.getX() + 0.5,
                        pos.getY() + 0.5,
                        pos.getZ() + 0.5,
                        10, // count
                        0.3, 0.3, 0.3, // spread
                        0.05 // speed
                );
            }
        }
    }
    /**
     * Drops of a block broken with the Worlds Breaker go straight into the breaker's inventory; only
     * what does not fit stays in the list and falls into the world.
     */
    @SubscribeEvent
    public static void handleWorldsBreakerDrops(BlockDropsEvent event) {
        if (!(event.getBreaker() instanceof Player player)) return;
        if (!(player.getMainHandItem().getItem() instanceof WorldsBreaker)) return;

        // addItem takes what fits out of the drop's stack, so a drop left empty is done.
        event.getDrops().removeIf(drop -> player.addItem(drop.getItem()) || drop.getItem().isEmpty());
    }
    /**
     * The source's entity is the attacker credited with the kill, which for a projectile is its
     * shooter rather than the arrow itself.
     */
    @SubscribeEvent
    public static void handleBloodlustOnKill(LivingDeathEvent event) {
        if (event.getSource().getEntity() instanceof LivingEntity killer) {
            if (!killer.hasEffect(ModEffects.BLOODLUST)) return;

            int amplifier = Objects.requireNonNull(killer.getEffect(ModEffects.BLOODLUST)).getAmplifier();
            BloodlustEffect.onKill(killer, event.getEntity(), amplifier);
        }
    }
    @SubscribeEvent
    public static void handleEthericDecayOnDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // This checks the dying entity's own effect, not the killer's.
        if (!entity.hasEffect(ModEffects.ETHERIC_DECAY)) return;

        int amplifier = Objects.requireNonNull(entity.getEffect(ModEffects.ETHERIC_DECAY)).getAmplifier();
        EthericDecayEffect.onEntityDeath(entity, amplifier);
    }
    @SubscribeEvent
    public static void handleFrozenBloodHealCancel(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        // Any heal is cancelled while the effect is active, whatever its source or amount.
        if (entity.hasEffect(ModEffects.FROZEN_BLOOD)) {
            event.setCanceled(true);
        }
    }
    @SubscribeEvent
    public static void handleArrowImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
        // Only hits on entities count; arrows striking blocks fall through untouched.
        if (!(event.getRayTraceResult() instanceof EntityHitResult entityHit)) return;
        if (!(entityHit.getEntity() instanceof LivingEntity target)) return;
        // A missing key reads as false, so ordinary arrows without the flag are ignored.
        if (!arrow.getPersistentData().getBoolean("FrostiteArrow")) return;

        FrostiteBow.applyFrostiteArrowEffects(target, arrow);
    }
    /**
     * Expired covers the effect running out of time, while the Remove handler below covers early
     * removal, so cleanup runs either way.
     */
    @SubscribeEvent
    public static void handleOmnipotenceEffectRemove(MobEffectEvent.Expired event) {
        // If the effect being removed is Omnipotence, trigger cleanup
        if (Objects.requireNonNull(event.getEffectInstance()).getEffect() == ModEffects.OMNIPOTENCE) {
            OmnipotenceEffect.onEffectRemoved(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void handleOmnipotenceEffectRemove(MobEffectEvent.Remove event) {
        // Both overloads share one name but subscribe to different event types, so each is
        // registered separately.
        if (event.getEffect() == ModEffects.OMNIPOTENCE) {
            OmnipotenceEffect.onEffectRemoved(event.getEntity());
        }
    }

    @SubscribeEvent
    public static void handleOmnipotenceDamageCancel(LivingIncomingDamageEvent event) {
        // Cancelling drops the whole incoming hit before any damage is applied.
        if (OmnipotenceEffect.shouldCancelDamage(event.getEntity())) {
            event.setCanceled(true);
        }
    }
    @SubscribeEvent
    public static void handleVulnerabilityDamage(LivingIncomingDamageEvent event) {
        // This runs for every entity; a multiplier of 1 leaves the amount unchanged, while 1.25
        // would turn 8 damage into 10.
        event.setAmount(event.getAmount() * VulnerabilityEffect.getDamageMultiplier(event.getEntity()));
    }
    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // Commands are added each time the dispatcher is rebuilt, through the shared ModCommands
        // entry point.
        ModCommands.register(event.getDispatcher());
    }
    @SubscribeEvent
    public static void handleEndermanTrueEyeDrop(LivingDropsEvent event) {
        // Only endermen are considered; pearls dropped by other mobs are left alone.
        if (!(event.getEntity() instanceof EnderMan)) return;

        for (var itemEntity : event.getDrops()) {
            var stack = itemEntity.getItem();

            // nextInt(10) == 0 gives a one-in-ten roll per pearl drop entity, not per pearl, and
            // the whole stack is replaced together.
            if (stack.getItem() == Items.ENDER_PEARL && event.getEntity().getRandom().nextInt(10) == 0) {
                // Replace with True Eye of Ender
                var trueEye = new ItemStack(ModItems.TRUE_EYE_OF_ENDER.get(), stack.getCount());
                // The new stack keeps the pearl stack's count.
                itemEntity.setItem(trueEye);

                // End-themed particles
                if (event.getEntity().level() instanceof ServerLevel serverLevel) {
                    // Particles are sent only when the level is a server level, at the item's
                    // position lifted half a block.
                    serverLevel.sendParticles(
                            ParticleTypes.END_ROD,
                            itemEntity.getX(),
                            itemEntity.getY() + 0.5,
                            itemEntity.getZ(),
                            15,
                            0.3, 0.3, 0.3,
                            0.1
                    );
                }
            }
        }
    }
}
