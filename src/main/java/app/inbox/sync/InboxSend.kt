package app.inbox.sync

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.core.AgentInfo
import app.selbevik.herdrmobile.R
import app.ui2.ToastHost
import app.ui2.refreshOutputs
import app.upload.HostManager
import app.upload.UiText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The inbox's answer to an agent (the app part of [InboxObserverJob]'s `sendInbox`, launched by
 * ImportKeysAction): the keys go to the agent's pane, the outcome shows as a toast, and a sent
 * answer reads the waiting agents' screens again ([refreshOutputs]) into [previews] (or their
 * failures into [errors]).
 */
class InboxSend(
    private val host: HostManager,
    private val items: List<String>,
    private val agent: AgentInfo,
    private val toast: ToastHost,
    private val context: Context,
    private val previews: SnapshotStateMap<String, String>,
    private val errors: SnapshotStateMap<String, UiText>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = host.sendToAgent(agent.paneId, items)
        if (error != null) {
            toast.show(context.getString(R.string.inbox_send_failed, error.resolve(context)))
        } else {
            toast.show(context.getString(R.string.inbox_sent, items.joinToString(" ")))
            refreshOutputs(host, previews, context, errors)
        }
    }
}
