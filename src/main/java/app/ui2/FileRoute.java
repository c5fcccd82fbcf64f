/*
 * Immutable value pairing a required path with an optional anchor; equality, hash and string form
 * all use both fields.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class FileRoute {
    public final String anchor;
    public final String path;

    /**
     * The argument order is path and then anchor, and a null path fails the check before any field
     * is set.
     */
    public FileRoute(String path, String anchor) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.anchor = anchor;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileRoute)) {
            return false;
        }
        FileRoute that = (FileRoute) other;
        if (!Intrinsics.areEqual(this.path, that.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anchor, that.anchor)) {
            return false;
        }
        return true;
    }

    /**
     * A null anchor adds 0, so FileRoute("a", null) hashes to 97 * 31 = 3007, while two routes
     * equal by both fields always give the same hash.
     */
    public final int hashCode() {
        int result = this.path.hashCode() * 31;
        String str = this.anchor;
        return result + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "FileRoute(path=" + this.path + ", anchor=" + this.anchor + ')';
    }
}
