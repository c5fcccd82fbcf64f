/*
 * Describes a space by id, name and machine together with its list of TabInfo, and can flatten the
 * ids found under every tab's root into one list. equals compares all four fields; the tab lists
 * are compared with List.equals, so the order of tabs matters.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoreSpace {
    public final String id;
    public final String machine;
    public final String name;
    public final List<TabInfo> tabs;

    public CoreSpace(String id, String name, String machine, List<TabInfo> tabs) {
        this.id = id;
        this.name = name;
        this.machine = machine;
        this.tabs = tabs;
    }

    /**
     * Visits tabs in list order and appends whatever each root.collectIds() returns, keeping
     * duplicates. An empty tabs list yields an empty list, and the raw-typed result gives callers
     * no element type checks.
     */
    public final ArrayList collectTabIds() {
        ArrayList ids = new ArrayList<>();
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(ids, ((TabInfo) it.next()).root.collectIds());
        }
        return ids;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoreSpace)) {
            return false;
        }
        CoreSpace coreSpace = (CoreSpace) obj;
        if (!Intrinsics.areEqual(this.id, coreSpace.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, coreSpace.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.machine, coreSpace.machine)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabs, coreSpace.tabs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id and tabs must be non-null or hashCode throws. name and machine may be null, and
        // Objects.hashCode then counts them as 0.
        int hash = ((this.id.hashCode() * 31 + Objects.hashCode(this.name)) * 31 + Objects.hashCode(this.machine)) * 31;
        return this.tabs.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CoreSpace(id=").append(this.id).append(", name=").append(this.name).append(", machine=");
        builder.append(this.machine);
        builder.append(", tabs=");
        builder.append(this.tabs);
        builder.append(")");
        return builder.toString();
    }
}
