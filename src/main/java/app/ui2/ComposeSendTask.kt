package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.result.ResultHelper
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.ResText
import app.upload.UiText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the compose sheet's text to [pane] through the host (the send of [AgentPairingTask], which
 * stays out of the build): the text, then the Return key when the sheet's toggle says so; then the
 * text is cleared and [onDone] runs. A failure shows as the sheet's send [error]; [sending] ends
 * either way.
 */
class ComposeSendTask(
    private val host: HostManager,
    private val context: Context,
    private val pane: String,
    private val text: String,
    private val onDone: () -> Unit,
    private val state: AgentSheetState,
    private val error: MutableState<UiText?>,
    private val sending: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = host.resolveTransport()
                ?: throw IllegalStateException(context.getString(R.string.error_not_paired))
            api.sendText(pane, text)
            if (state.pressReturn.value) {
                api.sendKeys(pane, listOf("enter"))
            }
            state.text.value = TextFieldValue("")
            onDone()
        } catch (e: Exception) {
            error.value = ResultHelper.toUiText(e)
        } finally {
            sending.value = false
        }
    }

    companion object {
        /**
         * Send on the compose sheet (SendTextAction's rules): a one-line slash command whose name
         * holds no "/" loses its trailing spaces; text over 32 KiB is refused. With no [pane] the
         * text goes to the terminal at once through [onSend] (with "\r" when the toggle is on) and
         * the field clears; otherwise [ComposeSendTask] sends it through the host.
         */
        @JvmStatic
        fun send(
            text: String,
            pane: String?,
            onSend: (String) -> Unit,
            onSent: () -> Unit,
            scope: CoroutineScope,
            state: AgentSheetState,
            error: MutableState<UiText?>,
            sending: MutableState<Boolean>,
            host: HostManager,
            context: Context,
        ) {
            var str = text
            if (str.startsWith("/") && !str.contains('\n')) {
                val name = str.drop(1).takeWhile { !it.isWhitespace() }.ifEmpty { null }
                if (name != null && !name.contains('/')) {
                    str = str.trimEnd(' ')
                }
            }
            if (str.toByteArray(Charsets.UTF_8).size > 32768) {
                error.value = ResText(R.string.compose_too_long, emptyList<Any>())
            } else if (pane == null) {
                onSend(str + if (state.pressReturn.value) "\r" else "")
                state.text.value = TextFieldValue("")
                onSent()
            } else {
                sending.value = true
                scope.launch(block = ComposeSendTask(host, context, pane, str, onSent, state, error, sending, null))
            }
        }
    }
}
