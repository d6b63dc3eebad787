// Stand-in for Minecraft's DamageSource: the kind of damage and who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String type;
    private final Entity causingEntity;

    public DamageSource(String type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    /** The entity responsible: an arrow's shooter, not the arrow. */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    public boolean isFire() {
        return type.equals("lava") || type.equals("on_fire") || type.equals("in_fire");
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
