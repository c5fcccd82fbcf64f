/*
 * One page of transcript entries, with its offset and a flag telling whether older entries exist.
 * Two pages are equal when the entries list, offset and flag all match.
 */
package app.core;

import app.util.ObjectUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** A page of transcript entries with its offset and whether older entries exist. */
public final class TranscriptPage {
    public final List entries;
    public final int offset;
    public final boolean older;

    /**
     * Only entries is null-checked; offset and older are stored as given, with no range check.
     */
    public TranscriptPage(List entries, int offset, boolean older) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
        this.offset = offset;
        this.older = older;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptPage)) {
            return false;
        }
        TranscriptPage transcriptPage = (TranscriptPage) obj;
        // Lists are compared element by element in order, so the same entries in a different order
        // make two pages unequal.
        if (!Intrinsics.areEqual(this.entries, transcriptPage.entries)) {
            return false;
        }
        if (this.offset != transcriptPage.offset) {
            return false;
        }
        return this.older == transcriptPage.older;
    }

    @Override
    public final int hashCode() {
        int result = this.entries.hashCode() * 31;
        int combined = ObjectUtils.hashInt(this.offset, result, 31);
        return Boolean.hashCode(this.older) + combined;
    }

    @Override
    public final String toString() {
        return "TranscriptPage(entries=" + this.entries + ", offset=" + this.offset + ", older=" + this.older + ")";
    }
}
