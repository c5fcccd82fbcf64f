@file:JvmName("SlashSuggestions")
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.SlashCommand

/**
 * The slash commands that match a "/name" being typed in the compose sheet (the frame of the lost
 * composable), as [slashSuggestions] orders them (the [recent] ones of the agent first): a lazy
 * list of [ListItemContent] rows (its case 2) keyed by name (LambdaSwitch case 9); a
 * pick goes to [onSelected].
 */
@Composable
fun slashSuggestions(message: String, catalog: SlashCommandRegistry?, recent: Map<String, List<String>>, onSelected: (SlashCommand) -> Unit) {
    if (catalog == null || !message.startsWith("/") || message.any { it.isWhitespace() }) return
    @Suppress("UNCHECKED_CAST")
    val commands = slashSuggestions(catalog.commands.value as List<SlashCommand>, message.drop(1), recent[catalog.scriptName].orEmpty())
    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
        items(commands.size, key = { HostListKey(9).invoke(commands[it])!! }, itemContent = piece(ListItemContent(commands, onSelected, 2)))
    }
}
