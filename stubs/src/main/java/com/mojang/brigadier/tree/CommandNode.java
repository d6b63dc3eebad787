// Stand-in for Brigadier's command tree node: a literal word (type null) or a typed argument,
// with its requirement, its command (null when it only leads on) and its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() { return name; }
    public boolean isLiteral() { return type == null; }
    public Command<S> getCommand() { return command; }
    public Iterable<CommandNode<S>> getChildren() { return children.values(); }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Adds a child; one with the same name is merged into the existing node, as the game does. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        existing.requirement = node.requirement;
        for (CommandNode<S> child : node.children.values()) existing.addChild(child);
    }

    /**
     * Reads this node from the reader. A literal returns null when the next word is not it (the
     * cursor left where it was); an argument returns its parsed value or throws.
     */
    public Object parse(StringReader reader) throws CommandSyntaxException {
        if (isLiteral()) {
            String rest = reader.getRemaining();
            if (!rest.startsWith(name) || rest.length() > name.length() && rest.charAt(name.length()) != ' ') return null;
            reader.setCursor(reader.getCursor() + name.length());
            return name;
        }
        return type.parse(reader);
    }
}
