// Stand-in for Minecraft's EnumProperty: one of an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * This stub accepts any enum, while the game's EnumProperty requires StringRepresentable values.
 */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    private EnumProperty(String name, Class<T> type) {
        super(name);
        this.values = List.of(type.getEnumConstants());
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type) {
        return new EnumProperty<>(name, type);
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }
}
