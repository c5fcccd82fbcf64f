/*
 * Immutable value naming a file to open by an optional pane, a required path and a size. equals
 * and hashCode use all three fields, so two targets that differ only in size are not equal.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTarget {
    public final String pane;
    public final String path;
    public final long size;

    public OpenTarget(String pane, String path, long size) {
        // path must be non-null, while pane may be null.
        Intrinsics.checkNotNullParameter(path, "path");
        this.pane = pane;
        this.path = path;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenTarget)) {
            return false;
        }
        OpenTarget openTarget = (OpenTarget) other;
        // Intrinsics.areEqual treats two null panes as equal.
        return Intrinsics.areEqual(this.pane, openTarget.pane) && Intrinsics.areEqual(this.path, openTarget.path) && this.size == openTarget.size;
    }

    @Override
    public final int hashCode() {
        String str = this.pane;
        // A null pane counts as 0. Its hash times 31 and the path go into StringHasher.hashString,
        // and Long.hashCode of the size is added to the result.
        return Long.hashCode(this.size) + app.util.StringHasher.hashString((str == null ? 0 : str.hashCode()) * 31, 31, this.path);
    }

    @Override
    public final String toString() {
        String str = this.pane;
        String str2 = this.path;
        long j = this.size;
        return new StringBuilder("OpenTarget(pane=").append(str).append(", path=").append(str2).append(", size=").append(j).append(")").toString();
    }
}
