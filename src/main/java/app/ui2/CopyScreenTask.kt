package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * CoroutineTask's case 9 on its own (that class can't be built with its merged library cases): the
 * terminal menu's Copy screen puts the pane's text on the clipboard and shows the copied toast.
 */
class CopyScreenTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copies pane text to the clipboard under the label "pane" and always shows the copied
        // toast, even if the clipboard service is null.
        val context = third as Context
        val pane = second as PaneTerminal
        val terminal = pane.terminalSession
        val api = (first as HostManager).currentSession()
        // Falls back to the local transcript when the server copy is unavailable.
        val text = try {
            // Local text is used for non-remote panes or when no session exists. A missing
            // emulator or screen gives an empty string.
            if (pane.getPaneName() == null || api == null) {
                terminal.emulator?.screen?.transcriptText ?: ""
            } else {
                api.readPaneText(pane.getPaneName()).text
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            terminal.emulator?.screen?.transcriptText ?: ""
        }
        context.getSystemService(ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText("pane", text))
        (fourth as ToastHost).show(context.getString(R.string.copied))
    }
}
