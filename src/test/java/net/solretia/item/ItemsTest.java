/*
 * Drives each of the mod's items the way a player would: it holds the item in the main hand and
 * then attacks, uses it, breaks a block or right-clicks one. The tests check effects, damage,
 * teleport, drops and tooltips. The helpers spawn zombies at y 64 with a chosen position and
 * health, replace the main-hand stack, and send a use through the player's game mode. Tests that
 * need time after the action call tick from GameTest. Damage checks compare exact health values,
 * so they depend on each weapon's damage numbers.
 */
package net.solretia.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredItem;
import net.solretia.GameTest;
import net.solretia.block.ModBlocks;
import net.solretia.effects.ModEffects;
import net.solretia.effects.custom.EthericDecayEffect;
import net.solretia.entity.custom.SnowStormEntity;
import org.junit.jupiter.api.Test;

/** Jobs 27 to 39: each item's job, started the way a player starts it. */
class ItemsTest extends GameTest {

    /**
     * Max health is set before health because setHealth clamps to the current maximum; a
     * 100-health zombie needs its maximum raised first.
     */
    private Zombie zombie(double x, double z, float health) {
        Zombie zombie = spawn(EntityType.ZOMBIE, x, 64, z);
        zombie.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
        zombie.setHealth(health);
        return zombie;
    }

