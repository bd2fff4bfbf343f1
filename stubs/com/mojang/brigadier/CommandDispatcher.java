// Stand-in for Brigadier (Mojang's command library): holds the command tree, runs and completes input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public CommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, args).getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(new CommandContext<>(source, args));
    }

    /** Parses the rest of the input below `node` (trying usable children in order); returns the node reached. */
    private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (!reader.canRead()) return node;
        CommandSyntaxException error = null;
        int start = reader.getCursor();
        // The first child whose parse goes through to the end wins, tried in insertion order,
        // unlike Brigadier, which tries only a literal child when the next word names one and
        // otherwise ranks the parses of all argument children.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            Map<String, Object> childArgs = new HashMap<>(args);
            try {
                if (child.parse(reader, childArgs)) {
                    if (reader.canRead() && reader.peek() != ' ')
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    if (reader.canRead()) reader.skip();
                    CommandNode<S> end = parse(child, reader, source, childArgs);
                    args.putAll(childArgs);
                    return end;
                }
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
            reader.setCursor(start);
        }
        throw error != null ? error : new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> args = new HashMap<>();
        Map<String, Suggestion> merged = new LinkedHashMap<>();
        try {
            CommandNode<S> node = parse(root, new StringReader(input.substring(0, start)), source, args);
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                for (Suggestion s : child.listSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(input, start)).join().getList())
                    merged.putIfAbsent(s.getText(), s);
            }
        } catch (CommandSyntaxException ignored) {
        }
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>(merged.values())));
    }
}
