@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgentKinds
import app.core.AgentPlacement
import app.core.CoreTerminal
import app.core.NewAgentContext
import app.core.NewAgentRequest
import app.core.NewAgentResult
import app.core.SlashCommand
import app.core.TranscriptEntry
import app.core.TranscriptRole
import app.result.ResultHelper
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.PaneController
import app.upload.ResText
import app.upload.UiText
import app.upload.UploadController
import jobs.CommandLoadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The board's agent sheets: a new agent, text composed to a pane with the agent's slash
 * commands, and an agent's conversation; the pieces the sheets are made of.
 */

private fun agentColor(color: Long) = Color(color.toULong())

/** How a failure reads in a sheet. */
fun toErrorMessage(e: Throwable, context: Context): String = ResultHelper.toUiText(e).resolve(context)

/**
 * A first-commit piece (a composable lambda made of it) as the composable function type that its
 * caller takes; a plain cast would check the lambda's arity by the first function interface it has.
 */
@Suppress("UNCHECKED_CAST")
fun <T> piece(lambda: Any): T = lambda as T

/** Whether [state] is set (a sheet's pick is ignored while it starts). */
fun readFlag(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** A sheet's section title. */
@Composable
fun sectionHeader(title: String) {
    Text(
        title,
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
        color = agentColor(ColorPalette.accentYellow),
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * A note under a section; an [error] one in the error colour. It restarts through
 * [RecomposeWrapper] (whose call names it `Components.Caption`: the same parameters and masks).
 */
@Composable
@NonRestartableComposable
fun hintText(text: String, modifier: Modifier = Modifier, error: Boolean = false) {
    val composer = currentComposer.startRestartGroup(-1187318042)
    Text(
        text,
        modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = agentColor(if (error) ColorPalette.getErrorColor() else ColorPalette.getMutedColor()),
        fontSize = 12.sp,
    )
    composer.endRestart(RecomposeWrapper(text, modifier, error, 0, 0))
}

/** The mark of the picked row ([SelectedMark], ScreenContent's case 1). */
val selectedIcon: @Composable () -> Unit = piece(composableLambdaInstance(-1, false, SelectedMark()))

/**
 * A row to pick, with [trailing] (such as [selectedIcon]) at its end. What [subtitle] and [leading]
 * held is not known: the one caller in the build (NewAgentSheetContent) leaves them out.
 */
@Composable
fun optionRow(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    leading: Any? = null,
    trailing: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    Row(modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f))
        trailing?.invoke()
    }
}

/** One of a row of choices, framed in the accent colour when [selected]. It restarts through [ComposeAction] variant 3. */
@Composable
@NonRestartableComposable
fun choiceButton(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-1745913620)
    val shape = RoundedCornerShape(8.dp)
    Box(
        modifier.border(1.dp, if (selected) agentColor(ColorPalette.accentGreen) else MaterialTheme.colorScheme.outline, shape)
            .clickable(onClick = onClick).padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (selected) agentColor(ColorPalette.accentGreen) else MaterialTheme.colorScheme.onSurface, fontSize = 13.sp)
    }
    composer.endRestart(ComposeAction(label, selected, modifier, onClick, 0))
}

/** The "✦ New agent" button of the board's top bar: opens the new-agent sheet. */
@Composable
fun NewAgentButton(pane: PaneController) {
    TextButton(onClick = piece(remember(pane) { StateSetter(pane.sheetState, 11) }), modifier = Modifier.testTag("core.newagent"), content = piece(rememberComposableLambda(-1980434593, true, app.ui.ContentLambda(13))))
}

/** Where a new agent starts from on the board: the selected pane and its space, its folder first, then the other panes' folders. */
private fun boardContext(pane: PaneController): NewAgentContext {
    val terminals = pane.getSessionState().terminals
    val selected = pane.getPaneId()
    val current = selected?.let { pane.getPaneTab(it) }?.cwd
    val dirs = terminals.values.mapNotNull { it.cwd }.filter { it.isNotEmpty() }.distinct()
    return NewAgentContext(selected, pane.spaceId.value, current, dirs, true)
}

/**
 * The new-agent sheet (the frame of the lost composable): what it remembers, loaded by
 * NewAgentLoader; its form is [NewAgentSheetContent] (on a host without `agent.new` only the
 * "outdated" notice; else the agent kinds, where it opens, its folder with shortcuts, its name),
 * and Start below it ([ComposableBlock] variant 2: [LaunchSessionAction], labelled by [TextButtonContent2]). Once started, the
 * board says so and selects the new pane.
 */
