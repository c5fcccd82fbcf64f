package app.ui2

import app.core.HerdrSessionInfo
import app.core.ServerConfig
import app.core.TaskEntry

// Kinds 1, 8 and 10 of LambdaSwitch on their own (that class also holds library cases over
// members that the library keeps private): the lazy-list keys of a saved host, of a host's herdr
// session and of a task.
class HostListKey(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) =
        when (kind) {
            1 -> (p1 as ServerConfig).uid
            8 -> "session." + (p1 as HerdrSessionInfo).name
            // Any other kind is 10.
            else -> (p1 as TaskEntry).let {
                "${it.hostId}/${it.agent.paneId}"
            }
        }
}
