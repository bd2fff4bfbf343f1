// Stand-in for Minecraft 1.19.2: the server's command dispatcher. Building it fires Architectury's
// command registration; a command that fails to parse or run reports its error to the source.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.minecraft.network.chat.Component;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Only commands added through the event exist in this stub, and none of the game's own.
     */
    public Commands(CommandSelection selection) {
        CommandRegistrationEvent.EVENT.invoker().register(dispatcher, new CommandBuildContext(), selection);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public int performCommand(CommandSourceStack source, String command) {
        // Only syntax errors are caught here, where the game also catches other exceptions and
        // reports them to the source.
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    public Suggestions suggest(CommandSourceStack source, String partialCommand) {
        return dispatcher.getCompletionSuggestions(partialCommand.substring(1), source).join();
    }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
