// Stand-in for Minecraft's Player: inventory, abilities, food, messages, and the attack path.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final List<Component> receivedMessages = new ArrayList<>();
    private ItemStack offhand = ItemStack.EMPTY;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.1);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public abstract GameType gameMode();

    public boolean isCreative() {
        return gameMode() == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameMode() == GameType.SPECTATOR;
    }

    public void onUpdateAbilities() {
        if (!abilities.mayfly) {
            abilities.flying = false;
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Invulnerable abilities block every source here; Minecraft lets sources tagged to bypass
        // invulnerability, such as the void, through.
        return super.isInvulnerableTo(source) || abilities.invulnerable;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : offhand;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            offhand = stack;
        }
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    @Override
    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    /** Stand-in only: the messages this player was sent, in order. */
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        foodData.eat(properties);
        return super.eat(level, food, properties);
    }

    /** The arrows a bow would shoot: the first arrow stack held, or one for free in creative. */
    public ItemStack getProjectile(ItemStack weapon) {
        // Ignores the weapon and both hands; Minecraft checks held arrows first and what the
        // weapon accepts.
        for (ItemStack stack : inventory.items) {
            if (stack.getItem() instanceof ArrowItem) {
                return stack;
            }
        }
        return abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    /** The host's melee path: damage from the attack-damage attribute, then the held item's hurtEnemy. */
    public void attack(Entity target) {
        // No attack-cooldown scaling, critical hits, knockback, sweep or AttackEntityEvent here,
        // all of which Minecraft's attack applies.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        ItemStack weapon = getMainHandItem();
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living) {
            if (weapon.hurtEnemy(living, this)) {
                weapon.postHurtEnemy(living, this);
            }
        }
    }

    @Override
    protected void aiStep() {
    }
}
