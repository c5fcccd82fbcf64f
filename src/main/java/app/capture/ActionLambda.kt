package app.capture

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.core.Json
import app.core.SlashCommand
import app.ui2.SlashCommandRegistry
import app.upload.HostManager

/**
 * A slash command picked for the compose text (kind 6, the one case of this lambda group that the
 * first commit names with these arguments, from ComposeSheetContent): the text becomes "/name "
 * with the cursor at its end, the name goes first in the agent's recent list (at most 12 kept,
 * saved under "slash.recent"), and the text field takes the focus again.
 */
class ActionLambda(
    private val catalog: SlashCommandRegistry?,
    private val text: MutableState<TextFieldValue>,
    private val host: HostManager,
    private val recent: MutableState<Map<String, List<String>>>,
    private val focus: FocusRequester,
    @Suppress("unused") private val kind: Int,
) : (SlashCommand) -> Unit {
    override fun invoke(command: SlashCommand) {
        val name = command.name
        val line = "/$name "
        text.value = TextFieldValue(line, TextRange(line.length))
        val key = catalog?.scriptName
        if (key != null) {
            var store = recent.value
            if (name.isNotEmpty() && key.isNotEmpty()) {
                store = store + (key to (listOf(name) + store[key].orEmpty().filter { it != name }).take(12))
            }
            recent.value = store
            host.settings.prefs.edit().putString("slash.recent", Json.toJsonString(store)).apply()
        }
        runCatching { focus.requestFocus() }
    }
}
