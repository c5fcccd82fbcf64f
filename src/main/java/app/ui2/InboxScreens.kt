@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgeFormatter
import app.core.AgentInfo
import app.core.Days
import app.core.ElapsedTime
import app.core.Feed
import app.core.Hours
import app.core.InboxGroup
import app.core.JustNow
import app.core.Minutes
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.delay

private fun inboxColor(color: Long) = Color(color.toULong())

/** An age as the inbox shows it: under a minute, or whole minutes, hours or days. */
fun ageText(age: ElapsedTime?): String = when (age) {
    is JustNow -> "<1m"
    is Minutes -> "${age.minutes}m"
    is Hours -> "${age.n}h"
    is Days -> "${age.count}d"
    else -> ""
}

/**
 * The inbox, a sheet of the board: the agents of every saved host that wait for the user (with the
 * last line of their screen and an answer field), then the others grouped by status (idle and
 * unknown folded until tapped); a host still connecting or failing has its own row, the failing one
 * with a retry. A tap on an agent opens it: through [onOpen] on the board, else at its host.
 */
@Composable
fun showInbox(state: HostManager, onDismiss: () -> Unit, onOpen: (AgentInfo) -> Unit, onBoard: Boolean = false) {
    val feeds by state.hostRepository.hostFeed.collectAsState()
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
    val agents = state.getInboxAgents()
    val blocked = agents.filter { it.parseStatus() == InboxGroup.BLOCKED }
    // The blocked agents' screens are read again whenever one of them changes.
    LaunchedEffect(blocked.map { it.paneId to it.stateChangeSeq }) {
        for (agent in blocked) state.readPreview(agent)
    }
    val open: (AgentInfo) -> Unit = { agent ->
        if (onBoard) onOpen(agent) else {
            state.openAgent(state.hostOf(agent), agent.paneId)
            onDismiss()
        }
    }
    val unfolded = remember { mutableStateListOf<InboxGroup>() }
    Surface(Modifier.fillMaxSize().testTag("inbox"), color = MaterialTheme.colorScheme.background) {
        Box(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize().testTag("inbox.list")) {
                item("header") { InboxHeaderRow(blocked.size, onDismiss) }
                for (host in state.getHostList()) {
                    val feed: Feed? = feeds[host.uid]
                    // A host that stops answering keeps its last list under its error row.
                    if (feed?.error != null) {
                        item("error." + host.uid) {
                            InboxErrorRow(host.name, feed.error.message ?: feed.error.toString()) { state.refreshInbox() }
                        }
                    } else if (feed == null || !feed.loaded) {
                        item("connecting." + host.uid) { InboxConnectingRow(host.name) }
                    }
                }
                if (agents.isEmpty() && feeds.values.any { it.loaded }) {
                    item("empty") { InboxEmptyRow() }
                }
                items(
                    blocked.size, { "blocked." + state.hostOf(blocked[it]) + "." + blocked[it].paneId }, ListItemGetter(5, blocked) as (Int) -> Any?,
                    piece<@Composable LazyItemScope.(Int) -> Unit>(
                        composableLambdaInstance(802480018, true, InboxListRenderer(ArrayList(blocked), state, state.inboxPreviews, state.inboxErrors, onBoard, open, scope, context, clock, toast)),
                    ),
                )
                for (group in AgeFormatter.statuses.filterIsInstance<InboxGroup>().filter { it != InboxGroup.BLOCKED }) {
                    val members = agents.filter { it.parseStatus() == group }
                    if (members.isEmpty()) continue
                    val folds = group == InboxGroup.IDLE || group == InboxGroup.UNKNOWN
                    val shown = !folds || unfolded.contains(group)
                    item("group." + group.name, content = piece<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(403492828, true, InboxGroupItem(group, members, folds, shown, unfolded))))
                    if (shown) {
                        items(
                            members.size, { group.name + "." + state.hostOf(members[it]) + "." + members[it].paneId }, ListItemGetter(5, members) as (Int) -> Any?,
                            piece<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, ChatListRenderer(members, state, onBoard, open, scope, context, clock, toast))),
                        )
                    }
                }
            }
            MessageBar(state, Modifier.align(Alignment.BottomCenter))
            toast.ShowToast(Modifier.align(Alignment.BottomCenter), currentComposer, 0)
        }
    }
}

/** The inbox's title, cyan while an agent waits, else green, with its close button. */
@Composable
fun InboxHeaderRow(waiting: Int, onDismiss: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.inbox), Modifier.weight(1f), fontSize = 20.sp,
            color = inboxColor(if (waiting > 0) ColorPalette.accentCyan else ColorPalette.accentGreen),
        )
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
    }
}

/** A host whose agents haven't been read yet. */
@Composable
fun InboxConnectingRow(host: String) {
    ShowTitledDialogBody(stringResource(R.string.inbox_connecting), host, Modifier.testTag("inbox.connecting"))
}

/** A host that couldn't be read, with the reason and a retry. */
@Composable
fun InboxErrorRow(host: String, reason: String, onRetry: () -> Unit) {
    ShowTitledDialogBody(
        stringResource(R.string.inbox_read_failed), "$host: $reason", Modifier.testTag("inbox.error"),
        trailing = { TextButton(onClick = onRetry) { Text(stringResource(R.string.inbox_retry)) } },
    )
}

/** No agent on any host. */
@Composable
fun InboxEmptyRow() {
    ShowTitledDialogBody(stringResource(R.string.inbox_empty), null, Modifier.testTag("inbox.empty"))
}

/** The dot in an agent's status colour. */
@Composable
private fun StatusDot(status: InboxGroup?) {
    Box(Modifier.size(10.dp).background(inboxColor(ColorPalette.getStatusColor(status)), CircleShape))
}

/** The header of a status group with its count; a folding group ([folded] not null) opens and closes on a tap. */
@Composable
fun StatusGroupRow(group: InboxGroup, count: Int, modifier: Modifier = Modifier, folded: Boolean?, onToggle: (() -> Unit)?) {
    val marker = when (folded) {
        true -> "▸ "
        false -> "▾ "
        null -> ""
    }
    ShowTitledDialogBody(
        marker + group.value + " · " + count, null, modifier,
        leading = { StatusDot(group) }, onClick = onToggle,
    )
}

/** An agent of the inbox: its status, its name and since when it holds its status. */
@Composable
fun InboxRow(agent: AgentInfo, title: String, age: ElapsedTime?, onClick: () -> Unit) {
    ShowTitledDialogBody(
        title, agent.terminalTitle?.takeIf { it.isNotEmpty() }, leading = { StatusDot(agent.parseStatus()) },
        trailing = { Text(ageText(age), color = MaterialTheme.colorScheme.onSurfaceVariant) }, onClick = onClick,
    )
}

/**
 * An agent that waits for the user: its name, age and the last line of its screen, and an answer
 * field; Send gives the typed characters as keys, then Enter (an empty answer is Enter alone).
 */
@Composable
fun InboxMessageRow(agent: AgentInfo, title: String, age: ElapsedTime?, preview: String, onClick: () -> Unit, onSend: (List<String>) -> Unit) {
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
}
