package app.ui2

import app.core.AgentInfo
import app.core.DirEntry
import app.core.HerdrSessionInfo
import app.core.ServerConfig
import app.core.SlashCommand
import app.core.TaskEntry

// Kinds 0, 1, 2, 3, 8, 9 and 10 of LambdaSwitch on their own (that class also holds library cases over
// members that the library keeps private): the files listing's name key (regardless of case), the
// lazy-list keys of a saved host, of an inbox card and row, of a host's herdr session, of a slash
// command and of a task.
class HostListKey(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) =
        when (kind) {
            0 -> (p1 as DirEntry).name.lowercase()
            1 -> (p1 as ServerConfig).uid
            2 -> "card." + (p1 as AgentInfo).paneId
            3 -> "row." + (p1 as AgentInfo).paneId
            8 -> "session." + (p1 as HerdrSessionInfo).name
            9 -> (p1 as SlashCommand).name
            // Any other kind is 10.
            else -> (p1 as TaskEntry).let {
                "${it.hostId}/${it.agent.paneId}"
            }
        }
}

// Kinds 7, 8 and 12 of EventHandler on their own (its default kind reads a private member of the
// runtime): a lazy list's key of the item at an index, by [key].
class ItemKeyAt(@JvmField val kind: Int, @JvmField val key: (Any?) -> Any?, @JvmField val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = key(items[(p1 as Number).toInt()])
}
