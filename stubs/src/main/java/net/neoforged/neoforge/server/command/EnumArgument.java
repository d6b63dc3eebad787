// Stand-in for NeoForge's EnumArgument: only what the mod calls, written from those calls.
package net.neoforged.neoforge.server.command;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;

/** Reads the name of one of the enum's constants, exactly as declared. */
public class EnumArgument<T extends Enum<T>> implements ArgumentType<T> {
    private final Class<T> enumClass;

    private EnumArgument(Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    public static <R extends Enum<R>> EnumArgument<R> enumArgument(Class<R> enumClass) {
        return new EnumArgument<>(enumClass);
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        for (T constant : enumClass.getEnumConstants()) {
            if (constant.name().equals(name)) return constant;
        }
        reader.setCursor(start);
        throw new CommandSyntaxException("Invalid enum value '" + name + "', expected one of "
                + Arrays.toString(enumClass.getEnumConstants()), reader);
    }
}
