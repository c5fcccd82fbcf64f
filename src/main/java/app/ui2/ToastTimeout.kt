package app.ui2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The toast's effect (ToastHost.ShowToast, keyed on its counter): a shown [text] stays a while,
 * then goes, unless another toast took its place. The completion and [kind] are the minifier's
 * lambda-group arguments (kind 15 here).
 */
class ToastTimeout(
    private val text: String?,
    private val host: ToastHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (text == null) return
        delay(3000L)
        if (host.message.value == text) host.message.value = null
    }
}
