/*
 * Offers the upload limits in megabytes and checks a size against them, returning the first rule
 * the size breaks.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Selectable upload limits in MB and the size check against them. */
public abstract class UploadLimits {
    public static final List limitOptionsMb = CollectionsKt.listOf(new Integer[]{10, 25, 50, 100, 200, 500, 1000, 2000});

    public static LimitResult check(int limitMb, long size, boolean allowLarge, boolean strict) {
        // Megabytes here are decimal and the math is done in long, so a 2000 MB limit gives
        // 2,000,000,000 bytes without int overflow. Checks run in order, and 8388608 is 8 × 1024 ×
        // 1024. Example: limit 25 and size 9,000,000 with allowLarge false gives NeedsHostUpdate.
        // A size exactly equal to a bound passes.
        if (size > limitMb * 1000000L) {
            return new OverLimit(limitMb, size);
        }
        if (!allowLarge && size > 8388608L) {
            return new NeedsHostUpdate(size);
        }
        if (strict && size > 20000000L) {
            return new ConfirmRelay(size);
        }
        return LimitOk.INSTANCE;
    }
}
