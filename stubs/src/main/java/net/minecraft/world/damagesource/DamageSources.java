// Stand-in for Minecraft's DamageSources: the damage kinds the mod and the host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic", null);
    }

    public DamageSource lava() {
        return new DamageSource("lava", null);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null);
    }

    public DamageSource freeze() {
        return new DamageSource("freeze", null);
    }

    public DamageSource onFire() {
        return new DamageSource("on_fire", null);
    }

    public DamageSource lightningBolt() {
        return new DamageSource("lightning_bolt", null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    /**
     * The arrow is dropped; the game's source also records it as the direct entity, as explosion()
     * does with its source.
     */
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return new DamageSource("arrow", owner);
    }

    public DamageSource explosion(@Nullable Entity source, @Nullable Entity causer) {
        return new DamageSource("explosion", causer);
    }
}
