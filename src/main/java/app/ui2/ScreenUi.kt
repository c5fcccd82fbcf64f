@file:JvmMultifileClass
@file:JvmName("ScreenUiKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppMode
import app.core.CoreSpace
import app.core.LayoutNode
import app.core.LeafPane
import app.core.ResponseParser
import app.core.SessionPath
import app.core.SplitPane
import app.selbevik.herdrmobile.R
import app.settings.AppSettings
import app.upload.ConnectionState
import app.upload.HostManager
import app.upload.PaneController

private fun palette(color: Long) = Color(color.toULong())

/** The board's colour for a status: blocked, done, working, and quiet for the rest. */
internal fun statusColor(status: SessionPath): Color = when (status) {
    SessionPath.BLOCKED -> palette(ColorPalette.getErrorColor())
    SessionPath.DONE -> palette(ColorPalette.accentCyan)
    SessionPath.WORKING -> palette(ColorPalette.accentYellow)
    else -> palette(ColorPalette.accentGreen)
}

/** Sets a boolean state (a menu's expanded flag) from the Java menu actions. */
fun setBooleanState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/**
 * The board of a host in [mode]: its controller, refreshed every two seconds while on screen and the app is started, the
 * top bar, the tab strip, the selected tab's split layout (or its zoomed pane) and the key rows.
 */
@Composable
@NonRestartableComposable
fun Screen(host: HostManager, mode: AppMode) {
    val composer = currentComposer.startRestartGroup(-1524110375)
    // The window stays awake over the board while the keep-awake setting is on (kind 2, cleared by KeepScreenOnCleanup 9).
    val keepAwake = host.settings.keepAwake.getValue(AppSettings.settingProperties[0])
    val context = LocalContext.current
    DisposableEffect(keepAwake, context, effect = piece(ScreenOnEffect(2, context, keepAwake)))
    val scope = rememberCoroutineScope()
    val pane = remember(host, mode) { PaneController(host, mode, scope) }
    // While the app is started the board reads its host every 2 s (LifecycleObserver op 0); leaving it removes the observer and stops the reads (EffectDisposer kind 0, as BoardRefreshDisposal).
    DisposableEffect(pane) {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val observer = LifecycleObserver(0, pane)
        lifecycle.addObserver(observer)
        BoardRefreshDisposal(lifecycle, observer, pane)
    }
    val drag = remember(pane) { SessionStore(pane) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().testTag("core.screen")) {
            TopBar(host, pane)
            val error = pane.errorState.value
            if (error != null) {
                Text(
                    error.resolve(LocalContext.current),
                    Modifier.fillMaxWidth().padding(8.dp).testTag("core.error"),
                    color = palette(ColorPalette.getErrorColor()),
                )
            }
            TabStrip(pane)
            val tab = pane.getSelectedTab()
            Box(Modifier.fillMaxWidth().weight(1f)) {
                if (tab != null) {
                    val zoomed = pane.getFocusPaneId()
                    val leaf = zoomed?.let { id -> tab.root.collectLeaves().firstOrNull { (it as app.core.LayoutPane).paneId == id } }
                    if (leaf is app.core.LayoutPane) {
                        PaneBox(pane, drag, LeafPane(leaf.paneId, leaf.terminal, null))
                    } else {
                        NodeView(pane, tab.root, drag, tab.id)
                    }
                }
            }
            PaneKeyRows(pane)
        }
        BoardSheet(host, pane)
        AgentSheetsOnBoard(host, pane)
        // A pane's files, browsed from its menu, stand over the board until they are closed.
        pane.loadingState.value?.let {
            // They take every tap, so that none reaches the board below.
            Box(Modifier.fillMaxSize().clickable(enabled = false) {}) { FilesScreen.Content(host, it, { pane.loadingState.value = null }, currentComposer, 0) }
        }
    }
    PaneInputTarget(host, pane)
    composer.endRestart(PaneRenderer(host, mode, 0, 0))
}

/** The board's top bar: back to the host's sessions, the spaces header, the inbox and settings, and the connection status. */
@Composable
@NonRestartableComposable
fun TopBar(host: HostManager, pane: PaneController) {
    val composer = currentComposer.startRestartGroup(1690383221)
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { ShellActions(host, 0).invoke() }, modifier = Modifier.testTag("core.back")) {
            Text(stringResource(R.string.back))
        }
        Box(Modifier.weight(1f)) { SpacesHeader(host, pane) }
        BoardTopBarActions(host, pane)
        ConnectionStatus(pane)
    }
    composer.endRestart(ListRenderer(host, pane, 0, 1))
}

/** A space's BLOCKED, DONE and WORKING counts over its terminals, the zero ones left out. */
private fun statusCounts(pane: PaneController, space: CoreSpace): List<Pair<SessionPath, Int>> {
    val state = pane.getSessionState()
    val statuses = space.collectTabIds().mapNotNull { (state.terminals[it] as app.core.CoreTerminal?)?.status }
    return listOf(SessionPath.BLOCKED, SessionPath.DONE, SessionPath.WORKING)
        .map { status -> status to statuses.count { it == status } }
        .filter { it.second > 0 }
}

