/*
 * Buckets elapsed milliseconds into a coarse Age and holds a fixed ordering of inbox groups.
 */
package app.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AgeFormatter {
    public static final List statuses = CollectionsKt.listOf(new InboxGroup[]{InboxGroup.BLOCKED, InboxGroup.DONE, InboxGroup.WORKING, InboxGroup.IDLE, InboxGroup.UNKNOWN});

    public static Age fromMillis(long millis) {
        // A negative input clamps to zero seconds, which gives JustNow.
        long max = Math.max(0L, millis / 1000);
        // Integer division truncates, so 5,400,000 ms is 5400 s, which gives Hours(1).
        return max < 60 ? JustNow.INSTANCE : max < 3600 ? new Minutes(max / 60) : max < 86400 ? new Hours(max / 3600) : new Days(max / 86400);
    }
}
