package app.compose

import app.core.HostRepository

/**
 * The minifier's lambda group, by [kind]:
 * - 26: the tasks bar's refresh: [second] (the saved hosts' repository) drops what it has read
 *   and reads every host again.
 */
class ActionGroup(val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> (second as HostRepository).let {
                it.reset()
                it.setHosts(it.hosts)
            }
        }
    }
}