/**
 * The selected space (its dot, name and counts, as its dropdown entry shows them), and the dropdown
 * of all spaces (DropdownMenuContent kind 1: each with its status counts; a pick selects the space).
 */
@Composable
@NonRestartableComposable
fun SpacesHeader(host: HostManager, pane: PaneController) {
    val composer = currentComposer.startRestartGroup(-87530183)
    val open = remember { mutableStateOf<Any?>(false) }
    Box {
        val space = pane.getSelectedSpace()
        Row(Modifier.clickable(onClick = piece(remember(open) { StateSetter(open, 1) })).padding(8.dp).testTag("core.spaces"), verticalAlignment = Alignment.CenterVertically) {
            if (space != null) {
                piece<@Composable () -> Unit>(SpaceLabelLambda(space, pane, pane.getSessionState().findBestPath(space.collectTabIds()), 0))()
                Box(Modifier.padding(start = 6.dp)) { piece<@Composable () -> Unit>(SpaceItemLabel(space, statusCounts(pane, space)))() }
            } else Text("…")
        }
        DropdownMenu(expanded = open.value == true, onDismissRequest = piece(remember(open) { StateSetter(open, 0) })) {
            piece<@Composable ColumnScope.() -> Unit>(DropdownMenuContent(pane, open, 1))()
        }
    }
    composer.endRestart(ListRenderer(host, pane, 0, 2))
}

/** The board's link to the host: connecting, connected (a dot) or not connected. */
@Composable
@NonRestartableComposable
fun ConnectionStatus(pane: PaneController) {
    val composer = currentComposer.startRestartGroup(1277163208)
    val state = pane.connectionState.value
    Row(Modifier.padding(8.dp).testTag("core.connection"), verticalAlignment = Alignment.CenterVertically) {
        val color = when (state) {
            ConnectionState.CONNECTED -> palette(ColorPalette.accentGreen)
            ConnectionState.CONNECTING -> palette(ColorPalette.accentYellow)
            else -> palette(ColorPalette.getErrorColor())
        }
        Box(Modifier.size(8.dp).background(color, CircleShape))
        when (state) {
            ConnectionState.CONNECTING -> Text(stringResource(R.string.connecting), Modifier.padding(start = 4.dp))
            ConnectionState.DISCONNECTED -> Text(stringResource(R.string.not_connected), Modifier.padding(start = 4.dp))
            else -> {}
        }
    }
    composer.endRestart(ConnectionStatusRestart(0, pane))
}

/** The tab strip: the selected space's tabs (SidebarItemLambda kind 1, keyed by ScreenContent kind 16 as TabKey; a tap opens one), and the new-agent button. */
@Composable
private fun TabStrip(pane: PaneController) {
    val space = pane.getSelectedSpace() ?: return
    val tabs = space.tabs as List<app.core.TabInfo>
    val onTab: (String) -> Any? = remember(pane) { { id: String -> pane.selectTab(id, null) } }
    Row(Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
        LazyRow(Modifier.weight(1f)) {
            items(tabs.size, { TabKey().invoke(it, tabs[it])!! }, itemContent = piece(SidebarItemLambda(tabs, pane, onTab, 1)))
        }
        NewAgentButton(pane)
        val onSelect: (String) -> Unit = remember(pane) { { id: String -> pane.selectPane(id) } }
        pane.getSelectedTab()?.let { MenuPopup(it.root, pane.getPaneId(), Modifier.padding(horizontal = 4.dp).size(48.dp, 32.dp).testTag("core.minimap"), onSelect) }
    }
}

/**
 * The minimap: the tab's panes in small (PickerLambda kind 1, each at its place in the layout, [selected] marked); a tap hands
 * [onSelect] the pane's id. SwitchLambda kind 2 composes it again.
 */
@Composable
@NonRestartableComposable
fun MenuPopup(root: LayoutNode, selected: String?, modifier: Modifier, onSelect: (String) -> Unit) {
    val composer = currentComposer.startRestartGroup(-1317598455)
    val rects = remember(root) { root.layoutRects(app.core.UnitRect.UNIT) }
    BoxWithConstraints(modifier) {
        piece<@Composable BoxWithConstraintsScope.() -> Unit>(PickerLambda(root, rects, selected, onSelect))()
    }
    composer.endRestart(SwitchLambda(root, selected, modifier, onSelect, 0, 2))
}

/**
 * A tab of the board with its drag state (its body is lost; SwitchLambda kind 1 composes it again). It is not
 * the strip's item (SidebarItemLambda kind 1 is); nothing shows what it creates, so nothing calls it.
 */
