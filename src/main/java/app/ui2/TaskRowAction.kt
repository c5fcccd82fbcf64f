package app.ui2

import app.core.AgentInfo
import app.core.TabInfo
import app.core.TaskEntry
import app.upload.HostManager
import app.upload.PaneController

/**
 * TaskAction's app kinds that the lists of SidebarItemLambda and ListItemContent create (TaskAction stays out: its last
 * kind is OkHttp's HTTP/2 reader loop), by [kind]:
 * - 0: a tab of the strip tapped: [target] (the strip's callback) gets the tab's id;
 * - 1: a tab of the strip long-pressed: [target] (the board's controller) opens it;
 * - 3: an agent row of ListItemContent (kind 0) tapped: [target] (the app's state) shows that agent;
 * - 6: a task tapped: [target] (the app's state) selects its host and picks its agent to be shown on that host's board.
 */
class TaskRowAction(val kind: Int, private val target: Any?, private val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (target as (String) -> Any?).invoke((arg as TabInfo).id)
            1 -> (target as PaneController).selectTab((arg as TabInfo).id, null)
            3 -> (target as HostManager).selectAgent(arg as AgentInfo)
            6 -> (arg as TaskEntry).let { (target as HostManager).run { selectHost(it.hostId); selectAgent(it.agent); reconnectPending = true } }
        }
    }
}
