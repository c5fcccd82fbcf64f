/*
 * Pairs a SlashCommand with two integer scores, group and recent, as a value object whose equality
 * and hash cover all three fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.util.ObjectUtils;

public final class ScoredCommand {
    public final SlashCommand command;
    public final int group;
    public final int recent;

    public ScoredCommand(int group, int recent, SlashCommand command) {
        this.group = group;
        this.recent = recent;
        this.command = command;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoredCommand)) {
            return false;
        }
        ScoredCommand scoredCommand = (ScoredCommand) obj;
        if (this.group != scoredCommand.group) {
            return false;
        }
        if (this.recent != scoredCommand.recent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.command, scoredCommand.command)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // command is dereferenced directly, so it must be non-null for hashCode.
        int hash = Integer.hashCode(this.group) * 31;
        int combined = ObjectUtils.hashInt(this.recent, hash, 31);
        return this.command.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Prints with the prefix Scored rather than the class name, for example Scored(group=1,
        // recent=0, command=...).
        return "Scored(group=" + this.group + ", recent=" + this.recent + ", command=" + this.command + ")";
    }
}
