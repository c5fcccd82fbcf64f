package app.ui2

import androidx.compose.runtime.mutableStateOf
import app.core.Json
import app.settings.AppSettings
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * What the board's agent sheets keep while the board is open: each pane's slash commands and the
 * recently picked ones; the pane whose conversation shows; the board's toast.
 */
class AgentSheetState(private val settings: AppSettings) {
    /** The pane whose conversation shows, or null. */
    val conversation = mutableStateOf<String?>(null)
    /** The board's toast (a new agent's message, a new agent that the host can't start). */
    val toast = ToastHost()
    /** Each pane's slash commands. */
    val registries = HashMap<String, SlashCommandRegistry>()
    /** The commands picked last for each agent (its registry's scriptName), newest first, as kept under "slash.recent". */
    val recent = mutableStateOf(readRecent())

    private fun readRecent(): Map<String, List<String>> {
        val saved = Json.parseObject(settings.prefs.getString("slash.recent", null) ?: "{}") ?: return emptyMap()
        return saved.mapValues { (_, names) ->
            (names as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
        }
    }
}
