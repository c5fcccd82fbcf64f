/*
 * Immutable command entry made of a name, a description, an argument hint and a source kind.
 * Equality and hashing use all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SlashCommand {
    public final String name;
    public final String description;
    public final String argumentHint;
    public final CommandKind source;

    public SlashCommand(String name, String description, String argumentHint, CommandKind source) {
        this.name = name;
        this.description = description;
        this.argumentHint = argumentHint;
        this.source = source;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlashCommand)) {
            return false;
        }
        SlashCommand command = (SlashCommand) other;
        if (!Intrinsics.areEqual(this.name, command.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, command.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.argumentHint, command.argumentHint)) {
            return false;
        }
        return this.source == command.source;
    }

    public int hashCode() {
        // hashCode needs all four fields non-null, while equals accepts nulls. The fields fold in
        // declaration order with multiplier 31, so hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4
        // = 31810.
        int i = (((this.name.hashCode() * 31) + this.description.hashCode()) * 31) + this.argumentHint.hashCode();
        return (i * 31) + this.source.hashCode();
    }

    public String toString() {
        return "SlashCommand(name=" + this.name + ", description=" + this.description + ", argumentHint=" + this.argumentHint + ", source=" + this.source + ")";
    }
}
