/*
 * Immutable tab record of id, name and root LayoutNode, equal to another only when all three
 * match.
 */
package app.core;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/** A tab with its id, name and root layout. */
public final class TabInfo {
    public final String id;
    public final String name;
    public final LayoutNode root;

    public TabInfo(String id, String name, LayoutNode root) {
        this.id = id;
        this.name = name;
        this.root = root;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabInfo)) {
            return false;
        }
        TabInfo tabInfo = (TabInfo) obj;
        if (!Intrinsics.areEqual(this.id, tabInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, tabInfo.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.root, tabInfo.root);
    }

    @Override
    public final int hashCode() {
        // id and root are dereferenced directly, so both must be non-null for hashing. name goes
        // through Objects.hashCode and may be null. The constructor checks none of the three.
        int combined = (this.id.hashCode() * 31 + Objects.hashCode(this.name)) * 31;
        return this.root.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The printed label is CoreTab, not TabInfo.
        return new StringBuilder("CoreTab(id=").append(this.id).append(", name=").append(this.name).append(", root=").append(this.root).append(")").toString();
    }
}
