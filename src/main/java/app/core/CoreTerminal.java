/*
 * Immutable description of one terminal, with equality over all nine fields and two helpers that
 * build display text. displayAgent picks a short label for the agent. When the agent is empty it
 * falls back to cwdBasename, which reduces the working directory to its last path segment, or to
 * "~" for a path at or just under a home root.
 */
package app.core;

import app.util.ObjectUtils;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** A terminal: address, agent, status, cwd, title and parent. */
public final class CoreTerminal {
    public final String address;
    public final String agent;
    public final int history;
    public final boolean transcript;
    public final SessionPath status;
    public final String cwd;
    public final String title;
    public final String parent;
    public final long statusMillis;

    public CoreTerminal(String address, String agent, int history, boolean transcript, SessionPath status, String cwd, String title, String parent, long statusMillis) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.agent = agent;
        this.history = history;
        this.transcript = transcript;
        this.status = status;
        this.cwd = cwd;
        this.title = title;
        this.parent = parent;
        this.statusMillis = statusMillis;
    }

    /**
     * Maps "claude-code" to "claude". An empty agent becomes the cwd basename, or "shell" when
     * that is also empty. Any other value, null included, is returned unchanged. Example: agent ""
     * with cwd "/srv/app" gives "app".
     */
    public final String displayAgent() {
        String str = this.agent;
        if (Intrinsics.areEqual(str, "claude-code")) {
            return "claude";
        }
        if (Intrinsics.areEqual(str, "")) {
            String basename = cwdBasename();
            return basename.length() == 0 ? "shell" : basename;
        }
        return str;
    }

    /**
     * Needs a non-null cwd, because length() is called on it. Examples: "/home/ann" splits into
     * [home, ann], which is two parts under /home/, so the result is "~". "/home/ann/src" has
     * three parts and gives "src". "/" has no parts and is not under a home root, so it gives "".
     */
    public final String cwdBasename() {
        String path = this.cwd;
        if (path.length() == 0) {
            return "";
        }
        // Splitting on every slash leaves empty segments for leading, trailing or doubled slashes.
        // The loop below drops them, so they neither count toward the size test nor become the
        // last segment.
        Iterable segments = StringsKt.split(path, new char[]{'/'}, false, 0);
        ArrayList parts = new ArrayList();
        for (Object element : segments) {
            String it = (String) element;
            if (it.length() > 0) {
                parts.add(element);
            }
        }
        // A path directly under a home root shows as "~"
        if (parts.size() <= 2 && (StringsKt.startsWith(path, "/Users/", false) || StringsKt.startsWith(path, "/home/", false))) {
            return "~";
        }
        String str = (String) CollectionsKt.lastOrNull(parts);
        return str == null ? "" : str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoreTerminal)) {
            return false;
        }
        CoreTerminal coreTerminal = (CoreTerminal) obj;
        if (!Intrinsics.areEqual(this.address, coreTerminal.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agent, coreTerminal.agent)) {
            return false;
        }
        if (this.history != coreTerminal.history) {
            return false;
        }
        if (this.transcript != coreTerminal.transcript) {
            return false;
        }
        // Status is compared by reference, not with equals.
        if (this.status != coreTerminal.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cwd, coreTerminal.cwd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, coreTerminal.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parent, coreTerminal.parent)) {
            return false;
        }
        return this.statusMillis == coreTerminal.statusMillis;
    }

    @Override
    public final int hashCode() {
        // address and status are dereferenced directly, so hashCode throws if status is null.
        // agent, cwd, title and parent go through Objects.hashCode and may be null.
        int result = this.address.hashCode() * 31;
        int combined = (result + Objects.hashCode(this.agent)) * 31;
        int hashInt = ObjectUtils.hashInt(this.history, combined, 31);
        int hashBoolean = ObjectUtils.hashBoolean(hashInt, 31, this.transcript);
        int combined2 = ((((this.status.hashCode() + hashBoolean) * 31 + Objects.hashCode(this.cwd)) * 31 + Objects.hashCode(this.title)) * 31 + Objects.hashCode(this.parent)) * 31;
        return Long.hashCode(this.statusMillis) + combined2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoreTerminal(address=").append(this.address).append(", agent=").append(this.agent).append(", history=");
        sb.append(this.history);
        sb.append(", transcript=");
        sb.append(this.transcript);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", cwd=");
        sb.append(this.cwd);
        sb.append(", title=");
        ObjectUtils.appendAll(sb, this.title, ", parent=", this.parent, ", statusMillis=");
        return sb.append(this.statusMillis).append(")").toString();
    }
}
