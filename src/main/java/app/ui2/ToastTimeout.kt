package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The toast's effect (the first commit's merged suspend lambda that held it is missing): a shown
 * [message] goes from [host] after a while (a new one starts the wait again).
 */
class ToastTimeout(
    private val message: String?,
    private val host: ToastHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (message == null) return
        delay(2000)
        host.message.value = null
    }
}
