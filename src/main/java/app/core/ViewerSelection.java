/*
 * Immutable record of selected text with its start and end positions, equal only when text, start
 * and end all match.
 */
package app.core;

import app.util.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;

/** A selected text and its start and end positions. */
public final class ViewerSelection {
    public final String text;
    public final int start;
    public final int end;

    /**
     * Takes the positions before the text, the reverse of the field order; nothing checks that
     * start is at most end.
     */
    public ViewerSelection(int start, int end, String text) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewerSelection)) {
            return false;
        }
        ViewerSelection viewerSelection = (ViewerSelection) obj;
        if (!Intrinsics.areEqual(this.text, viewerSelection.text)) {
            return false;
        }
        if (this.start != viewerSelection.start) {
            return false;
        }
        return this.end == viewerSelection.end;
    }

    @Override
    public final int hashCode() {
        // text is dereferenced directly, so a null text makes hashCode throw even though equals
        // treats two null texts as equal.
        int result = this.text.hashCode() * 31;
        int result2 = ObjectUtils.hashInt(this.start, result, 31);
        return Integer.hashCode(this.end) + result2;
    }

    @Override
    public final String toString() {
        return "ViewerSelection(text=" + this.text + ", start=" + this.start + ", end=" + this.end + ")";
    }
}
