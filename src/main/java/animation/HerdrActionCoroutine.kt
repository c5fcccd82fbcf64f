package animation

import app.core.SessionApi
import app.result.ResultHelper
import app.upload.PaneController
import app.upload.ResText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Runs a herdr command ([method] with [params]) on the board's surface through [transport]. A
 * refusal shows the host's error; a success shows [successText], hands the command's result to
 * [onSuccess], and the board is read again. The completion and [kind] are the minifier's
 * lambda-group arguments (kind 2 here).
 */
class HerdrActionCoroutine(
    private val transport: SessionApi,
    private val method: String,
    private val params: Map<String, Any>,
    private val controller: PaneController,
    private val successText: ResText?,
    private val onSuccess: ((JsonObject) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            try {
                transport.runCommand(method, params, controller.mode)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                controller.showError(ResultHelper.toUiText(e))
                return
            }
        if (successText != null) {
            controller.statusState.value = successText
        }
        onSuccess?.invoke(result)
        controller.refresh()
    }
}
