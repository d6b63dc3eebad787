/*
 * Applies each of the mod's effects to a zombie or the test player in a fresh world and checks
 * what it does to health, fire, position, motion, attributes or nearby blocks. Effects that change
 * attributes are read right after addEffect, before any tick. Effects that act over time are
 * advanced with tick from GameTest. A zombie starts with 20 health and 2 armor, and the player
 * with 20 health and 0.1 movement speed; the expected numbers below are measured from these.
 */
package net.solretia.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.solretia.GameTest;
import net.solretia.item.ModItems;
import org.junit.jupiter.api.Test;

class ModEffectsTest extends GameTest {

    @Test
    void hellfireDealsMagicDamageAndBurns() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
        zombie.addEffect(new MobEffectInstance(ModEffects.HELLFIRE, 100, 1));
        tick(1);
        // At amplifier 1 (level two) one tick takes the zombie from 20 to 14, so it deals 6
        // damage.
        assertEquals(14, zombie.getHealth(), 1e-4);
        assertTrue(zombie.isOnFire());
    }

    @Test
    void plagueHurtsSpreadsAndSparesChoreliteHolders() {
        Zombie sick = spawn(EntityType.ZOMBIE, 5, 64, 5);
        Zombie near = spawn(EntityType.ZOMBIE, 8, 64, 5);
        player.setPos(5, 64, 8);
        // The player stands 3 blocks from the carrier, as far as the other zombie. Inventory slot
        // 5 is not the selected slot, so the chorelite sword protects from the inventory and not
        // from the hand.
        player.getInventory().setItem(5, new ItemStack(ModItems.CHORELITE_SWORD.get()));
        sick.addEffect(new MobEffectInstance(ModEffects.PLAGUE, 200, 0));
        // Applied every 10 ticks; the first spread waits until game time 15.
        tick(21);
        // Over 21 ticks the carrier drops from 20 health to 17.
        assertEquals(17, sick.getHealth(), 1e-4);
        assertTrue(near.hasEffect(ModEffects.PLAGUE));
        assertFalse(player.hasEffect(ModEffects.PLAGUE));

        // When the sword holder is given the plague directly, it is gone within one tick and
        // before it costs any health.
        player.addEffect(new MobEffectInstance(ModEffects.PLAGUE, 200, 0));
        tick(1);
        assertFalse(player.hasEffect(ModEffects.PLAGUE));
        assertEquals(20, player.getHealth(), 1e-4);
    }

    @Test
    void spatialStasisHoldsItsCarrierInPlace() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
        zombie.addEffect(new MobEffectInstance(ModEffects.SPATIAL_STASIS, 100, 0));
        // Motion is set after the effect is added, so the effect has to cancel motion that arrives
        // while it is active.
        zombie.setDeltaMovement(1, 0.5, 1);
        tick(5);
        // The comparison is exact, so not even gravity may move the zombie over five ticks.
        assertEquals(new Vec3(5, 64, 5), zombie.position());
    }

    @Test
    void freezingStripsArmorAndDampsHorizontalMotion() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
        zombie.addEffect(new MobEffectInstance(ModEffects.FREEZING, 100, 0));
        // Freezing at level one takes the zombie's armor from 2 to 0 as soon as it is added.
        assertEquals(0, zombie.getAttributeValue(Attributes.ARMOR), 1e-9);
        player.setDeltaMovement(1, 0.5, 1);
        player.addEffect(new MobEffectInstance(ModEffects.FREEZING, 100, 1));
        tick(1);
        // After one tick at level two, 1 has become 0.7 on x and z while y keeps 0.5. Both sides
        // are rounded and compared as strings so that floating-point error cannot fail the test.
        assertEquals(new Vec3(0.7, 0.5, 0.7).toString(), roundTo(player.getDeltaMovement()).toString());
    }

    /**
     * Rounds each component to three decimals; for example 0.70000001 becomes 0.7.
     */
    private static Vec3 roundTo(Vec3 v) {
        return new Vec3(Math.round(v.x * 1000) / 1000.0, Math.round(v.y * 1000) / 1000.0, Math.round(v.z * 1000) / 1000.0);
    }

    @Test
    void vulnerabilityRaisesDamagePerLevel() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
        zombie.addEffect(new MobEffectInstance(ModEffects.VULNERABILITY, 100, 1));
        zombie.hurt(zombie.damageSources().generic(), 4);
        // At amplifier 1 a 4-point hit costs 6 health, taking the zombie from 20 to 14.
        assertEquals(14, zombie.getHealth(), 1e-4);
    }

    @Test
    void fragilityLeavesATenthOfArmorAndToughness() {
        Zombie zombie = spawn(EntityType.ZOMBIE, 5, 64, 5);
        zombie.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(4);
        zombie.addEffect(new MobEffectInstance(ModEffects.FRAGILITY, 100, 0));
        // The zombie's 2 armor becomes 0.2, and the 4 toughness set above becomes 0.4.
        assertEquals(0.2, zombie.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.4, zombie.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-9);
    }

    @Test
    void freezingAuraFreezesWaterAndLavaSnowsOnGroundAndFreezesNeighbours() {
        // The player stands at the centre of block (0, 64, 0), with water two blocks along +x,
        // lava two blocks along -x, grass two blocks along +z one level down, and a zombie three
        // blocks off on both axes.
        player.setPos(0.5, 64, 0.5);
        set(2, 64, 0, Blocks.WATER.defaultBlockState());
        set(-2, 64, 0, Blocks.LAVA.defaultBlockState());
        set(0, 63, 2, Blocks.GRASS_BLOCK.defaultBlockState());
        Zombie zombie = spawn(EntityType.ZOMBIE, 3, 64, 3);
        player.addEffect(new MobEffectInstance(ModEffects.FREEZING_AURA, 40, 0));
        tick(1);
        // After one tick the water has become ice, the lava obsidian, and the air above the grass
        // a snow layer.
        assertTrue(level.getBlockState(new BlockPos(2, 64, 0)).is(Blocks.ICE));
        assertTrue(level.getBlockState(new BlockPos(-2, 64, 0)).is(Blocks.OBSIDIAN));
        assertTrue(level.getBlockState(new BlockPos(0, 64, 2)).is(Blocks.SNOW));
        assertTrue(zombie.hasEffect(ModEffects.FREEZING));
        // The nearby zombie gains freezing, but the player who carries the aura does not.
        assertFalse(player.hasEffect(ModEffects.FREEZING));
    }

    @Test
    void iceArmorAddsArmorAndSlowsUntilItEnds() {
        player.addEffect(new MobEffectInstance(ModEffects.ICE_ARMOR, 20, 0));
        // Ice armor adds 4 armor and lowers speed from 0.1 to 0.07 as soon as it is added.
        assertEquals(4, player.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.07, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        // Once the 20-tick duration has run out, both attributes are back at their base values, so
        // the modifiers are removed on expiry.
        tick(20);
        assertEquals(0, player.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.1, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
    }
}
