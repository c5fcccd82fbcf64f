package app.upload

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.SessionApi
import app.result.ResultHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a review's text to the [target] pane over [connection] (UploadAction2 kind 0 launches it):
 * the text, then the Return key when [pressReturn] says so; then [onDone] and [onDismiss] run. A
 * failure shows in [status]; [busy] ends either way.
 */
class ReviewUploadJob(
    private val connection: SessionApi,
    private val target: String,
    private val content: String,
    private val onDone: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context,
    private val pressReturn: MutableState<Boolean>,
    private val status: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            connection.sendText(target, content)
            if (pressReturn.value) {
                connection.sendKeys(target, listOf("enter"))
            }
            onDone(null)
            onDismiss()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            status.value = ResultHelper.toUiText(e).resolve(context)
        } finally {
            busy.value = false
        }
    }
}
