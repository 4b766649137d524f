// Stand-in for brigadier's class: one node of the command tree, a literal or a word argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    public final String name;
    public final boolean argument;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;
    private Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    /**
     * Any word fits an argument node without parsing, and a matching literal wins, while brigadier
     * parses the word against its candidates.
     */
    public ArgumentBuilder<S> child(String word, S source) {
        ArgumentBuilder<S> found = null;
        for (ArgumentBuilder<S> child : children) {
            if (child.requirement.test(source) && (child.name.equals(word) || child.argument && found == null)) {
                found = child;
            }
        }
        return found;
    }
}
