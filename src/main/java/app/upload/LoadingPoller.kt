package app.upload

import app.core.ConnectionTask
import kotlinx.coroutines.delay

/**
 * The index picks the job: 0 clears the flag, 1 and 2 refresh the board, 3 polls agents, 4
 * refreshes agents once, anything else hands off.
 */
class LoadingPoller(private val index: Int, private val owner: HostManager) {
    suspend fun run() {
        when (index) {
            0 -> { // Clear the refreshing flag after eight seconds.
                delay(8000)
                owner.refreshingState.value = false
            }
            1, 2 ->
                owner.refreshBoard()
            3 -> { // Refresh the agents now and then every three seconds.
                owner.refreshAgents()
                // Loops until the calling coroutine is cancelled, which can happen at each delay.
                while (true) {
                    delay(3000)
                    owner.refreshAgents()
                }
            }
            4 ->
                owner.refreshAgents()
            else -> { // Stop refreshing and hand a task to the link's executor, then refresh the board.
                // With no link set, only the board refresh below runs.
                owner.link?.let { link -> owner.stopRefresh(); link.executor.execute(ConnectionTask(5, link)) }
                owner.refreshBoard()
            }
        }
    }
}
