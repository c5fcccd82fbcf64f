package app.ui2

import kotlinx.coroutines.delay

class RetryPoller(
    private val mode: Int,
    private val repository: PaneState,
) {
    suspend fun run() {
        // Mode 0 loads now and then keeps polling; any other mode calls loadMore once.
        if (mode == 0) {
            repository.load()
            // Reloads every two seconds until the coroutine is cancelled.
            while (true) {
                delay(2000)
                repository.load()
            }
        } else {
            repository.loadMore()
        }
    }
}
