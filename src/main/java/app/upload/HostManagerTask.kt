package app.upload

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Work that [HostManager] launches on its scope. Kind 1 runs when the app comes back to the
 * foreground with a host selected: the board and the agents are read again at once.
 */
class HostManagerTask(
    private val manager: HostManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> {
                manager.refreshBoard()
                manager.refreshAgents()
            }
        }
    }
}
