/*
 * Value object for one download request. equals and hashCode cover all five fields in the same
 * order, so equal requests always hash alike. pane and limitBytes may be null: equals compares
 * them with a null-safe check and hashCode counts a null as 0.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A file download: the pane, the path, its size, an optional byte limit and whether the stream
 * route is used.
 */
public final class FileDownloadRequest {
    public final String pane;
    public final String path;
    public final long size;
    /**
     * Boxed so it can be null when no limit is given; two null limits compare equal.
     */
    public final Long limitBytes;
    public final boolean useStreamRoute;

    public FileDownloadRequest(final String pane, final String path, final long size, final Long limitBytes, final boolean useStreamRoute) {
        this.pane = pane;
        this.path = path;
        this.size = size;
        this.limitBytes = limitBytes;
        this.useStreamRoute = useStreamRoute;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof FileDownloadRequest)) return false;
        final FileDownloadRequest that = (FileDownloadRequest) other;
        if (!Intrinsics.areEqual(this.pane, that.pane)) return false;
        if (!Intrinsics.areEqual(this.path, that.path)) return false;
        if (this.size != that.size) return false;
        if (!Intrinsics.areEqual(this.limitBytes, that.limitBytes)) return false;
        return this.useStreamRoute == that.useStreamRoute;
    }

    public int hashCode() {
        // Standard 31-multiplier fold seeded from pane. For example, a null pane with path p
        // starts at 0 and becomes p.hashCode() after the next step, before size, limit and flag
        // are folded in.
        int result = pane == null ? 0 : pane.hashCode();
        result = result * 31 + path.hashCode();
        result = result * 31 + Long.hashCode(size);
        result = result * 31 + (limitBytes == null ? 0 : limitBytes.hashCode());
        result = result * 31 + Boolean.hashCode(useStreamRoute);
        return result;
    }

    public String toString() {
        return "FileDownloadRequest(pane=" + pane + ", path=" + path + ", size=" + size + ", limitBytes=" + limitBytes + ", useStreamRoute=" + useStreamRoute + ")";
    }
}
