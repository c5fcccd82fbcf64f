package app.core;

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
        int combined = z.r_2.b(this.id.hashCode() * 31, 31, this.name);
        // id and root must be non-null or hashing throws; the constructor does not check them.
        return this.root.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // The text is labelled CoreTab, not TabInfo, so search logs for that name.
        return s.x_2.e("CoreTab(id=", this.id, ", name=", this.name, ", root=").append(this.root).append(")").toString();
    }
}
