// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hands, item use, damage, healing,
// death and drops, posting NeoForge's events where the game posts them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps one health value, main-hand attribute modifiers, an effect map and two hand slots, and
 * posts heal, incoming-damage, death, drops and effect-removal events; it is much thinner than
 * Minecraft's LivingEntity.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack lastMainHand = ItemStack.EMPTY;
    private float health;
    private float lastHurt;
    private boolean dead;
    protected ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) attributes.getValue(Attributes.MAX_HEALTH);
    }

    /**
     * Defines no synched data, whereas Minecraft's LivingEntity syncs health and effect data.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Only health is read back; Minecraft also restores effects, attributes and hurt and death
     * timers.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        health = tag.getFloat("Health");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    // Attributes

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        detectEquipmentUpdates();
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    /** The held item's modifiers apply while it is in the main hand, as the game's equipment check does. */
    private void detectEquipmentUpdates() {
        // Runs only when an attribute is read and compares stacks by identity; Minecraft checks
        // every equipment slot each tick.
        ItemStack current = getMainHandItem();
        if (current == lastMainHand) {
            return;
        }
        modifiersOf(lastMainHand).forEach(e -> attributes.getInstance(e.attribute()).removeModifier(e.modifier().id()));
        modifiersOf(current).forEach(e -> attributes.getInstance(e.attribute()).addOrReplacePermanentModifier(e.modifier()));
        lastMainHand = current;
    }

    private static List<ItemAttributeModifiers.Entry> modifiersOf(ItemStack stack) {
        ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        return modifiers == null ? List.of() : modifiers.modifiers();
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(Attributes.ARMOR));
    }

    // Health, damage and death

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    public void heal(float amount) {
        LivingHealEvent event = NeoForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        if (event.isCanceled() || event.getAmount() <= 0 || isDeadOrDying()) {
            return;
        }
        setHealth(health + event.getAmount());
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) {
            return false;
        }
        LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) {
            return false;
        }
        // The event's amount comes straight off health, with no armor, toughness or resistance
        // reduction and no LivingDamageEvent, unlike Minecraft.
        float damage = Math.max(0.0F, event.getAmount());
        // As in the game: for 10 ticks after a hit, only a bigger hit does harm, and only by the
        // difference.
        if (invulnerableTime > 10) {
            if (damage <= lastHurt) {
                return false;
            }
            setHealth(health - (damage - lastHurt));
        } else {
            invulnerableTime = 20;
            setHealth(health - damage);
        }
        lastHurt = damage;
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    public void die(DamageSource source) {
        if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            if (!dead) {
                health = Math.max(health, 1.0F);
            }
            return;
        }
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        dropFromLootTable(source, drops);
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled()) {
            drops.forEach(level()::addFreshEntity);
        }
        // The entity is removed at once, where Minecraft keeps it for the death animation first;
        // drops here also ignore the doMobLoot rule.
        discard();
    }

    /** What this kind of entity drops on death; the stand-in's loot for the vanilla mobs it holds. */
    protected void dropFromLootTable(DamageSource source, Collection<ItemEntity> drops) {
    }

    protected ItemEntity dropItem(ItemStack stack) {
        return new ItemEntity(level(), getX(), getY(), getZ(), stack);
    }

    // Effects

    public boolean addEffect(MobEffectInstance instance) {
        // Posts no MobEffectEvent.Applicable or Added and never checks canBeAffected, so no effect
        // is refused, unlike Minecraft.
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance existing = activeEffects.get(effect);
        if (existing == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(attributes, instance.getAmplifier());
            effect.onEffectStarted(this, instance.getAmplifier());
            return true;
        }
        if (existing.update(instance)) {
            effect.removeAttributeModifiers(attributes);
            effect.addAttributeModifiers(attributes, existing.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeEffects.get(effect.value());
        if (instance == null || NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, instance)).isCanceled()) {
            return false;
        }
        activeEffects.remove(effect.value());
        effect.value().removeAttributeModifiers(attributes);
        return true;
    }

    /** Each effect ticks; one whose time is up, or whose tick asks to stop, expires. */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = new ArrayList<>(activeEffects.values()).iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (activeEffects.get(instance.getEffect().value()) != instance) {
                continue;
            }
            if (!instance.tick(this) && !NeoForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance)).isCanceled()) {
                activeEffects.remove(instance.getEffect().value());
                instance.getEffect().value().removeAttributeModifiers(attributes);
            }
        }
    }

    // Hands and item use

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
            useItem = ItemStack.EMPTY;
        }
    }

    private void updateUsingItem() {
        // Item.onUseTick is never called while the item is in use, as Minecraft calls it each
        // tick.
        if (isUsingItem() && --useItemRemaining <= 0) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            if (result != useItem) {
                setItemInHand(usedHand, result);
            }
            useItem = ItemStack.EMPTY;
        }
    }

    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        for (FoodProperties.PossibleEffect possible : properties.effects()) {
            if (getRandom().nextFloat() < possible.probability()) {
                addEffect(possible.effect());
            }
        }
        if (!(this instanceof net.minecraft.world.entity.player.Player player && player.getAbilities().instabuild)) {
            food.shrink(1);
        }
        return food;
    }

    // Sight and ticking

    /** True when no block that collides stands on the line between the two entities' eyes. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) {
            return false;
        }
        Vec3 from = position().add(0, getBbHeight() * 0.85, 0);
        Vec3 to = other.position().add(0, other.getBbHeight() * 0.85, 0);
        double distance = from.distanceTo(to);
        if (distance > 128) {
            return false;
        }
        Vec3 step = to.subtract(from).normalize().scale(0.25);
        Vec3 at = from;
        for (double d = 0; d < distance; d += 0.25) {
            BlockState state = level().getBlockState(net.minecraft.core.BlockPos.containing(at.x, at.y, at.z));
            if (state.getBlock().hasCollision() && state.canOcclude()) {
                return false;
            }
            at = at.add(step);
        }
        return true;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (!level().isClientSide) {
            tickEffects();
        }
    }

    @Override
    public void tick() {
        super.tick();
        updateUsingItem();
        aiStep();
    }

    /** Moves with the entity's motion, which then fades; players are moved by their clients instead. */
    protected void aiStep() {
        // No gravity or block friction applies here, unlike Minecraft.
        Vec3 motion = getDeltaMovement();
        if (motion.lengthSqr() > 1.0E-7) {
            move(MoverType.SELF, motion);
            setDeltaMovement(getDeltaMovement().multiply(0.91, 0.98, 0.91));
        }
    }
}