@Composable
@NonRestartableComposable
fun TabMenu(pane: PaneController, tab: app.core.TabInfo, drag: SessionStore, onSelect: (String) -> Unit) {
    val composer = currentComposer.startRestartGroup(1049386721)
    composer.endRestart(SwitchLambda(pane, tab, drag, onSelect, 0, 1))
}

/** A layout node of the tab [tabId]: a pane, or a split whose children share its length by weight. */
@Composable
fun NodeView(pane: PaneController, node: LayoutNode, drag: SessionStore, tabId: String) {
    when (node) {
        is LeafPane -> PaneBox(pane, drag, node)
        is SplitPane -> SplitView(pane, node, drag, tabId)
    }
}

/**
 * A split (MenuContentLambda kind 0 in a BoxWithConstraints: each child sized by its weight, a
 * divider between neighbours). A drag changes the ratios remembered here and saves them when it
 * ends; a new layout from the host starts over.
 */
@Composable
private fun SplitView(pane: PaneController, split: SplitPane, drag: SessionStore, tabId: String) {
    val ratios = remember(split) { mutableStateOf<Any?>(null) }
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        piece<@Composable BoxWithConstraintsScope.() -> Unit>(MenuContentLambda(density, split, ratios, pane, drag, null, 0))()
    }
}

/**
 * The bar between two children of a split (restarted by BoundActionHandler variant 0); a drag hands
 * [onDrag] each move along the split (BoundActionHandler variant 1), then null.
 */
@Composable
@NonRestartableComposable
fun SplitDivider(horizontal: Boolean, onDrag: (Double?) -> Any?) {
    val composer = currentComposer.startRestartGroup(-1093497651)
    val bar = if (horizontal) Modifier.width(8.dp).fillMaxHeight() else Modifier.height(8.dp).fillMaxWidth()
    // A board read again during a drag hands a new handler; the drag goes on through it. The end and cancel
    // pieces of the first commit's DragGestureHandler (DragCallbacks) are not in the tree.
    val latest = rememberUpdatedState(onDrag)
    Box(
        bar.background(MaterialTheme.colorScheme.outline)
            .testTag("core.split.divider")
            .pointerInput(horizontal) {
                detectDragGestures(
                    onDragEnd = { latest.value(null) },
                    onDragCancel = { latest.value(null) },
                    onDrag = piece<(PointerInputChange, Offset) -> Unit>(BoundActionHandler({ delta: Double? -> latest.value(delta) }, horizontal)),
                )
            },
    )
    composer.endRestart(BoundActionHandler(0, onDrag, horizontal))
}

/**
 * One pane, framed while it is selected or a drop target: its header (PaneHeader, with the pane
 * menu's close and conversation) and its live terminal.
 */
@Composable
private fun PaneBox(pane: PaneController, drag: SessionStore, leaf: LeafPane) {
    val terminal = leaf.terminal?.let { pane.getSessionState().terminals[it] as app.core.CoreTerminal? }
    val title = terminal?.title?.takeIf { it.isNotBlank() } ?: terminal?.displayAgent() ?: leaf.paneId
    val selected = pane.getPaneId() == leaf.paneId
    val target = drag.targetPane.value == leaf.paneId
    // A pane that leaves the board (another tab, zoom, closed) is no drop target any more (PaneRegistration id 0).
    DisposableEffect(drag, leaf.paneId, effect = piece(PaneRegistration(drag, leaf.paneId, 0)))
    Column(
        Modifier.fillMaxSize()
            .border(1.dp, if (target) palette(ColorPalette.accentCyan) else if (selected) palette(ColorPalette.accentGreen) else Color.Transparent)
            .onGloballyPositioned(piece(PaneRegistration(drag, leaf.paneId, 1)))
            .testTag("core.pane." + leaf.paneId),
    ) {
        val onConversation: (() -> Unit)? = if (pane.getPaneTab(leaf.paneId)?.transcript == true) {
            { pane.agentSheets.conversation.value = leaf.paneId }
        } else null
        PaneHeader(pane, leaf.paneId, terminal, selected, pane.getFocusPaneId() == leaf.paneId, drag, { CloseActions(pane, it, 3).invoke() }, onConversation)
        if (leaf.terminal != null) {
            PaneTerminalView(pane, leaf.paneId, leaf.terminal, title, Modifier.fillMaxSize())
        }
    }
}

/** The pane menu's item labels (SplitMenuContent). */
val splitRightLabel: @Composable () -> Unit = { Text(stringResource(R.string.core_key_right_split)) }
val splitDownLabel: @Composable () -> Unit = { Text(stringResource(R.string.core_key_down_split)) }
val composeLabel: @Composable () -> Unit = { Text(stringResource(R.string.core_compose)) }
val browseLabel: @Composable () -> Unit = { Text(stringResource(R.string.files)) }
val conversationLabel: @Composable () -> Unit = { Text(stringResource(R.string.core_conversation)) }
val closeLabel: @Composable () -> Unit = { Text(stringResource(R.string.core_key_close)) }
