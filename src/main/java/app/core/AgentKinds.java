/*
 * Pairs the list of installed agent kinds with the list of all kinds, with value equality over
 * both lists.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AgentKinds {
    public static final ResponseParser Companion = new ResponseParser();
    public final List all;
    public final List installed;

    public AgentKinds(List installed, List all) {
        this.installed = installed;
        this.all = all;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentKinds)) {
            return false;
        }
        AgentKinds agentKinds = (AgentKinds) obj;
        return Intrinsics.areEqual(this.installed, agentKinds.installed) && Intrinsics.areEqual(this.all, agentKinds.all);
    }

    public final int hashCode() {
        // Computes installed.hashCode() * 31 + all.hashCode(). Neither list is checked in the
        // constructor, so a null list throws here.
        return this.all.hashCode() + (this.installed.hashCode() * 31);
    }

    public final String toString() {
        return "AgentKinds(installed=" + this.installed + ", all=" + this.all + ")";
    }
}
