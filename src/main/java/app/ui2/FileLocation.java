/*
 * Immutable value pairing a path with an optional anchor as a LinkTarget, with equality, hashing
 * and text built from both fields.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class FileLocation implements LinkTarget {
    public final String path;
    public final String anchor;

    public FileLocation(String str, String str2) {
        this.path = str;
        this.anchor = str2;
    }

    /**
     * Two locations are equal only when both their paths and their anchors match, with null
     * anchors equal to each other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileLocation)) {
            return false;
        }
        FileLocation fileLocation = (FileLocation) obj;
        if (!Intrinsics.areEqual(this.path, fileLocation.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anchor, fileLocation.anchor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Multiplies the path hash by 31 and adds the anchor hash, or 0 for a null anchor; path
        // must be non-null here.
        int iHashCode = this.path.hashCode() * 31;
        String str = this.anchor;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final java.lang.String toString() {
        return "File(path=" + this.path + ", anchor=" + this.anchor + ")";
    }
}
