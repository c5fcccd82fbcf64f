package app.ui2

class BadgeCounter(
    private val repository: PaneState,
    private val tracker: k1.t_2,
    private val badge: g2.g1_2,
) {
    suspend fun run() {
        val count = repository.lines.size
        // With no lines, the badge stays unchanged.
        if (count == 0) return
        if (badge.g() == 0 || !tracker.d()) {
            // Three lines give the tracker 4.
            k1.t_2.i(tracker, count + 1)
        }
        badge.h(count)
    }
}
