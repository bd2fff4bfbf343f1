// Stand-in for Brigadier (Mojang's command library): a bounded integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        // Input like 5x fails here as an invalid integer; Brigadier reads 5 and then reports
        // trailing data.
        int start = reader.getCursor(), value = reader.readInt();
        String bad = value < min ? "less than " + min : value > max ? "more than " + max : null;
        if (bad == null) return value;
        reader.setCursor(start);
        throw new CommandSyntaxException("Integer must not be " + bad + ", found " + value);
    }
}
