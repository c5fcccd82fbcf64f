/*
 * Immutable transcript entry with equality over all seven fields. One constructor fills unset
 * fields from a bitmask and passes the result to the full constructor. The full constructor
 * requires id, role, text, tool and detail to be non-null.
 */
package app.core;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import app.util.ObjectUtils;

/** One transcript entry. */
public final class TranscriptEntry {
    public final String id;
    public final TranscriptRole role;
    public final String text;
    public final String tool;
    public final String detail;
    public final String result;
    public final boolean failed;

    /**
     * Bits 4, 8 and 16 replace text, tool and detail with "". Bit 32 sets result to null, and
     * failed is always false. Example: defaults 36 (4 + 32) keeps tool and detail as passed but
     * empties text and nulls result. Other bits have no effect. A null text without bit 4 still
     * fails the null check in the full constructor.
     */
    public TranscriptEntry(String id, TranscriptRole role, String text, String tool, String detail, String result, int defaults) {
        this(id, role, (defaults & 4) != 0 ? "" : text, (defaults & 8) != 0 ? "" : tool, (defaults & 16) != 0 ? "" : detail, (defaults & 32) != 0 ? null : result, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptEntry)) {
            return false;
        }
        TranscriptEntry transcriptEntry = (TranscriptEntry) obj;
        if (!Intrinsics.areEqual(this.id, transcriptEntry.id)) {
            return false;
        }
        if (this.role != transcriptEntry.role) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, transcriptEntry.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tool, transcriptEntry.tool)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detail, transcriptEntry.detail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, transcriptEntry.result)) {
            return false;
        }
        return this.failed == transcriptEntry.failed;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        int combined = ((((this.role.hashCode() + result) * 31 + Objects.hashCode(this.text)) * 31 + Objects.hashCode(this.tool)) * 31 + Objects.hashCode(this.detail)) * 31;
        String str = this.result;
        // A null result adds 0 to the hash.
        return Boolean.hashCode(this.failed) + ((combined + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TranscriptEntry(id=");
        sb.append(this.id);
        sb.append(", role=");
        sb.append(this.role);
        sb.append(", text=");
        ObjectUtils.appendAll(sb, this.text, ", tool=", this.tool, ", detail=");
        // failed is printed under the label "error".
        ObjectUtils.appendAll(sb, this.detail, ", result=", this.result, ", error=");
        return sb.append(this.failed).append(")").toString();
    }

    /**
     * result is the only text field allowed to be null.
     */
    public TranscriptEntry(String id, TranscriptRole role, String text, String tool, String detail, String result, boolean failed) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(tool, "tool");
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.id = id;
        this.role = role;
        this.text = text;
        this.tool = tool;
        this.detail = detail;
        this.result = result;
        this.failed = failed;
    }
}
