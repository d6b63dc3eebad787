/*
 * Triggers the mod's game-event handlers through ordinary game actions: breaking a block,
 * attacking, taking damage, healing, shooting, adding and removing effects, and killing endermen.
 * Each test then checks the outcome in the fresh world. Bloodlust, etheric decay, frozen blood and
 * omnipotence are added directly, and then the game event they react to is caused. Dropped items
 * are found by scanning the world for item entities.
 */
package net.solretia.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.solretia.GameTest;
import net.solretia.block.ModBlocks;
import net.solretia.effects.ModEffects;
import net.solretia.entity.custom.EthericSphereEntity;
import net.solretia.item.ModItems;
import org.junit.jupiter.api.Test;

class ModEventsTest extends GameTest {

    /**
     * Collects the stack of each item entity within 50 blocks of the origin on x and z, across the
     * full build height from -64 to 320.
     */
    private List<ItemStack> droppedStacks() {
        return level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(-50, -64, -50, 50, 320, 50))
                .stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void meltingPickaxeSmeltsTheDropsThroughTheModsRecipe() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADAMANTITE_PICKAXE.get()));
        set(0, 64, 3, ModBlocks.ADAMANTITE_ORE.get().defaultBlockState());
        // destroyBlock runs the same break path as a player mining, so both the block's loot and
        // the mod's drop handling run.
        player.gameMode.destroyBlock(new BlockPos(0, 64, 3));
        List<ItemStack> drops = droppedStacks();
        assertEquals(1, drops.size());
        // A single ingot and no ore means the raw drop was replaced by the smelting result.
        assertTrue(drops.getFirst().is(ModItems.ADAMANTITE_INGOT.get()));
    }

    @Test
    void bloodlustHealsOnKillsAndRaisesAttackDamage() {
        player.addEffect(new MobEffectInstance(ModEffects.BLOODLUST, 600, 1));
        // At amplifier 1 the player's base attack damage of 1 becomes 1.5.
        assertEquals(1.5, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        player.setHealth(10);
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, 64, 2);
        zombie.setHealth(1);
        player.attack(zombie);
        assertFalse(zombie.isAlive());
        // The kill heals 4, taking the player from 10 to 14.
        assertEquals(14, player.getHealth(), 1e-4);
    }

    @Test
    void ethericDecayHurtsAndADeathUnderItLeavesASphereAndInfectsNeighbours() {
        Zombie carrier = spawn(EntityType.ZOMBIE, 10, 64, 10);
        carrier.addEffect(new MobEffectInstance(ModEffects.ETHERIC_DECAY, 400, 0));
        tick(20);
        // Decay at amplifier 0 costs 2 health over 20 ticks.
        assertEquals(18, carrier.getHealth(), 1e-4);
        List<Zombie> neighbours = List.of(spawn(EntityType.ZOMBIE, 12, 64, 10), spawn(EntityType.ZOMBIE, 8, 64, 10),
                spawn(EntityType.ZOMBIE, 10, 64, 12), spawn(EntityType.ZOMBIE, 10, 64, 8), spawn(EntityType.ZOMBIE, 12, 64, 12));
        // Four neighbours are spawned two blocks off on each side and one on the diagonal, then
        // cleared of decay, so any decay found later comes from the carrier's death.
        neighbours.forEach(z -> z.removeEffect(ModEffects.ETHERIC_DECAY));
        carrier.hurt(carrier.damageSources().generic(), 100);
        // The 100-point hit kills the carrier and leaves exactly one sphere within 2 blocks of its
        // bounding box.
        assertEquals(1, level.getEntitiesOfClass(EthericSphereEntity.class, carrier.getBoundingBox().inflate(2)).size());
        // anyMatch: infecting at least one neighbour is enough to pass.
        assertTrue(neighbours.stream().anyMatch(z -> z.hasEffect(ModEffects.ETHERIC_DECAY)));
    }

    @Test
    void ethericDecayFromLevelThreeAlsoWeakensAndSlows() {
        Zombie carrier = spawn(EntityType.ZOMBIE, 10, 64, 10);
        carrier.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        carrier.setHealth(100);
        // Amplifier 2 is level three. The max health of 100 keeps the carrier alive through 60
        // ticks of decay.
        carrier.addEffect(new MobEffectInstance(ModEffects.ETHERIC_DECAY, 205, 2));
        tick(60);
        assertTrue(carrier.hasEffect(MobEffects.WEAKNESS) && carrier.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void frozenBloodDrainsSaturationAndCancelsEveryHeal() {
        player.addEffect(new MobEffectInstance(ModEffects.FROZEN_BLOOD, 100, 0));
        player.setHealth(10);
        player.heal(5);
        // heal(5) from 10 health leaves 10, so the heal is cancelled outright.
        assertEquals(10, player.getHealth(), 1e-4);
        tick(20);
        // Twenty ticks later saturation is 0.
        assertEquals(0, player.getFoodData().getSaturationLevel(), 1e-6);
    }

    @Test
    void anArrowWithoutTheFrostiteFlagFreezesNothing() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, 64, 4);
        Arrow arrow = new Arrow(level, player);
        // The arrow is fired along +z at speed 3 with no spread, toward the zombie four blocks
        // away; three ticks are enough to hit it, as the lost health shows.
        arrow.shoot(0, 0, 1, 3, 0);
        level.addFreshEntity(arrow);
        tick(3);
        assertTrue(zombie.getHealth() < 20);
        assertFalse(zombie.hasEffect(ModEffects.FREEZING));
    }

    @Test
    void omnipotenceBlocksDamageGivesFlightAndBreathingAndTakesFlightAwayOnExpiry() {
        player.setHealth(10);
        player.addEffect(new MobEffectInstance(ModEffects.OMNIPOTENCE, 40, 0));
        assertTrue(player.getAbilities().mayfly);
        // hurt returns false, meaning the damage was refused.
        assertFalse(player.hurt(player.damageSources().generic(), 5));
        tick(1);
        // One tick later health is 11, so the 5 blocked damage was never taken.
        assertEquals(11, player.getHealth(), 1e-4);
        assertTrue(player.hasEffect(MobEffects.WATER_BREATHING));
        player.getAbilities().flying = true;
        // Another 40 ticks pass the 40-tick duration. Flying was switched on just before, so the
        // test sees expiry turn off both flying and the permission to fly.
        tick(40);
        assertFalse(player.hasEffect(ModEffects.OMNIPOTENCE));
        assertFalse(player.getAbilities().mayfly);
        assertFalse(player.getAbilities().flying);
    }

    @Test
    void removingOmnipotenceTakesFlightAwayToo() {
        player.addEffect(new MobEffectInstance(ModEffects.OMNIPOTENCE, 400, 0));
        // removeEffect returns true only when the effect was present, and the permission to fly is
        // taken away on removal as well as on expiry.
        assertTrue(player.removeEffect(ModEffects.OMNIPOTENCE));
        assertFalse(player.getAbilities().mayfly);
    }

    @Test
    void endermenDropATrueEyeInsteadOfAPearlAboutOneTimeInTen() {
        // 200 endermen are spawned at one spot, and each is killed at once with 100 damage.
        for (int i = 0; i < 200; i++) {
            EnderMan enderman = spawn(EntityType.ENDERMAN, 20, 64, 20);
            enderman.hurt(enderman.damageSources().generic(), 100);
        }
        long eyes = droppedStacks().stream().filter(s -> s.is(ModItems.TRUE_EYE_OF_ENDER.get())).count();
        long pearls = droppedStacks().stream().filter(s -> s.is(Items.ENDER_PEARL)).count();
        // The two counts sum to 200, so each kill yields exactly one eye or one pearl.
        assertEquals(200, eyes + pearls);
        // One in ten would give about 20 eyes, and the wide band from 3 to 59 makes a chance
        // failure of this random test unlikely.
        assertTrue(eyes > 2 && eyes < 60, "true eyes: " + eyes);
    }
}
