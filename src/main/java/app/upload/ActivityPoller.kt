package app.upload

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ActivityPoller(private val index: Int, private val owner: PaneController) : suspend (CoroutineScope) -> Unit {
    /** The form the screens launch (a reconnect reads the board once). */
    constructor(owner: PaneController, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?, index: Int) : this(index, owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Every poll refreshes the pane the same way, whatever the index.
        owner.refresh()
    }
}
