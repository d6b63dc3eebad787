// Stand-in for Minecraft's bootstrap: fills the vanilla registries once, before the first look-up.
package net.minecraft.core;

public final class Bootstrap {
    private static volatile boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        // This only loads these classes and runs their static setup; the game's bootstrap also
        // freezes the registries.
        for (String name : new String[]{"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents",
                "net.minecraft.core.particles.ParticleTypes"}) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
