/*
 * Immutable value for a numbered mark with start and end positions. It has value equality over all
 * three fields and a map form keyed "n", "start" and "end".
 */
package app.ui2;

import app.util.ObjectUtils;
import kotlin.collections.MapsKt;
import java.util.Map;
import kotlin.Pair;

public final class ViewerMark {
    public final int number;
    public final int start;
    public final int end;

    public ViewerMark(int i, int i2, int i3) {
        this.number = i;
        this.start = i2;
        this.end = i3;
    }


    /**
     * Builds a new map on each call, with the three fields as boxed Integer values.
     */
    public final Map toMap() {
        return MapsKt.mapOf(new Pair("n", (Integer) number),
            new Pair("start", (Integer) start),
            new Pair("end", (Integer) end)
            );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewerMark)) return false;
        ViewerMark viewerMark = (ViewerMark) other;
        if (this.number != viewerMark.number) {
            return false;
        }
        if (this.start != viewerMark.start) {
            return false;
        }
        return this.end == viewerMark.end;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.number);
        // The hash mixes number, then start through ObjectUtils.hashInt, then adds end. It uses
        // exactly the fields that equals compares, so equal marks hash alike.
        return Integer.hashCode(this.end) + ObjectUtils.hashInt(this.start, hashCode * 31, 31);
    }

    @Override
    public String toString() {
        return "ViewerMark(number=" + this.number + ", start=" + this.start + ", end=" + this.end + ")";
    }
}
