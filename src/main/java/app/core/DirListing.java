/*
 * Value type for a directory listing tied to a pane, holding a root, a path, a start value, the
 * entries, a total count and flags for truncation and repository membership. equals compares all
 * eight fields in turn, and hashCode and toString cover the same fields, so two listings are equal
 * only when every field matches, including the entries list.
 */
package app.core;

import app.util.ObjectUtils;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DirListing {
    /**
     * Single shared ResponseParser that is created when the class loads.
     */
    public static final ResponseParser EMPTY = new ResponseParser();
    public final List entries;
    public final boolean inRepository;
    public final String pane;
    public final String path;
    public final String root;
    public final String start;
    public final int total;
    public final boolean truncated;

    public DirListing(String pane, String root, String path, String start, List entries, int total, boolean truncated, boolean inRepository) {
        this.pane = pane;
        this.root = root;
        this.path = path;
        this.start = start;
        this.entries = entries;
        this.total = total;
        this.truncated = truncated;
        this.inRepository = inRepository;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirListing)) {
            return false;
        }
        DirListing dirListing = (DirListing) obj;
        if (!Intrinsics.areEqual(this.pane, dirListing.pane)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.root, dirListing.root)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, dirListing.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.start, dirListing.start)) {
            return false;
        }
        // List equality compares elements in order, so the same entries in a different order make
        // two listings unequal.
        if (!Intrinsics.areEqual(this.entries, dirListing.entries)) {
            return false;
        }
        if (this.total != dirListing.total) {
            return false;
        }
        if (this.truncated != dirListing.truncated) {
            return false;
        }
        return this.inRepository == dirListing.inRepository;
    }

    public final int hashCode() {
        // pane is dereferenced directly and must be non-null. root, path and start go through
        // Objects.hashCode and give 0 when null, and each field is folded in as hash * 31 plus its
        // own hash.
        int stringsHash = (((this.pane.hashCode() * 31 + Objects.hashCode(this.root)) * 31 + Objects.hashCode(this.path)) * 31 + Objects.hashCode(this.start)) * 31;
        // entries is dereferenced as well, so hashing a listing whose entries is null throws.
        int entriesHash = (this.entries.hashCode() + stringsHash) * 31;
        int hashCode = ObjectUtils.hashBoolean(ObjectUtils.hashInt(this.total, entriesHash, 31), 31, this.truncated);
        return Boolean.hashCode(this.inRepository) + hashCode;
    }

    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder("DirListing(pane=").append(this.pane).append(", root=").append(this.root).append(", path=");
        ObjectUtils.appendAll(stringBuilder, this.path, ", start=", this.start, ", entries=");
        stringBuilder.append(this.entries);
        stringBuilder.append(", total=");
        stringBuilder.append(this.total);
        stringBuilder.append(", truncated=");
        stringBuilder.append(this.truncated);
        stringBuilder.append(", inRepository=");
        stringBuilder.append(this.inRepository);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