@Composable
fun NewAgentSheet(host: HostManager, pane: PaneController, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val features = host.board?.features
    val outdated = host.board != null && features?.contains("agent.new") != true
    val projectFlow = features?.contains("agent.new.workspace") == true
    val error = remember { mutableStateOf<String?>(null) }
    val kinds = remember { mutableStateOf<AgentKinds?>(null) }
    val kindsError = remember { mutableStateOf<String?>(null) }
    val kind = remember { mutableStateOf<String?>(null) }
    val starting = remember { mutableStateOf(false) }
    val fromProject = remember { mutableStateOf(false) }
    val placement = remember {
        val saved = host.settings.prefs.getString("newAgent.placement", null)
        mutableStateOf(AgentPlacement.entries.firstOrNull { it.value == saved && it != AgentPlacement.WORKSPACE } ?: AgentPlacement.TAB)
    }
    val where = remember { mutableStateOf(boardContext(pane)) }
    val cwd = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    // The board, the kinds and the one to preselect, the workspace tree's focus without a selected pane.
    LaunchedEffect(Unit) { NewAgentLoader(host, context, null, kindsError, where, fromProject, placement, kinds, kind).run() }
    // A new project: no placement to pick, and its folder must be given.
    val newProject = fromProject.value && projectFlow
    val nameOk = name.value.isEmpty() || NewAgentRequest.nameRegex.matches(name.value)
    // The form: the error, the kinds, where, the folder and its shortcuts, the name, the starting row.
    val form: @Composable ColumnScope.() -> Unit = piece(
        rememberComposableLambda(
            -1203513216, true,
            NewAgentSheetContent(rememberScrollState(), outdated, projectFlow, error, kinds, kind, starting, kindsError, fromProject, placement, where, cwd, name),
        ),
    )
    sheet("newagent", onDismiss, stringResource(R.string.new_agent)) {
        Box(Modifier.fillMaxWidth().weight(1f)) { form(this@sheet) }
        // Start stays below the form, in sight however far the form scrolls.
        if (!outdated) {
            val k = kind.value
            val enabled = k != null && !starting.value && nameOk && (!newProject || cwd.value.isNotBlank())
            val request = NewAgentRequest(
                k ?: "", name.value.trim(), cwd.value.trim(),
                if (newProject) AgentPlacement.WORKSPACE else placement.value,
                where.value.basePane,
            )
            // The started message on the board's toast (ComposeLambda case 7 hands it to a ToastHost), then the new pane.
            val ready: (NewAgentResult) -> Unit = { result -> AgentStartedMessage(pane.agentSheets.toast::show, context).invoke(result); landOnNewAgent(pane, result) }
            val start: @Composable RowScope.() -> Unit = piece(
                rememberComposableLambda(-1330433441, true, ComposableBlock(2, LaunchSessionAction(host, enabled, request, scope, starting, error, ready, onDismiss, context), enabled)),
            )
            Row(Modifier.fillMaxWidth().padding(16.dp)) { start(this) }
        }
    }
}

/** The board once an agent started: its tab and pane selected once the board is read again. */
private fun landOnNewAgent(pane: PaneController, result: NewAgentResult) {
    val tab = result.tab
    if (tab != null) {
        val space = result.workspace ?: pane.getSessionState().spaces.firstOrNull { s -> s.tabs.any { it.id == tab } }?.id
        if (space != null) pane.pendingSelection = space to tab
    }
    pane.pendingPaneId = result.pane
    pane.scope.launch { pane.refresh() }
}

/** The pane's terminal, if the board shows the pane. */
private fun terminalOf(pane: PaneController, paneId: String?): CoreTerminal? =
    paneId?.let { pane.getPaneTab(it) }

/**
 * The slash commands of [paneId]'s agent: the bundled ones, and once per pane the host's (when it
 * offers `commands` and hasn't said before that it doesn't know the call), as AgentCommandJob
 * kind 0 starts them.
 */
@Composable
private fun slashRegistry(host: HostManager, pane: PaneController, paneId: String): SlashCommandRegistry {
    val registry = remember(paneId) {
        pane.agentSheets.registries.getOrPut(paneId) { SlashCommandRegistry(terminalOf(pane, paneId)?.agent) }
    }
    val scope = rememberCoroutineScope()
    LaunchedEffect(registry, block = piece(AgentCommandJob(true, registry, scope, host, paneId, null)))
    return registry
}

