/*
 * Value type holding an optional base pane, space and agent, a required list of working
 * directories and a focus flag. equals, hashCode and toString each cover all five fields, so
 * contexts compare by content.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NewAgentContext {
    /**
     * Shared ResponseParser instance that is created once when the class loads.
     */
    public static final ResponseParser EMPTY = new ResponseParser();
    public final String agent;
    public final String basePane;
    public final boolean focus;
    public final String space;
    public final List workingDirs;

    public NewAgentContext(String basePane, String space, String agent, List workingDirs, boolean focus) {
        // Only workingDirs is checked for null. The three strings may be null, and equals and
        // hashCode handle them that way.
        Intrinsics.checkNotNullParameter(workingDirs, "");
        this.basePane = basePane;
        this.space = space;
        this.agent = agent;
        this.workingDirs = workingDirs;
        this.focus = focus;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NewAgentContext) {
                NewAgentContext newAgentContext = (NewAgentContext) obj;
                if (Intrinsics.areEqual(this.basePane, newAgentContext.basePane) && Intrinsics.areEqual(this.space, newAgentContext.space) && Intrinsics.areEqual(this.agent, newAgentContext.agent) && Intrinsics.areEqual(this.workingDirs, newAgentContext.workingDirs) && this.focus == newAgentContext.focus) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String basePane = this.basePane;
        // Fields are folded in the order basePane, space, agent, workingDirs, focus, each as hash
        // * 31 plus the next field's hash, with a null string counting as 0.
        int hashCode = (basePane == null ? 0 : basePane.hashCode()) * 31;
        hashCode += this.space == null ? 0 : this.space.hashCode();
        hashCode *= 31;
        hashCode += this.agent == null ? 0 : this.agent.hashCode();
        return Boolean.hashCode(this.focus) + ((this.workingDirs.hashCode() + (hashCode * 31)) * 31);
    }

    public final String toString() {
        final StringBuilder result = new StringBuilder("NewAgentContext(basePane=").append(this.basePane).append(", space=").append(this.space).append("");
        result.append(this.agent);
        result.append("");
        result.append(this.workingDirs);
        result.append(", focus=");
        result.append(this.focus);
        result.append(")");
        return result.toString();
    }
}
