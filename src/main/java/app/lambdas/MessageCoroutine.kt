package app.lambdas

import app.upload.PaneController
import app.upload.UiText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Clears the message that [controller] shows after 1800 ms, unless another message took its place
 * meanwhile. The completion and [kind] are the minifier's lambda-group arguments (kind 6 here).
 */
class MessageCoroutine(
    private val controller: PaneController,
    private val message: UiText,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1800L)
        if (controller.errorState.value == message) {
            controller.errorState.value = null
        }
    }
}
