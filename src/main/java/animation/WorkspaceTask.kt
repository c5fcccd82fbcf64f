package animation

import androidx.compose.runtime.MutableState
import app.core.TabNode
import app.core.WorkspaceNode
import app.result.ResultHelper
import app.upload.HostManager
import app.upload.OpenTarget
import app.upload.UiText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Opens a tab picked in the workspace tree: the host focuses it (`/api/focus`), the board opens it
 * (its focused pane, else its first) at its next refresh, and [onDone] closes the sheet. A failure
 * goes to the sheet's [error] state.
 */
class WorkspaceTask(
    private val host: HostManager,
    private val tab: TabNode,
    private val workspace: WorkspaceNode,
    private val onDone: () -> Unit,
    private val error: MutableState<UiText?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = host.resolveTransport() ?: return
        try {
            api.focus(tab.tabId, workspace.workspaceId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = ResultHelper.toUiText(e)
            return
        }
        val pane = (tab.panes.firstOrNull { it.focused == true } ?: tab.panes.firstOrNull())?.paneId
        if (pane != null) {
            host.target = OpenTarget(pane, tab.tabId)
        }
        onDone()
    }
}
