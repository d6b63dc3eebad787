// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, defined once per class.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Object[] values;

    private SynchedEntityData(Object[] values) {
        this.values = values;
    }

    /** Ids continue after those of the super classes, as the game numbers them. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = COUNTS.containsKey(owner) ? COUNTS.get(owner) : countOf(owner.getSuperclass());
        COUNTS.put(owner, id + 1);
        return serializer.createAccessor(id);
    }

    private static int countOf(Class<?> type) {
        while (type != null) {
            if (COUNTS.containsKey(type)) {
                return COUNTS.get(type);
            }
            type = type.getSuperclass();
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values[accessor.id()];
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (values[accessor.id()] == null) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id());
        }
        // Stores the value and nothing more; the game's set also marks the value dirty and calls
        // the entity's onSyncedDataUpdated when it changes.
        values[accessor.id()] = value;
    }

    public static class Builder {
        private final Object[] values = new Object[64];

        /**
         * The entity is ignored.
         */
        public Builder(Object entity) {
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values[accessor.id()] != null) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
            }
            values[accessor.id()] = value;
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
