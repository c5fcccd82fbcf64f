package app.ui2

import android.content.Context
import app.core.NewAgentResult
import app.selbevik.herdrmobile.R

/**
 * Case 7 of [ComposeLambda] on its own (that class stays out: its case 14 needs the Recomposer's
 * private stateLock and closeCause): a new agent started, its message to [onMessage]: the host's
 * note while the agent is not ready, else that it started (in a new or an existing project).
 */
class AgentStartedMessage(val onMessage: (String) -> Unit, val context: Context) : (NewAgentResult) -> Unit {
    override fun invoke(result: NewAgentResult) {
        var msg = result.note
        if (result.ready || msg == null) {
            // An empty name falls back to the pane.
            val name = result.name.ifEmpty { result.pane }
            val projectLabel = result.projectLabel
            msg = if (projectLabel == null) {
                context.getString(R.string.new_agent_started, name)
            } else {
                context.getString(if (result.projectCreated) R.string.new_agent_started_new_project else R.string.new_agent_started_in_project, name, projectLabel)
            }
        }
        onMessage(msg!!)
    }
}
