package app.net

import app.core.NewAgentResult
import app.json.JsonFields
import kotlinx.serialization.json.JsonObject

/** Readers of the host replies whose fields HostClient takes more than one of. */

/** The history text of a `/api/tui/history` reply, or null when it has none. */
fun JsonObject.historyText(): String? = JsonFields.getString(this, "text")

/**
 * The pane, tab and workspace an `agent.new` command made, from the command's `result`; null when
 * the host doesn't say which pane it made.
 */
fun JsonObject.toNewAgentResult(): NewAgentResult? {
    val result = JsonFields.getObject(this, "result") ?: return null
    val pane = JsonFields.getString(result, "pane_id") ?: return null
    return NewAgentResult(
        pane,
        JsonFields.getString(result, "tab_id"),
        JsonFields.getString(result, "workspace_id"),
        JsonFields.getString(result, "name").orEmpty(),
        JsonFields.getBoolean(result, "ready") ?: true,
        JsonFields.getString(result, "note"),
        JsonFields.getString(result, "project"),
        JsonFields.getBoolean(result, "project_created") ?: false,
    )
}
