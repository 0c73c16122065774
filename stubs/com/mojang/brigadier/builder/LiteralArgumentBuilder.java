// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {

    private final String name;

    private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();

    private Predicate<S> requirement = source -> true;

    private Command<S> command;

    private LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // Replaces a same-named child; Brigadier merges them.
        children.put(child.name, child);
        return this;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Brigadier builders cannot execute; here each word picks a literal child, and failure throws
     * IllegalArgumentException.
     */
    public int execute(String[] words, int depth, S source) {
        if (depth == words.length && command != null) {
            return command.run(new CommandContext<>(source));
        }
        LiteralArgumentBuilder<S> child = depth < words.length ? children.get(words[depth]) : null;
        if (child == null || !child.requirement.test(source)) {
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return child.execute(words, depth + 1, source);
    }

}
