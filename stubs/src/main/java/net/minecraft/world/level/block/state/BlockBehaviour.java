// Stand-in for Minecraft's BlockBehaviour: a block's physical properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public boolean requiresCorrectToolForDrops() {
        return properties.requiresCorrectToolForDrops;
    }

    public float getExplosionResistance() {
        return properties.explosionResistance;
    }

    public boolean hasCollision() {
        return properties.hasCollision;
    }

    public boolean canOcclude() {
        return properties.canOcclude;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean replaceable;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = block.properties;
            Properties copy = new Properties();
            copy.destroyTime = p.destroyTime;
            copy.explosionResistance = p.explosionResistance;
            copy.requiresCorrectToolForDrops = p.requiresCorrectToolForDrops;
            copy.hasCollision = p.hasCollision;
            copy.canOcclude = p.canOcclude;
            copy.replaceable = p.replaceable;
            return copy;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            // A negative resistance is kept as passed here; the game clamps it to zero.
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }
    }
}
