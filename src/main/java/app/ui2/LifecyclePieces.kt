package app.ui2

import app.upload.PaneController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Kind 7 of ClassifierSuspendLambda on its own (that class stays out): while the app is started
 * (LifecycleObserver op 0), the pane reads its host again every 2000 ms.
 */
class PaneRefreshLoop(private val pane: PaneController, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            pane.refresh()
            delay(2000L)
        }
    }
}

/** The lost class whose flag LifecycleObserver's last op keeps: whether the app is started. */
class VisibilityTracker {
    @JvmField
    var visible = false
}