    /**
     * Returns the same stack that was put in the hand, so tests can watch its count change after
     * use.
     */
    private ItemStack hold(DeferredItem<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Goes through the server game mode's useItem, the same path as a right-click in the air.
     */
    private void use() {
        player.gameMode.useItem(player, player.serverLevel(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void monsterSlayerBurnsHurtsDebuffsNeighboursAndGivesBloodlust() {
        Zombie target = zombie(2.5, 0.5, 100), neighbour = zombie(5.5, 0.5, 20);
        hold(ModItems.ADAMANTITE_MONSTER_SLAYER);
        player.attack(target);
        // The target ends at 41, which is three separate amounts taken in one attack.
        assertEquals(100 - 19 - 20 - 20, target.getHealth(), 1e-4); // swing, lava, monster damage
        assertTrue(target.isOnFire());
        // The neighbour stands 3 blocks from the target and gets both hellfire and weakness.
        assertTrue(neighbour.hasEffect(ModEffects.HELLFIRE) && neighbour.hasEffect(MobEffects.WEAKNESS));
        assertTrue(player.hasEffect(ModEffects.BLOODLUST));
        assertFalse(player.hasEffect(ModEffects.HELLFIRE));
    }

    @Test
    void trueEyeTakesThePlayerToTheEndOnceAndFailsThere() {
        ItemStack eyes = hold(ModItems.TRUE_EYE_OF_ENDER);
        // A stack of two shows that exactly one eye is spent per successful trip.
        eyes.setCount(2);
        use();
        assertEquals(Level.END, player.level().dimension());
        assertEquals(1, eyes.getCount());
        // The player must arrive standing on a block that occludes, that is, a solid floor.
        assertTrue(player.level().getBlockState(player.blockPosition().below()).canOcclude());
        use();
        // Used again inside the End, the eye is not spent, and the last chat message is the
        // translated already_in_end text.
        assertEquals(1, eyes.getCount());
        assertEquals(Component.translatable("item.overpoweredweapons.true_eye_of_ender.already_in_end").getString(),
                player.getReceivedMessages().getLast().getString());
    }

    @Test
    void trueEyeBuildsAPlatformWhenTheEndSpawnColumnHasNoFloor() {
        // The block of the End's island under its shared spawn (0, 61, 0).
        server.getLevel(Level.END).setBlock(new BlockPos(0, 60, 0), Blocks.AIR.defaultBlockState(), 3);
        hold(ModItems.TRUE_EYE_OF_ENDER);
        use();
        assertEquals(Level.END, player.level().dimension());
        // With the island block removed, the player still arrives standing on obsidian.
        assertTrue(player.level().getBlockState(player.blockPosition().below()).is(Blocks.OBSIDIAN));
    }

    @Test
    void adamantiteSwordStrikesNeighboursWithinOneBlockButNotTheAttacker() {
        // The near zombie is 1 block past the target and the far one 4 blocks past it.
        Zombie target = zombie(1.5, 0.5, 20), near = zombie(2.5, 0.5, 20), far = zombie(5.5, 0.5, 20);
        hold(ModItems.ADAMANTITE_SWORD);
        player.attack(target);
        // The target and the near zombie both drop from 20 to 1, which is 19 damage each, while
        // the far zombie and the wielder keep full health.
        assertEquals(1, target.getHealth(), 1e-4);
        assertEquals(1, near.getHealth(), 1e-4);
        assertEquals(20, far.getHealth(), 1e-4);
        assertEquals(20, player.getHealth(), 1e-4);
    }

    @Test
    void apocalypseHorsemanPlaguesTheTargetAndThePlagueSpreadsPastTheWielder() {
        Zombie target = zombie(1.5, 0.5, 100), other = zombie(4.5, 0.5, 100);
        hold(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD);
        player.attack(target);
        assertTrue(target.hasEffect(ModEffects.PLAGUE));
        // Over 30 ticks the plague reaches the other zombie 3 blocks away, while the wielder,
        // holding chorelite, stays clear.
        tick(30);
        assertTrue(other.hasEffect(ModEffects.PLAGUE));
        assertFalse(player.hasEffect(ModEffects.PLAGUE));
    }

    @Test
    void plagueAppleFeedsAndGivesThePlague() {
        player.getFoodData().setFoodLevel(10);
        ItemStack apple = hold(ModItems.PLAGUE_APPLE);
        use();
        tick(40);
        // Forty ticks let the eating finish: food goes from 10 to 14 and the single apple is used
        // up.
        assertEquals(14, player.getFoodData().getFoodLevel());
        assertEquals(0, apple.getCount());
        assertTrue(player.hasEffect(ModEffects.PLAGUE));
    }

    @Test
    void frostiteBowArrowsFreezeWhatTheyHit() {
        // The target stands 6 blocks along +z.
        Zombie target = zombie(0.5, 6.5, 20);
        hold(ModItems.FROSTITE_BOW);
        player.getInventory().setItem(1, new ItemStack(Items.ARROW, 4));
        use();
        // The bow is drawn for 20 ticks before release, then the arrow gets 5 ticks to fly.
        tick(20);
        player.releaseUsingItem();
        tick(5);
        assertTrue(target.hasEffect(ModEffects.FREEZING));
        // Four arrows were placed in slot 1 and three remain, so the shot cost one arrow.
        assertEquals(3, player.getInventory().countItem(Items.ARROW));
    }

    @Test
    void frostiteGreatswordFreezesThroughArmorAndSummonsTheWieldersStorm() {
        Zombie target = zombie(1.5, 0.5, 100);
        hold(ModItems.FROSTITE_GREATSWORD);
        player.attack(target);
        assertTrue(target.hasEffect(ModEffects.FREEZING));
        // Armor value 0 right after the hit shows that the freezing it applied strips the zombie's
        // armor.
        assertEquals(0, target.getArmorValue());
        use();
        // Using the sword spawns exactly one storm within 5 blocks of the player, and the player
        // is its creator.
        List<SnowStormEntity> storms = level.getEntitiesOfClass(SnowStormEntity.class, player.getBoundingBox().inflate(5));
        assertEquals(1, storms.size());
        assertEquals(player.getUUID(), storms.getFirst().getCreatorUUID());
    }

    @Test
    void cosmicFuryPullsOnAHitAndHoldsAllAroundButTheWielderInStasis() {
        Zombie target = zombie(1.5, 0.5, 20), near = zombie(4.5, 0.5, 20), far = zombie(30.5, 0.5, 20);
        hold(ModItems.MAGILITE_SWORD);
        player.attack(target);
        assertTrue(near.getDeltaMovement().x < 0); // pulled toward the black hole
        use();
        assertTrue(near.hasEffect(ModEffects.SPATIAL_STASIS));
        // Stasis from use reaches the zombie 3 blocks past the target but not the one 29 blocks
        // further, and not the wielder.
        assertFalse(far.hasEffect(ModEffects.SPATIAL_STASIS));
        assertFalse(player.hasEffect(ModEffects.SPATIAL_STASIS));
    }

    @Test
    void spaceDevastatorCallsLightningAndBlowsUpTheGroundButSparesTheWielder() {
        // A row of dirt at y 63 from x 2 to 6 lies under the target.
        for (int x = 2; x <= 6; x++) set(x, 63, 0, Blocks.DIRT.defaultBlockState());
        Zombie target = zombie(4.5, 0.5, 1000);
        hold(ModItems.MAGILITE_SHOVEL);
        player.attack(target);
        // The blast removes the dirt block under the target.
        assertTrue(level.getBlockState(new BlockPos(4, 63, 0)).isAir());
        float afterBlast = target.getHealth();
        // The target starts at 1000 health, and the swing and blast together take more than 86 of
        // it.
        assertTrue(afterBlast < 1000 - 86); // the swing and then the blast
        // The next tick is when the lightning strikes: the target burns and has lost exactly 5
        // more health.
        tick(1);
        assertTrue(target.isOnFire());
        assertEquals(afterBlast - 5, target.getHealth(), 1e-4); // the bolt, before the fire's first second
        assertEquals(20, player.getHealth(), 1e-4);
    }

    @Test
    void worldsBreakerPutsDropsInTheInventory() {
        set(2, 64, 0, ModBlocks.CRYSTAL_ICE.get().defaultBlockState());
        hold(ModItems.MAGILITE_PICKAXE);
        player.gameMode.destroyBlock(new BlockPos(2, 64, 0));
        // One crystal ice item reaches the inventory and no item entity appears within 10 blocks,
        // so nothing was dropped on the ground.
        assertEquals(1, player.getInventory().countItem(ModBlocks.CRYSTAL_ICE.get().asItem()));
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(10)).isEmpty());
    }

    @Test
    void dimensionalCleaverDecaysTheTargetNeverTheWielderAndShieldsOnUse() {
        Zombie target = zombie(1.5, 0.5, 1000);
        hold(ModItems.MAGILITE_AXE);
        player.attack(target);
        assertTrue(target.hasEffect(ModEffects.ETHERIC_DECAY));
        // The hit records the player as the creator of the target's decay.
        assertTrue(EthericDecayEffect.isEffectCreator(target, player));
        // After 200 ticks near the decaying target, its creator is still uninfected.
        tick(200);
        assertFalse(player.hasEffect(ModEffects.ETHERIC_DECAY));
        use();
        assertTrue(player.hasEffect(ModEffects.OMNIPOTENCE));
    }

    @Test
    void chronophobicHoeRipensEveryCropInItsArea() {
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        // Wheat at age 0 nearby, at age 3 one level up, and at age 0 nine blocks along +x.
        Map<BlockPos, Integer> crops = Map.of(new BlockPos(2, 64, 2), 0, new BlockPos(5, 65, -5), 3, new BlockPos(9, 64, 0), 0);
        crops.forEach((pos, age) -> level.setBlockAndUpdate(pos, wheat.getStateForAge(age)));
        hold(ModItems.MAGILITE_HOE);
        BlockPos clicked = new BlockPos(0, 63, 0);
        // useItemOn with a hit on the top face of (0, 63, 0) is the same path as right-clicking
        // that block.
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, clicked));
        assertTrue(wheat.isMaxAge(level.getBlockState(new BlockPos(2, 64, 2))));
        assertTrue(wheat.isMaxAge(level.getBlockState(new BlockPos(5, 65, -5))));
        // The first two crops reach max age and the one at x 9 does not, so the area covers at
        // least 5 blocks on x and z and one level up, but not 9 blocks.
        assertFalse(wheat.isMaxAge(level.getBlockState(new BlockPos(9, 64, 0))));
    }

