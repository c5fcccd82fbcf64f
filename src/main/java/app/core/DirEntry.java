/*
 * Value type for one directory entry, holding its name, directory flag, size, modification time as
 * a double, link target, denial reason and link flag. Equality, hashing and the text form all
 * cover the seven fields, so two entries match only when every field does. A shared set lists
 * directory names such as tool caches, virtual environments, node_modules and build outputs.
 */
package app.core;

import app.util.ObjectUtils;
import kotlin.collections.SetsKt;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class DirEntry {
    /**
     * Set built with setOf, so membership checks are exact, case-sensitive string matches.
     */
    public static final Set IGNORED_DIRS = SetsKt.setOf(".pytest_cache", ".mypy_cache", ".ruff_cache", "", "", ".cache", ".venv", "venv", "__pycache__", "node_modules", ".next", "", ".parcel-cache", ".turbo", ".gradle", ".build", "DerivedData", ".idea", "");
    public final String name;
    public final boolean isDirectory;
    public final long size;
    public final double mtime;
    public final String linkTarget;
    public final String deniedReason;
    public final boolean isLink;

    public DirEntry(String name, boolean isDirectory, long size, double mtime, String linkTarget, String deniedReason, boolean isLink) {
        this.name = name;
        this.isDirectory = isDirectory;
        this.size = size;
        this.mtime = mtime;
        this.linkTarget = linkTarget;
        this.deniedReason = deniedReason;
        this.isLink = isLink;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirEntry)) {
            return false;
        }
        DirEntry dirEntry = (DirEntry) other;
        if (!Intrinsics.areEqual(this.name, dirEntry.name)) {
            return false;
        }
        if (this.isDirectory != dirEntry.isDirectory) {
            return false;
        }
        if (this.size != dirEntry.size) {
            return false;
        }
        // Double.compare is used instead of == so that NaN equals itself and 0.0 differs from
        // -0.0, which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.mtime, dirEntry.mtime) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkTarget, dirEntry.linkTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deniedReason, dirEntry.deniedReason)) {
            return false;
        }
        return this.isLink == dirEntry.isLink;
    }

    public final int hashCode() {
        // Each step folds in one field as hash * 31 plus that field's hash. name is dereferenced
        // here and must be non-null, while a null linkTarget or deniedReason contributes 0.
        int i = ObjectUtils.hashLong(ObjectUtils.hashBoolean(this.name.hashCode() * 31, 31, this.isDirectory), 31, this.size);
        int i2 = (Double.hashCode(this.mtime) + i) * 31;
        int i3 = (i2 + (this.linkTarget == null ? 0 : this.linkTarget.hashCode())) * 31;
        int i4 = (i3 + (this.deniedReason != null ? this.deniedReason.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.isLink) + i4;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DirEntry(name=");
        sb.append(this.name);
        sb.append(", isDirectory=");
        sb.append(this.isDirectory);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", mtime=");
        sb.append(this.mtime);
        sb.append("");
        ObjectUtils.appendAll(sb, this.linkTarget, ", denied=", this.deniedReason, ", isLink=");
        return sb.append(this.isLink).append(")").toString();
    }
}
