package app.ui2

import app.result.ResultHelper
import com.termux.terminal.TerminalSession
import kotlin.coroutines.Continuation
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the last [lines] lines of [owner]'s pane from the host (its history and screen) and shows
 * them in a history session in place of the live one, scrolled back by the distance the user asked
 * for. A load that [TerminalPaneController.cancelPending] has overtaken ([generation] is no longer
 * current) shows nothing. The completion is the minifier's lambda argument.
 */
class HistoryLoadTask(
    private val generation: Int,
    private val owner: TerminalPaneController,
    private val lines: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text =
            try {
                owner.appState.runCommand(owner.terminal, lines)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e
            }
        // The view and the controller's fields belong to the main thread.
        withContext(Dispatchers.Main) { show(text) }
    }

    private fun show(text: Any) {
        if (generation != owner.loadGeneration || owner.paused) return
        owner.historyJob = null
        if (text is Exception) {
            owner.appState.showError(ResultHelper.toUiText(text))
            return
        }
        val rows = owner.sessionView.emulator?.mRows ?: 24
        val history = TerminalSession(lines + rows, TerminalClient(owner, 1), SessionSinkAdapter(owner))
        val bytes = (text as String).replace("\r\n", "\n").replace("\n", "\r\n").toByteArray(Charsets.UTF_8)
        history.feed(bytes, bytes.size)
        owner.historySession = history
        val view = owner.terminalView
        if (view != null) {
            view.attachSession(history)
            // The requested distance in whole rows, at least one: the lines just above the screen.
            val rowHeight = view.rowHeight()
            val back = if (rowHeight > 0f) ceil(owner.requestedOffset / rowHeight).toInt() else 1
            view.scrollLocal(-maxOf(1, back))
        }
        owner.updateScrollState()
        owner.scheduleRefresh()
    }
}