    @Test
    void tooltipsShowTheirLines() {
        // Maps each item to its tooltip key suffix; both adamantite swords share one key.
        Map<DeferredItem<Item>, String> keys = Map.ofEntries(
                Map.entry(ModItems.ADAMANTITE_SWORD, "adamantite_aoe_sword"),
                Map.entry(ModItems.ADAMANTITE_MONSTER_SLAYER, "adamantite_aoe_sword"),
                Map.entry(ModItems.CHORELITE_APOCALYPSE_HORSEMAN_SWORD, "chorelite_apocalypse_horseman"),
                Map.entry(ModItems.PLAGUE_APPLE, "plague_food"),
                Map.entry(ModItems.FROSTITE_GREATSWORD, "frostite_greatsword"),
                Map.entry(ModItems.MAGILITE_SWORD, "cosmic_fury"),
                Map.entry(ModItems.MAGILITE_SHOVEL, "space_devastator"),
                Map.entry(ModItems.MAGILITE_PICKAXE, "worlds_breaker"),
                Map.entry(ModItems.MAGILITE_AXE, "dimensional_cleaver"),
                Map.entry(ModItems.MAGILITE_HOE, "chronophobic_hoe"),
                Map.entry(ModItems.TRUE_EYE_OF_ENDER, "true_eye_of_ender.usage"));
        keys.forEach((item, key) -> {
            String full = "tooltip.overpoweredweapons." + key;
            // The en_us text, from the generated language file.
            assertTrue(Language.getInstance().has(full), full);
            // Tooltip lines are built for the test player with normal, not advanced, flags and
            // read as plain strings.
            List<String> lines = new ItemStack(item.get()).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                    .stream().map(Component::getString).toList();
            // The tooltip must contain the translated line exactly, and the failure message lists
            // the item id with its lines.
            assertTrue(lines.contains(Language.getInstance().getOrDefault(full)), item.getId() + " " + lines);
        });
    }
}
