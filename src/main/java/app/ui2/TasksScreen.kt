@file:JvmMultifileClass
@file:JvmName("TerminalScreens")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgeFormatter
import app.core.Feed
import app.core.StatusEntry
import app.core.TaskEntry
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.delay

/*
 * The tasks screen: the agents of every saved host, each with its host, its workspace and how long
 * it has held its status, the ages kept live.
 */

/** The tasks of every saved host, in the inbox's order (each host in turn, blocked agents first). */
private fun tasks(state: HostManager, feeds: Map<String, Feed>): List<TaskEntry> {
    val hosts = state.getHostList()
    val statuses = state.usageState.value.entries as Map<*, *>
    return state.getInboxAgents().mapNotNull { agent ->
        val uid = state.hostOf(agent) ?: return@mapNotNull null
        val index = hosts.indexOfFirst { it.uid == uid }
        val host = hosts.getOrNull(index) ?: return@mapNotNull null
        val since = (statuses[agent.paneId] as StatusEntry?)?.since
        TaskEntry(uid, host.name, index, agent, since, feeds[uid]?.labels?.get(agent.workspaceId))
    }
}

/**
 * The tasks screen: a title bar with the host, refresh and settings ([onSettings]; SheetAndTopBarContent
 * kind 1), then the list ([TaskListContent]: per host a connecting row or an error row, the tasks (a tap
 * picks the agent for its host's board), an empty row once a host has answered with no agent, and the button
 * that adds a host).
 */
@Composable
@NonRestartableComposable
fun tasksScreen(state: HostManager, onSettings: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1659461101)
    if (state.settingsOpen.value) {
        SettingsPage(state) { state.settingsOpen.value = false }
    } else {
        TasksColumn(state, onSettings)
    }
    composer.endRestart(SwitchableContent(state, onSettings, 0, 7))
}

/** The tasks screen's title bar, its list and its toast. */
@Composable
private fun TasksColumn(state: HostManager, onSettings: () -> Unit) {
    val feedState = state.hostRepository.hostFeed.collectAsState()
    val feeds = feedState.value
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000L)
            now.longValue = System.currentTimeMillis()
        }
    }
    val hosts = state.getHostList()
    val tasks = tasks(state, feeds)
    val scope = rememberCoroutineScope()
    val toast = remember { ToastHost() }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.agents), Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            SheetAndTopBarContent(hosts, state, scope, state.hostRepository, onSettings).invoke(this, currentComposer, 0)
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f), content = piece(TaskListContent(hosts, tasks, feeds.values.any { it.loaded }, feedState, state, now)))
        toast.ShowToast(Modifier, currentComposer, 0)
    }
    toastMessages(state, toast)
}

/**
 * A task: its status, the agent and its workspace, its host, and how long it has held its status at
 * [now] (nothing when that isn't known: the agent had it before the host's first read).
 */
@Composable
@NonRestartableComposable
fun taskRow(entry: TaskEntry, now: Long, onClick: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1437205851)
    val agent = entry.agent
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp).testTag("tasks.task." + entry.hostId + "/" + agent.paneId),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(8.dp).background(Color(ColorPalette.getStatusColor(agent.parseStatus()).toULong()), CircleShape))
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(agent.agentOrShell(), color = MaterialTheme.colorScheme.onBackground, maxLines = 1)
            if (entry.context != null) {
                Text(entry.context, color = Color(ColorPalette.mutedColor.toULong()), fontSize = 12.sp, maxLines = 1)
            }
        }
        hostTag(entry.hostName, entry.hostIndex)
        Text(entry.since?.let { ageText(AgeFormatter.fromMillis(now - it)) } ?: "", Modifier.padding(start = 8.dp), fontSize = 12.sp, color = Color(ColorPalette.mutedColor.toULong()))
    }
    composer.endRestart(TaskRowRestart(entry, now, onClick, 0))
}
