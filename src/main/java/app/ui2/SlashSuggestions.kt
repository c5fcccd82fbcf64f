@file:JvmName("SlashSuggestions")
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.core.SlashCommand

/**
 * The slash commands that match a "/name" being typed in the compose sheet (at most six, as
 * [slashSuggestions] orders them, the [recent] ones of the agent first); a pick goes to [onSelected].
 */
@Composable
fun slashSuggestions(message: String, catalog: SlashCommandRegistry?, recent: Map<String, List<String>>, onSelected: (SlashCommand) -> Unit) {
    if (catalog == null || !message.startsWith("/") || message.any { it.isWhitespace() }) return
    @Suppress("UNCHECKED_CAST")
    val commands = catalog.commands.value as List<SlashCommand>
    for (c in slashSuggestions(commands, message.drop(1), recent[catalog.scriptName].orEmpty()).take(6)) {
        SlashCommandRow(c, piece(SlashPickAction(onSelected, c)), Modifier.testTag("compose.suggestion." + c.name))
    }
}
