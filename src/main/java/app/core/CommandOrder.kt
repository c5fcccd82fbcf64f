package app.core

// Kinds 0 to 3 of DispatchFunction on their own (its kind 9 is Android's defaultOverscrollFactory,
// which foundation-desktop doesn't have): the sort keys of the slash commands suggested for what is
// typed, in turn whether the name starts with it, its place among the recently picked, the name's
// length and the name.
class CommandOrder(@JvmField val index: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(p1: Any?): Comparable<*>? {
        val row = p1 as ScoredCommand
        return when (index) {
            0 -> row.group
            1 -> row.recent
            2 -> row.command.name.length
            else -> row.command.name
        }
    }
}