/**
 * The commands for what is typed: those whose name holds [query], the ones that start with it
 * first, then the ones picked recently (latest first), then shorter names, then by name.
 */
fun slashSuggestions(commands: List<SlashCommand>, query: String, recent: List<String>): List<SlashCommand> =
    commands.filter { it.name.contains(query, ignoreCase = true) }
        .map { c ->
            val at = recent.indexOf(c.name)
            app.core.ScoredCommand(if (c.name.startsWith(query, ignoreCase = true)) 0 else 1, if (at < 0) recent.size else at, c)
        }
        .sortedWith(compareBy<app.core.ScoredCommand>(app.core.CommandOrder(0), app.core.CommandOrder(1), app.core.CommandOrder(2), app.core.CommandOrder(3)))
        .map { it.command }

/** One slash command: its name and argument hint, and what it does. */
@Composable
fun SlashCommandRow(command: SlashCommand, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("/" + command.name, color = agentColor(ColorPalette.accentGreen), fontFamily = FontFamily.Monospace)
            if (command.argumentHint.isNotEmpty()) {
                Text(" " + command.argumentHint, color = agentColor(ColorPalette.getMutedColor()), fontFamily = FontFamily.Monospace, fontSize = 12.sp)
            }
        }
        if (command.description.isNotEmpty()) {
            Text(command.description, color = agentColor(ColorPalette.getMutedColor()), fontSize = 12.sp, maxLines = 2)
        }
    }
}

/** The compose text field's label (ScreenContent's case 6, out of the build, holds it). */
val emptyContent: @Composable () -> Unit = piece(composableLambdaInstance(-1490060817, false, ComposeLabel()))

/** The compose sheet's Send. */
@Composable
fun sendButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(onClick = onClick, enabled = enabled, modifier = modifier) { Text(text) }
}

/**
 * The compose sheet for [paneId] (the frame of the lost composable): what it remembers (the focus,
 * the text, the Return toggle, the send error, whether a send runs, the upload), the slash commands
 * of the pane's agent; its body
 * is [ComposeSheetContent] (who it goes to, the matching slash commands, the text, the attachments,
 * the "press Return" toggle, the count, the error, Send).
 */
@Composable
fun ComposeSheet(host: HostManager, pane: PaneController, paneId: String?, slash: Boolean, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state = pane.agentSheets
    val focus = remember { FocusRequester() }
    // The text ("/" when the sheet opens for a slash command) and the "press Return" toggle (on).
    val text = rememberSaveable(paneId, slash, stateSaver = TextFieldValue.Saver, init = piece<() -> MutableState<TextFieldValue>>(RootPathProvider(0, slash)))
    val pressReturn = rememberSaveable(paneId, init = piece<() -> MutableState<Boolean>>(RootPathProvider(1, true)))
    val error = remember { mutableStateOf<UiText?>(null) }
    val sending = remember { mutableStateOf(false) }
    val registry = paneId?.let { slashRegistry(host, pane, it) }
    val uploads = remember { UploadController() }
    val terminal = terminalOf(pane, paneId)
    val alias = terminal?.agent?.takeIf { it.isNotEmpty() }?.let { terminal.displayAgent() } ?: terminal?.title?.takeIf { it.isNotBlank() }
    val insert: (String) -> Unit = AttachmentPathInsert(text, focus)
    val send: (String) -> Unit = { text -> pane.sendText(text) }
    val content: @Composable ColumnScope.() -> Unit = piece(
        rememberComposableLambda(
            -1490078264, true,
            ComposeSheetContent(paneId, alias, text.value.text, registry, text, host, focus, uploads, send, pressReturn, onDismiss, scope, context, state.recent, insert, error, sending),
        ),
    )
    sheet("compose", onDismiss, stringResource(R.string.core_compose)) {
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) { content(this) }
    }
}

/**
 * A user's or the agent's words in the conversation; a tool's use as [ToolItem] shows it. It
 * restarts through [ThreadPaneRenderer] branch 0.
 */
@Composable
@NonRestartableComposable
fun TranscriptItem(entry: TranscriptEntry) {
    val composer = currentComposer.startRestartGroup(-1921477322)
    if (entry.role == TranscriptRole.TOOL) {
        ToolItem(entry)
    } else {
        val user = entry.role == TranscriptRole.USER
        Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), contentAlignment = if (user) Alignment.CenterEnd else Alignment.CenterStart) {
            Text(
                entry.text,
                Modifier.background(
                    if (user) agentColor(ColorPalette.secondaryColor) else MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(10.dp),
                ).padding(10.dp).testTag("conversation.entry." + entry.id),
                color = if (user) agentColor(ColorPalette.accentCyan) else MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
            )
        }
    }
    composer.endRestart(ThreadPaneRenderer(entry, 0, 0))
}

