package app.ui2

import app.upload.HostManager
import kotlinx.coroutines.CoroutineScope

/**
 * The inbox's retry (KeyRowContent kind 2), by [kind]: 0 reads every saved host's agents again
 * through [host].
 */
class RetryAction(private val scope: CoroutineScope, private val host: HostManager, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> host.refreshInbox()
        }
    }
}
