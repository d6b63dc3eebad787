// Stand-in for Brigadier's CommandSyntaxException: a parse error with the input and where it failed.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, StringReader reader) {
        super(message + " at position " + reader.getCursor() + ": "
                + reader.getString().substring(Math.max(0, reader.getCursor() - 10), reader.getCursor()) + "<--[HERE]");
    }
}
