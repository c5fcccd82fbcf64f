package app.inbox.sync

import android.content.Context
import app.core.AgentInfo
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.ResText

/**
 * The inbox's answer to an agent (the app part of [InboxObserverJob]'s `sendInbox`): the keys go to
 * the agent's pane, the outcome becomes the message, and a sent answer reads the agent again.
 */
object InboxSend {
    suspend fun sendInbox(host: HostManager, items: List<String>, agent: AgentInfo, context: Context) {
        val error = host.sendToAgent(agent.paneId, items)
        if (error != null) {
            host.showMessage(ResText(R.string.inbox_send_failed, listOf(error.resolve(context))))
        } else {
            host.showMessage(ResText(R.string.inbox_sent, listOf(items.joinToString(" "))))
            host.readPreview(agent)
        }
    }
}