/**
 * A tool the agent used: its name and what it worked on, and what came of it (in the error colour
 * when it failed). It restarts through [ThreadPaneRenderer] branch 1.
 */
@Composable
@NonRestartableComposable
fun ToolItem(entry: TranscriptEntry) {
    val composer = currentComposer.startRestartGroup(-1103612785)
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).testTag("conversation.entry." + entry.id)) {
        Text("⚙ " + entry.tool + (if (entry.detail.isNotEmpty()) " " + entry.detail else ""), color = agentColor(ColorPalette.accentYellow), fontFamily = FontFamily.Monospace, fontSize = 12.sp)
        entry.result?.let {
            Text(it, color = agentColor(if (entry.failed) ColorPalette.getErrorColor() else ColorPalette.getMutedColor()), fontFamily = FontFamily.Monospace, fontSize = 12.sp, maxLines = 6)
        }
    }
    composer.endRestart(ThreadPaneRenderer(entry, 0, 1))
}

/**
 * The conversation of the pane that [AgentSheetState.conversation] names, over the board: read now
 * and every two seconds, the newest at the bottom; the page before it is read when the list is
 * scrolled to its top.
 */
@Composable
fun ConversationSheet(pane: PaneController) {
    val paneId = pane.agentSheets.conversation.value ?: return
    val state = remember(paneId) { PaneState(pane, paneId) }
    val list = rememberLazyListState()
    LaunchedEffect(state) { RetryPoller(0, state).run() }
    val shown = remember(state) { mutableIntStateOf(0) }
    LaunchedEffect(state, state.lines.size) { BadgeCounter(state, list, shown).run() }
    LaunchedEffect(state) {
        // At the top with more before it: the page before, and again while the top stays in sight.
        snapshotFlow { if (!state.loading.value && state.older.value && list.firstVisibleItemIndex == 0) state.lines.size else -1 }
            .collect { held -> if (held >= 0) RetryPoller(1, state).run() }
    }
    val close: () -> Unit = { pane.agentSheets.conversation.value = null }
    val terminal = terminalOf(pane, paneId)
    val title = terminal?.title?.takeIf { it.isNotBlank() } ?: terminal?.displayAgent() ?: paneId
    overBoard(close) {
        sheet("conversation", close, title) {
            state.error.value?.let {
                hintText(it, Modifier.testTag("conversation.error"), true)
            }
            if (state.loading.value || state.loadingMore.value) {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = agentColor(ColorPalette.accentGreen))
                }
            }
            val item: @Composable LazyItemScope.(Int) -> Unit = piece(remember(state) { composableLambdaInstance(-1, true, ListItemContent2(0, state.lines)) })
            LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("conversation.list"), state = list) {
                items(state.lines.size, key = { state.lines[it].id }, itemContent = item)
            }
        }
    }
}

/** [content] over the board, which a tap beside it runs [close] on; it takes its own taps. */
@Composable
private fun overBoard(close: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = close), contentAlignment = Alignment.BottomCenter) {
        Box(Modifier.fillMaxWidth().clickable(enabled = false) {}) { content() }
    }
}

/**
 * The board's part of the agent sheets: a new agent asked for before the board opened (the host's
 * [HostManager.newAgentPending] flag; AgentCommandJob kind 1) opens the new-agent sheet where
 * agents can be started here, or, on a host without `agent.new`, says that herdr is outdated; the
 * compose sheet and the conversation show over the board while a pane is their target.
 */
@Composable
fun AgentSheetsOnBoard(host: HostManager, pane: PaneController) {
    val pending = host.newAgentPending.value
    val board = host.board
    val context = LocalContext.current
    val toast = pane.agentSheets.toast
    LaunchedEffect(pending, board, block = piece(AgentCommandJob(host, pane.canCreateAgent(), toast, context, pane.sheetState, null)))
    // The compose sheet of the pane that a pane's menu (or its slash flavour) targets, until
    // TerminalMenuAction 0 clears the target.
    pane.statusState.value?.let { target ->
        val close: () -> Unit = piece(remember(pane) { TerminalMenuAction(pane, 0) })
        overBoard(close) { ComposeSheet(host, pane, target.id, target.slash, close) }
    }
    ConversationSheet(pane)
    toast.ShowToast(Modifier.fillMaxSize(), currentComposer, 0)
}
