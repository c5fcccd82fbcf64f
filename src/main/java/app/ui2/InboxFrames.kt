@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgentInfo
import app.core.Days
import app.core.ElapsedTime
import app.core.Hours
import app.core.InboxGroup
import app.core.JustNow
import app.core.Minutes
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.UiText
import kotlinx.coroutines.delay

/** An age as the inbox shows it: under a minute, or whole minutes, hours or days. */
fun ageText(age: ElapsedTime?): String = when (age) {
    is JustNow -> "<1m"
    is Minutes -> "${age.minutes}m"
    is Hours -> "${age.n}h"
    is Days -> "${age.count}d"
    else -> ""
}

/**
 * The inbox (the frame of the lost composable): a sheet titled by [InboxHeader] (tinted while
 * agents wait) whose body is [InboxSheet] (the list that [GroupListContent] fills, and the toast).
 * It remembers the unfolded groups, the clock of the rows' ages and the toast, ticks the clock, and
 * reads the waiting agents' screens again whenever one of them changes. An agent picked goes to
 * [onOpen], focused on its host first when [onBoard] ([ConnectAction]). [ActionLambda2] (kind 2)
 * composes it again.
 */
@Composable
@NonRestartableComposable
fun showInbox(state: HostManager, onDismiss: () -> Unit, onOpen: (AgentInfo) -> Unit, onBoard: Boolean = false) {
    val composer = currentComposer.startRestartGroup(-1457036640)
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(15000L)
            clock.longValue = System.currentTimeMillis()
        }
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val toast = remember { ToastHost() }
    val unfolded = remember { mutableStateListOf<InboxGroup>() }
    val blocked = state.getEntries()
    LaunchedEffect(blocked.map { it.paneId to it.stateChangeSeq }) {
        refreshOutputs(state, state.inboxPreviews, context, state.inboxErrors)
    }
    val title: @Composable () -> Unit = piece(rememberComposableLambda(-1391432404, true, InboxHeader(blocked.size)))
    val body: @Composable ColumnScope.() -> Unit = piece(
        rememberComposableLambda(
            1544915130, true,
            InboxSheet(state, scope, onBoard, onOpen, context, toast, unfolded, state.inboxPreviews, state.inboxErrors, clock),
        ),
    )
    // The sheet's own title stays empty: the inbox's title is InboxHeader's.
    sheet("inbox", onDismiss, "") {
        title()
        body(this)
    }
    composer.endRestart(ActionLambda2(state, onDismiss, onOpen, onBoard, 0, 0, 2))
}

/**
 * Reads the screens of the agents that wait ([HostManager.getEntries]) again: each one's last line
 * into [previews], or why its read failed into [errors]. [showInbox] runs it when one of them
 * changes, [app.inbox.sync.InboxSend] after an answer went out.
 */
suspend fun refreshOutputs(
    host: HostManager,
    previews: SnapshotStateMap<String, String>,
    @Suppress("UNUSED_PARAMETER") context: Context,
    errors: SnapshotStateMap<String, UiText>,
) {
    for (agent in host.getEntries()) host.readPreview(agent, previews, errors)
}

/** The inbox's row while no host's agents are read yet ([app.ui.ContentLambda] 11). */
val fileRetryContent: @Composable LazyItemScope.() -> Unit = piece(composableLambdaInstance(-1924618290, false, app.ui.ContentLambda(11)))

/** The inbox's row when no agent waits ([app.ui.ContentLambda] 12). */
val emptyListContent: @Composable LazyItemScope.() -> Unit = piece(composableLambdaInstance(1150412471, false, app.ui.ContentLambda(12)))

/**
 * The header of a status group (frame of the lost composable, restarted by [ReviewSheetHost]): its
 * dot and count; a folding group ([folded] not null) opens and closes on a tap.
 */
@Composable
@NonRestartableComposable
fun StatusGroupRow(group: InboxGroup, count: Int, modifier: Modifier = Modifier, folded: Boolean?, onToggle: (() -> Unit)?) {
    val composer = currentComposer.startRestartGroup(-1622913297)
    val marker = when (folded) {
        true -> "▸ "
        false -> "▾ "
        null -> ""
    }
    ShowTitledDialogBody(
        marker + group.value + " · " + count, null, modifier,
        leading = { statusIcon(group, 10f) }, onClick = onToggle,
    )
    composer.endRestart(ReviewSheetHost(group, count, modifier, folded, onToggle, 0, 0))
}

/** An agent of the inbox: its status, its name and since when it holds its status (restarted by [SwitchLambda] kind 4). */
@Composable
@NonRestartableComposable
fun InboxRow(agent: AgentInfo, title: String, age: ElapsedTime?, onClick: () -> Unit) {
    val composer = currentComposer.startRestartGroup(1418396204)
    ShowTitledDialogBody(
        title, agent.terminalTitle?.takeIf { it.isNotEmpty() }, leading = { statusIcon(agent.parseStatus(), 10f) },
        trailing = { Text(ageText(age), color = MaterialTheme.colorScheme.onSurfaceVariant) }, onClick = onClick,
    )
    composer.endRestart(SwitchLambda(agent, title, age, onClick, 0, 4))
}

/**
 * An agent that waits for the user: its name, age and the last line of its screen, and an answer
 * field; Send gives the typed characters as keys, then Enter (an empty answer is Enter alone).
 * [ContentLambda2] (kind 1) composes it again.
 */
@Composable
@NonRestartableComposable
fun InboxMessageRow(agent: AgentInfo, title: String, age: ElapsedTime?, preview: String, onClick: () -> Unit, onSend: (List<String>) -> Unit) {
    val composer = currentComposer.startRestartGroup(-903112571)
    val answer = remember(agent.paneId) { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().testTag("inbox.blocked." + agent.paneId)) {
        InboxRow(agent, title, age, onClick)
        Text(preview, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.onBackground, fontSize = 13.sp)
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            LabeledTextField(answer.value, { answer.value = it }, stringResource(R.string.compose_placeholder), Modifier.weight(1f))
            Spacer(Modifier.width(4.dp))
            TextButton(onClick = {
                onSend(answer.value.map { it.toString() } + "enter")
                answer.value = ""
            }) { Text(stringResource(R.string.send)) }
        }
        BlankPanel()
    }
    composer.endRestart(ContentLambda2(agent, title, age, preview, onClick, onSend, 0))
}
