/*
 * Immutable snapshot of a download: bytes received, a set of pieces, an optional file version,
 * etag and total size, and a finished flag. copy builds a changed snapshot from a bitmask, where a
 * set bit keeps the old field and a clear bit takes the passed argument. The short constructor
 * starts from zero bytes, no pieces and finished set to false.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.EmptySet;

public final class DownloadState {
    public final Set pieces;
    public final long received;
    public final String etag;
    public final boolean finished;
    public final Long total;
    public final FileVersion version;

    public DownloadState(long j, Set set, FileVersion fileVersion, String str, Long l, boolean z) {
        this.received = j;
        this.pieces = set;
        this.version = fileVersion;
        this.etag = str;
        this.total = l;
        this.finished = z;
    }

    /**
     * Bit 1 keeps received, bit 2 pieces, bit 4 version, bit 16 total and bit 32 finished; etag is
     * always kept and bit 8 is ignored. With bit 32 clear the copy is marked finished whatever the
     * old value was. For example, mask 62 replaces only received.
     */
    public static DownloadState copy(DownloadState downloadState, long j, LinkedHashSet linkedHashSet, FileVersion fileVersion, Long l, int i) {
        if ((i & 1) != 0) {
            j = downloadState.received;
        }
        Set pieces = linkedHashSet;
        if ((i & 2) != 0) {
            pieces = downloadState.pieces;
        }
        if ((i & 4) != 0) {
            fileVersion = downloadState.version;
        }
        String str = downloadState.etag;
        if ((i & 16) != 0) {
            l = downloadState.total;
        }
        Long l2 = l;
        boolean z = (i & 32) != 0 ? downloadState.finished : true;
        downloadState.getClass();
        // pieces must be non-null, so a call with bit 2 clear must pass a real set.
        Intrinsics.checkNotNullParameter(pieces, "pieces");
        return new DownloadState(j, pieces, fileVersion, str, l2, z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadState)) {
            return false;
        }
        DownloadState downloadState = (DownloadState) obj;
        return this.received == downloadState.received && Intrinsics.areEqual(this.pieces, downloadState.pieces) && Intrinsics.areEqual(this.version, downloadState.version) && Intrinsics.areEqual(this.etag, downloadState.etag) && Intrinsics.areEqual(this.total, downloadState.total) && this.finished == downloadState.finished;
    }

    public final int hashCode() {
        int iHashCode = (this.pieces.hashCode() + (Long.hashCode(this.received) * 31)) * 31;
        FileVersion fileVersion = this.version;
        int iHashCode2 = (iHashCode + (fileVersion == null ? 0 : fileVersion.hashCode())) * 31;
        String str = this.etag;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.total;
        return Boolean.hashCode(this.finished) + ((iHashCode3 + (l != null ? l.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "State(received=" + this.received + ", pieces=" + this.pieces + ", version=" + this.version + ", etag=" + this.etag + ", total=" + this.total + ", finished=" + this.finished + ")";
    }

    /**
     * Bits 8 and 16 of the mask null out the given etag and total; for example, mask 63 discards
     * both and starts from a blank state.
     */
    public DownloadState(String str, Long l, int i) {
        this(0L, EmptySet.INSTANCE, null, (i & 8) != 0 ? null : str, (i & 16) != 0 ? null : l, false);
    }
}
