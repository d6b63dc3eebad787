/*
 * Spawns the etheric sphere and the snow storm in a fresh world and checks how they move, what
 * they do to zombies and to the player, how they end, and that they survive a save and load
 * through NBT. The player from GameTest is the creator of every sphere and storm here, which is
 * how the tests check that the creator is left alone. Particle checks read the list of particles
 * that the test player received.
 */
package net.solretia.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.solretia.GameTest;
import net.solretia.effects.ModEffects;
import net.solretia.entity.custom.EthericSphereEntity;
import net.solretia.entity.custom.SnowStormEntity;
import org.junit.jupiter.api.Test;

class EntitiesTest extends GameTest {

    /**
     * Creates a sphere with amplifier 1 and the test player as creator and adds it to the level.
     * The position given to the constructor is half a block below the requested y.
     */
    private EthericSphereEntity sphere(double x, double y, double z) {
        EthericSphereEntity sphere = new EthericSphereEntity(level, new Vec3(x, y - 0.5, z), 1, player.getUUID());
        level.addFreshEntity(sphere);
        return sphere;
    }

    @Test
    void ethericSpherePursuesItsTargetAndInfectsItOnContact() {
        EthericSphereEntity sphere = sphere(10, 80, 10);
        Zombie zombie = spawn(EntityType.ZOMBIE, 16, 80, 10);
        tick(20);
        // The distance is taken after 20 ticks and compared with the distance 40 ticks later; a
        // sphere that has already been removed also passes.
        double start = sphere.distanceTo(zombie);
        tick(40);
        assertTrue(sphere.isRemoved() || sphere.distanceTo(zombie) < start);
        tick(200);
        assertTrue(zombie.hasEffect(ModEffects.ETHERIC_DECAY));
        assertFalse(player.hasEffect(ModEffects.ETHERIC_DECAY));
        // By now 260 ticks have passed, more than the 200-tick lifetime measured in the expiry
        // test, so the sphere is gone either by contact or by age.
        assertTrue(sphere.isRemoved());
        // The contact burst reaches the players nearby.
        assertTrue(player.receivedParticles.contains(ParticleTypes.EXPLOSION_EMITTER));
    }

    @Test
    void ethericSphereLosesLifetimePerInfection() {
        EthericSphereEntity sphere = sphere(10, 80, 10);
        tick(19);
        // Within the 2-block infection reach but outside the 1.5-block contact reach on tick 20.
        Zombie zombie = spawn(EntityType.ZOMBIE, sphere.getX() + 2.3, sphere.getY() - 0.5, sphere.getZ());
        tick(1);
        assertTrue(zombie.hasEffect(ModEffects.ETHERIC_DECAY));
        // The lifetime starts at 200, 20 ticks have run and one infection costs 30, so 200 - 20 -
        // 30 = 150 remain.
        assertEquals(200 - 20 - 30, sphere.getLifetime());
    }

    @Test
    void ethericSphereBurstsOnBlocksAndExpires() {
        set(10, 80, 11, Blocks.STONE.defaultBlockState());
        // The sphere starts 0.1 block from the stone's face at z = 11 and must burst within three
        // ticks.
        EthericSphereEntity bursting = sphere(10.5, 80.5, 10.9);
        tick(3);
        assertTrue(bursting.isRemoved());
        assertTrue(player.receivedParticles.contains(ParticleTypes.LARGE_SMOKE));
        EthericSphereEntity idle = sphere(-10, 80, -10);
        // The idle sphere, far from blocks and mobs, is still there after 199 ticks and is removed
        // on the 200th.
        tick(199);
        assertFalse(idle.isRemoved());
        // Particles from the earlier burst are cleared so that the smoke checked below can only
        // come from the expiry.
        player.receivedParticles.clear();
        tick(1);
        assertTrue(idle.isRemoved());
        // Its fading out is seen by the players nearby.
        assertTrue(player.receivedParticles.contains(ParticleTypes.SMOKE));
    }

    @Test
    void ethericSphereSavesAndLoadsItsState() {
        EthericSphereEntity sphere = sphere(10, 80, 10);
        sphere.setLifetime(77);
        // saveWithoutId writes the entity's data without its type id; load then fills a fresh
        // sphere made from the registered type.
        CompoundTag tag = sphere.saveWithoutId(new CompoundTag());
        EthericSphereEntity loaded = ModEntities.ETHERIC_SPHERE.get().create(level);
        loaded.load(tag);
        assertEquals(1, loaded.getAmplifier());
        assertEquals(77, loaded.getLifetime());
        assertEquals(player.getUUID(), loaded.getCreatorUUID());
        assertEquals(sphere.position(), loaded.position());
    }

    @Test
    void snowStormFollowsFreezesAndKnocksBackOthersButNotItsCreator() {
        // A 71 by 21 floor of snow blocks at y 63 gives the storm and the zombie ground along the
        // x axis.
        for (int x = -10; x <= 60; x++) {
            for (int z = -10; z <= 10; z++) {
                set(x, 63, z, Blocks.SNOW_BLOCK.defaultBlockState());
            }
        }
        // The player passed to the constructor becomes the storm's creator, and the storm starts 8
        // blocks along -x from the zombie.
        SnowStormEntity storm = new SnowStormEntity(level, player);
        storm.setPos(0.5, 65.5, 0.5);
        level.addFreshEntity(storm);
        Zombie zombie = spawn(EntityType.ZOMBIE, 8.5, 64, 0.5);
        tick(300);
        // After 300 ticks the storm has moved more than 3.5 blocks toward the zombie and is still
        // above the floor.
        assertTrue(storm.position().x > 4, "storm at " + storm.position());
        assertTrue(storm.getY() > 64, "storm at " + storm.position());
        assertTrue(zombie.hasEffect(ModEffects.FREEZING));
        assertTrue(zombie.getHealth() < 20);
        assertFalse(player.hasEffect(ModEffects.FREEZING));
        // The player, as its creator, takes neither freezing nor damage.
        assertEquals(20, player.getHealth(), 1e-4);
    }

    @Test
    void snowStormExpiresAndSavesItsState() {
        SnowStormEntity storm = new SnowStormEntity(level, player);
        storm.setPos(40, 70, 40);
        level.addFreshEntity(storm);
        storm.setLifetime(30);
        tick(10);
        CompoundTag tag = storm.saveWithoutId(new CompoundTag());
        // The loaded copy is never added to the level, so only the original keeps ticking.
        SnowStormEntity loaded = ModEntities.SNOW_STORM.get().create(level);
        loaded.load(tag);
        // The age of 10, after ten ticks, and the lifetime of 30 both come back from the tag.
        assertEquals(10, loaded.getAge());
        assertEquals(30, loaded.getLifetime());
        assertEquals(player.getUUID(), loaded.getCreatorUUID());
        tick(20);
        // Ten ticks plus twenty reach the lifetime of 30, so the original storm has been removed.
        assertTrue(storm.isRemoved());
    }
}
