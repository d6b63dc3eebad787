// Stand-in for Minecraft's MutableComponent: literal text or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // String.format takes every Java format specifier, whereas the game's translations
            // take only %s, %n$s and %%.
            return String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && Arrays.equals(c.args, args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key);
    }

    @Override
    public String toString() {
        return getString();
    }
}
