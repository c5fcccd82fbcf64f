/*
 * Scrolls a lazy list to its end when pane lines arrive, and records the line count in badge.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

class BadgeCounter(
    private val repository: PaneState,
    private val tracker: LazyListState,
    private val badge: MutableIntState,
) {
    suspend fun run() {
        val count = repository.lines.size
        if (count == 0) return
        // If the user has scrolled away from the end, the list stays put, unless no count was
        // recorded yet.
        if (badge.intValue == 0 || !tracker.canScrollForward) {
            tracker.requestScrollToItem(count + 1)
        }
        badge.intValue = count
    }
}
