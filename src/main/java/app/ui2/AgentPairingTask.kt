/*
 * Types a token into one agent over the host's transport, then sends an enter key if enabledLive
 * is true, clears the text field and calls onDone. A missing transport raises an error with the
 * not-paired string. That error, like any other failure except cancellation, is converted by
 * ResultHelper into errorLive. busyLive is reset in the finally block on every path, cancellation
 * included.
 */
package app.ui2

import android.content.Context
import app.selbevik.herdrmobile.R
import app.result.ResultHelper
import app.upload.HostManager
import app.upload.UiText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class AgentPairingTask(
    private val viewModel: HostManager,
    private val context: Context,
    private val agentId: String,
    private val token: String,
    private val onDone: () -> Unit,
    private val enabledLive: MutableState<Boolean>,
    private val resultLive: MutableState<TextFieldValue>,
    private val errorLive: MutableState<UiText?>,
    private val busyLive: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val transport = viewModel.resolveTransport()
                ?: throw IllegalStateException(context.getString(R.string.error_not_paired))
            transport.sendText(agentId, token)
            // When enabledLive is false, the text stays unsubmitted in the agent's input.
            if (enabledLive.value) {
                transport.sendKeys(agentId, listOf("enter"))
            }
            resultLive.value = TextFieldValue("")
            onDone()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorLive.value = ResultHelper.toUiText(e)
        } finally {
            busyLive.value = false
        }
    }
}
