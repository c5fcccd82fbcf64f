/*
 * Keeps the Compose-observable state of a terminal board (selected space, tab and pane, zoomed
 * pane, connection, errors, modifier latches, open sheets) and turns user actions into input bytes
 * or host commands. refresh() fetches a CoreState through the transport that host resolves, then
 * calls restoreTuiPane and syncSelection to re-point the selection at what the new state contains.
 * The selection methods write the space, tab and pane ids and then call syncSelection. Keyboard
 * input goes to the PaneView that paneId picks in paneViews, shaped by the ctrl, alt and shift
 * latches, which are cleared after each send. Host commands are launched on scope as
 * HerdrActionCoroutine jobs.
 */
package app.upload

import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import animation.HerdrActionCoroutine
import app.core.AppMode
import app.core.InvalidInputException as CommandException
import app.core.CoreSpace
import app.core.CoreState
import app.core.CoreTerminal
import app.core.LayoutPane
import app.core.TabInfo
import app.core.TranscriptPage
import app.selbevik.herdrmobile.HmobApp
import app.selbevik.herdrmobile.R
import app.keys.encodeCharKey
import app.keys.encodeKey
import app.compose.DispatchLambda
import app.lambdas.MessageCoroutine
import app.result.ResultHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * mode decides which state getStateFor fetches and whether restoreTuiPane does anything; scope
 * runs every launched command and the error-message job.
 */
class PaneController(
    @JvmField
    val host: HostManager,
    @JvmField
    val mode: AppMode,
    @JvmField
    val scope: CoroutineScope,
) {
    /**
     * Holds the last fetched CoreState. refresh replaces it only when the new value is not equal,
     * so observers are not notified for an identical fetch.
     */
    private val sessionState = mutableStateOf(CoreState.EMPTY)
    /**
     * Set to true by the first successful refresh and never reset in this class. Once it is true,
     * refresh failures no longer write errorState.
     */
    @JvmField
    val readyState = mutableStateOf(false)
    /**
     * Becomes CONNECTED on a successful refresh. It becomes DISCONNECTED after two failures in a
     * row, counting only failures of the latest attempt.
     */
    @JvmField
    val connectionState = mutableStateOf(ConnectionState.CONNECTING)
    @JvmField
    val spaceId = mutableStateOf<String?>(null)
    private val tabId = mutableStateOf<String?>(null)
    private val paneId = mutableStateOf<String?>(null)
    /**
     * Id of the zoomed pane. syncSelection clears it when that pane is no longer in the selected
     * tab.
     */
    private val focusPaneId = mutableStateOf<String?>(null)
    /**
     * Written by showError and by refresh failures before the first load. refresh clears it only
     * while it still holds lastError.
     */
    @JvmField
    val errorState = mutableStateOf<UiText?>(null)
    @JvmField
    val statusState = mutableStateOf<PaneTarget?>(null)
    @JvmField
    val loadingState = mutableStateOf<String?>(null)
    @JvmField
    val visibleState = mutableStateOf(false)
    /**
     * One-shot modifier latches: they shape the next send or scroll, then resetModes clears all
     * three.
     */
    @JvmField
    val ctrlLatch = mutableStateOf(false)
    @JvmField
    val altLatch = mutableStateOf(false)
    @JvmField
    val shiftLatch = mutableStateOf(false)
    /** The board's open sheet (an app.ui2.ScreenMode; NONE when none is open). */
    @JvmField
    val sheetState = mutableStateOf<Any?>(app.ui2.ScreenMode.NONE)
    /** The pane that the open sheet is about (compose, files), when it is about one. */
    @JvmField
    val sheetTarget = mutableStateOf<Any?>(null)
    /** Whether the sidebar sheet (the attention list and every space's tabs) is open. */
    @JvmField
    val sidebarOpen = mutableStateOf(false)
    /** Whether the inbox is open over the board (the top bar's inbox button sets it). */
    @JvmField
    val inboxOpen = mutableStateOf(false)
    /**
     * Starts from the saved setting. changeFontSize keeps this value and the setting in step, both
     * within 8..20.
     */
    @JvmField
    val fontSize = mutableIntStateOf(host.settings.fontSizeState.intValue)
    /**
     * Keyed by pane id; getActiveView looks up the entry for paneId.
     */
    @JvmField
    val paneViews = HashMap<String, PaneView>()

    /**
     * Counts failed refreshes in a row, only for the latest attempt; any success resets it to 0.
     */
    @JvmField
    var failCount = 0
    /**
     * Generation counter; each refresh increments it and remembers its own value.
     */
    @JvmField
    var attemptCount = 0
    /**
     * The error message that refresh itself last put in errorState, so a later success can clear
     * just that one.
     */
    @JvmField
    var lastError: ResText? = null
    /**
     * The paneId that was current before selectPane last changed it.
     */
    @JvmField
    var previousPaneId: String? = null
    /**
     * A pane to select once it appears in the selected tab; syncSelection consumes it.
     */
    @JvmField
    var pendingPaneId: String? = null
    /**
     * A space id and tab id to select once that space contains that tab; it stays pending across
     * refreshes until then.
     */
    @JvmField
    var pendingSelection: Pair<String, String>? = null
    @JvmField
    var collectJob: Job? = null
    /**
     * The message job started by the latest showError; a new call cancels it.
     */
    @JvmField
    var messageJob: Job? = null
    /** What the board's agent sheets (compose, slash commands, new agent, conversation) keep. */
    @JvmField
    val agentSheets = app.ui2.AgentSheetState(host.settings)

    fun getSessionState(): CoreState = sessionState.value

    fun getPaneId(): String? = paneId.value

    fun getTabId(): String? = tabId.value

    fun getFocusPaneId(): String? = focusPaneId.value

    /** The pane shown alone (zoomed), or null while the whole layout shows. */
    fun getZoomedPane(): String? = focusPaneId.value

    /** True once the board has been read from the host. */
    fun isReady(): Boolean = readyState.value

    fun isCtrlLatched(): Boolean = ctrlLatch.value

    fun isAltLatched(): Boolean = altLatch.value

    fun isShiftLatched(): Boolean = shiftLatch.value

    /**
     * False when not in TUI mode, or when board or its feature list is null or lacks "agent.new".
     */
    fun canCreateAgent(): Boolean =
        mode == AppMode.TUI && host.board?.features?.contains("agent.new") == true

    fun getSelectedSpace(): CoreSpace? = sessionState.value.findSpace(spaceId.value)

    fun getSelectedTab(): TabInfo? {
        val space = getSelectedSpace()
        return space?.tabs?.firstOrNull { it.id == tabId.value }
    }

    /**
     * Leaves of the selected tab's layout tree in collectLeaves order; cyclePane steps through
     * this order.
     */
    fun getPanes(): List<LayoutPane> {
        val tab = getSelectedTab()
        return tab?.root?.collectLeaves() ?: emptyList()
    }

    /**
     * Maps a pane id to its terminal: leaf, then its terminal key, then sessionState terminals.
     * Returns null when the pane is not in the selected tab or the leaf has no terminal.
     */
    fun getPaneTab(
        pane: String
    ): CoreTerminal? {
        val candidate = getPanes().firstOrNull { it.paneId == pane }
        val tabPaneId = candidate?.terminal
        return if (tabPaneId != null) sessionState.value.terminals[tabPaneId] else null
    }

    fun getActiveView(): PaneView? {
        val currentId = paneId.value
        return if (currentId != null) {
            paneViews[currentId]
        } else {
            null
        }
    }

    fun sendText(text: String) {
        sendBytes(text.toByteArray(Charsets.UTF_8))
    }

    /**
     * Only ctrl and alt are passed to encodeKey. The latches are cleared even without an active
     * view, so a latch never carries over to later input.
     */
    fun sendBytes(bytes: ByteArray) {
        val view = getActiveView()
        if (view != null) {
            val wrapped =
                encodeKey(
                    bytes,
                    ctrlLatch.value,
                    altLatch.value,
                )
            view.sendInput(wrapped)
        }
        resetModes()
    }

    /**
     * Unlike sendBytes, this passes all three latches to encodeCharKey.
     */
    fun sendChar(char: Char) {
        val view = getActiveView()
        if (view != null) {
            val text =
                encodeCharKey(
                    char,
                    shiftLatch.value,
                    altLatch.value,
                    ctrlLatch.value,
                )
            view.sendInput(text.toByteArray(Charsets.UTF_8))
        }
        resetModes()
    }

    fun resetModes() {
        ctrlLatch.value = false
        altLatch.value = false
        shiftLatch.value = false
    }

    /**
     * Returns an empty string both when no transport is resolved and when readHistory returns
     * null.
     */
    @Throws(CommandException::class)
    suspend fun runCommand(
        command: String,
        timeoutMs: Int,
    ): String {
        val transport = host.resolveTransport() ?: return ""
        return transport.readHistory(command, timeoutMs) ?: ""
    }

    /**
     * Repairs the selection in order: space, pending selection, tab, zoom, pending pane, current
     * pane. The pane steps run last because they read getPanes, which depends on the tab fixed
     * above.
     */
    fun syncSelection() {
        if (getSelectedSpace() == null) {
            val activeSpaceId =
                sessionState.value.focusedSpace
                    ?.takeIf { sessionState.value.findSpace(it) != null }
            if (activeSpaceId != null) {
                setSpaceId(activeSpaceId)
                val activeTabId =
                    sessionState.value.focusedTab?.takeIf { candidateTabId ->
                        sessionState.value.findSpace(activeSpaceId)?.tabs?.any {
                            it.id == candidateTabId
                        } == true
                    }
                if (activeTabId != null) {
                    setTabId(activeTabId)
                }
            } else {
                // Falls back to the first space, or null when there are none; the tab step below
                // then picks that space's first tab.
                setSpaceId(sessionState.value.spaces.firstOrNull()?.id)
            }
        }
        pendingSelection?.let { target ->
            val pendingSpace = sessionState.value.findSpace(target.first)
            if (pendingSpace?.tabs?.any { it.id == target.second } == true) {
                pendingSelection = null
                setSpaceId(target.first)
                setTabId(target.second)
                setFocusPaneId(null)
            }
        }
        // A tab id that is not in the selected space falls back to that space's first tab, or to
        // null when it has no tabs.
        getSelectedSpace()?.let { space ->
            if (space.tabs.none { it.id == tabId.value }) {
                setTabId(space.tabs.firstOrNull()?.id)
            }
        }
        val visiblePanes = getPanes().map { it.paneId }
        if (focusPaneId.value != null && focusPaneId.value !in visiblePanes) {
            setFocusPaneId(null)
        }
        pendingPaneId?.let { target ->
            if (target in visiblePanes) {
                pendingPaneId = null
                // selectPane also moves keyboard focus and keeps any zoom on the new pane.
                selectPane(target)
            }
        }
        // Falls back to the first visible pane, or to null when the tab has no panes.
        if (paneId.value == null || paneId.value !in visiblePanes) {
            paneId.value = visiblePanes.firstOrNull()
        }
    }

    fun setSpaceId(s: String?) {
        spaceId.value = s
    }

    fun setTabId(s: String?) {
        tabId.value = s
    }

    fun setFocusPaneId(s: String?) {
        focusPaneId.value = s
    }

    /**
     * Returns at once without a transport, so attemptCount and connection state stay unchanged.
     */
    suspend fun refresh() {
        val transport = host.resolveTransport() ?: return
        // Only the latest request may update the connection state.
        val generation = ++attemptCount
        try {
            val fetched = transport.getStateFor(mode)
            if (fetched != sessionState.value) {
                sessionState.value = fetched
            }
            readyState.value = true
            failCount = 0
            if (generation == attemptCount &&
                connectionState.value != ConnectionState.CONNECTED
            ) {
                connectionState.value = ConnectionState.CONNECTED
            }
            // Clears only the error this method set, so a message from showError survives a
            // successful refresh.
            val previousError = lastError
            if (previousError != null && errorState.value == previousError) {
                errorState.value = null
            }
            lastError = null
            // restoreTuiPane runs first so a host target is applied before syncSelection falls
            // back to the first space or tab.
            restoreTuiPane()
            syncSelection()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!readyState.value) {
                val message =
                    ResText(
                        R.string.tasks_read_failed,
                        ResultHelper.toUiText(
                            e,
                        ).resolve(HmobApp.context()),
                    )
                errorState.value = message
                lastError = message
            }
            // Example: failCount 0, the latest attempt fails, so 1 gives CONNECTING; it fails
            // again, so 2 gives DISCONNECTED. A stale attempt (generation 1 while attemptCount is
            // 2) changes neither value.
            if (generation == attemptCount) {
                failCount++
                val nextState =
                    if (failCount >= 2) ConnectionState.DISCONNECTED else ConnectionState.CONNECTING
                if (connectionState.value != nextState) {
                    connectionState.value = nextState
                }
            }
        }
    }

    fun showError(message: UiText) {
        errorState.value = message
        messageJob?.cancel()
        messageJob =
            scope.launch(block = MessageCoroutine(this, message, null, 6))
    }

    /**
     * Picks the space's first tab and clears the pane, so syncSelection then picks the first pane
     * of that tab.
     */
    fun selectSpace(spaceId: String) {
        setSpaceId(spaceId)
        setTabId(sessionState.value.findSpace(spaceId)?.tabs?.firstOrNull()?.id)
        setFocusPaneId(null)
        paneId.value = null
        syncSelection()
    }

    fun selectTab(
        tabId: String,
        spaceId: String?,
    ) {
        if (spaceId != null) {
            setSpaceId(spaceId)
        }
        setTabId(tabId)
        setFocusPaneId(null)
        paneId.value = null
        syncSelection()
    }

    /**
     * Toggles zoom. Zoomed on "a": togglePane(null) or togglePane("a") unzooms, and
     * togglePane("b") selects and zooms "b". Not zoomed: togglePane(null) zooms the current pane.
     */
    fun togglePane(
        target: String?
    ) {
        val pane = target ?: paneId.value
        if (focusPaneId.value != null &&
            (target == null || target == focusPaneId.value)
        ) {
            setFocusPaneId(null)
            return
        }
        if (pane != null) {
            selectPane(pane)
            setFocusPaneId(pane)
        }
    }

    /**
     * Does nothing for the current pane. Focus moves to the new terminal view only when there was
     * an old view. An active zoom follows the selection.
     */
    fun selectPane(target: String) {
        if (target != paneId.value) {
            val oldView = paneId.value?.let { paneViews[it] }
            previousPaneId = paneId.value
            paneId.value = target
            oldView?.let { paneViews[target]?.terminalView?.requestFocus() }
            if (focusPaneId.value != null) {
                setFocusPaneId(target)
            }
        }
    }

    /**
     * Zoom is cleared before the transport check, so it is cleared even when no command is sent.
     * The pane key is added only when a pane is selected. "down" picks the down message and any
     * other direction picks the right one.
     */
    fun splitPane(
        direction: String
    ) {
        val sourcePane = paneId.value
        setFocusPaneId(null)
        val body = mutableMapOf<String, Any>("direction" to direction)
        if (sourcePane != null) {
            body["pane"] = sourcePane
        }
        val position: ResText =
            if (direction == "down") {
                ResText(
                    R.string.core_split_down_done,
                )
            } else {
                ResText(
                    R.string.core_split_right_done,
                )
            }
        val onSuccess = DispatchLambda(10, sourcePane, this)
        val transport = host.resolveTransport() ?: return
        scope.launch(
            block = HerdrActionCoroutine(transport, "pane.split", body, this, position, onSuccess, null, 2),
        )
    }

    /**
     * Wraps around: with 3 tabs at index 0 and offset -1, (3 + -1) % 3 = 2, the last tab. It does
     * nothing when the current tab id is not in the space.
     */
    fun cycleTab(
        offset: Int
    ) {
        val space = getSelectedSpace() ?: return
        val tabs = space.tabs
        val currentIndex = tabs.indexOfFirst { it.id == tabId.value }
        if (currentIndex >= 0 && tabs.isNotEmpty()) {
            val nextIndex = (tabs.size + (currentIndex + offset)) % tabs.size
            val nextTabId = tabs[nextIndex].id
            selectTab(nextTabId, null)
        }
    }

    /**
     * An unknown current pane counts as index 0. With 4 panes at index 3 and offset 1, (4 + 4) % 4
     * = 0.
     */
    fun cyclePane(offset: Int) {
        val panes = getPanes().map { it.paneId }
        if (panes.isEmpty()) return
        val currentIndex = panes.indexOf(paneId.value ?: "")
        val baseIndex = if (currentIndex < 0) 0 else currentIndex
        val nextIndex = (panes.size + (baseIndex + offset)) % panes.size
        val nextPaneId = panes[nextIndex]
        selectPane(nextPaneId)
    }

    /**
     * Toggles the soft keyboard, hiding it when the root window insets show the IME as visible.
     */
    fun showKeyboard() {
        val view = getActiveView()
        val context = view?.context
        val terminalView = view?.terminalView
        if (context != null && terminalView != null) {
            val inputMethodManager =
                context.getSystemService(InputMethodManager::class.java)
            if (inputMethodManager != null) {
                val imeVisible =
                    ViewCompat.getRootWindowInsets(terminalView)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                if (imeVisible) {
                    inputMethodManager.hideSoftInputFromWindow(terminalView.windowToken, 0)
                } else {
                    terminalView.requestFocus()
                    inputMethodManager.showSoftInput(terminalView, 0)
                }
            }
        }
    }

    fun scroll(up: Boolean) {
        if (!isCtrlLatched() && !isAltLatched() && !isShiftLatched()) {
            val view = getActiveView() ?: return
            val emulator = view.sessionView.emulator ?: return
            val rows = emulator.mRows
            val terminalView = view.terminalView
            // A local session scrolls by a page of rows - 2 lines, at least 1; for example, 24
            // rows scroll 22 lines.
            if (view.localSession != null && terminalView != null) {
                val distance = maxOf(1, rows - 2)
                terminalView.scrollLocal(if (up) -distance else distance)
                view.updateScrollState()
                view.scheduleRefresh()
                return
            }
            // Loads more history only in TUI mode, when the terminal reports history and the hint
            // listener has no scroll remaining (or there is no listener).
            val shouldLoadMore =
                view.isTuiMode() &&
                    (view.appState.getSessionState().terminals[view.terminalName]?.history ?: 0) > 0 &&
                    (view.hintListener?.scrollState?.remaining ?: 0) <= 0
            if (shouldLoadMore) {
                // Only upward scrolling loads: rows - 2 lines times the row height, or times 16f
                // when there is no terminal view. Downward scrolling does nothing here.
                if (up) {
                    view.scheduleLoad(
                        maxOf(1, rows - 2) * (terminalView?.rowHeight() ?: 16f),
                    )
                }
            } else if (view.isTuiMode()) {
                // Scrolls by a sixth of the rows, at least 1; for example, 24 rows scroll 4.
                view.hintListener?.scrollBy(
                    up,
                    maxOf(1, rows / 6),
                    null,
                )
            } else {
                terminalView?.scrollLocal(
                    if (up) -maxOf(1, rows - 2) else maxOf(1, rows - 2),
                )
            }
        } else {
            // xterm modifier parameter for PageUp/PageDown
            val modifier =
                1 +
                    (if (isShiftLatched()) 1 else 0) +
                    (if (isAltLatched()) 2 else 0) +
                    (if (isCtrlLatched()) 4 else 0)
            val view = getActiveView()
            if (view != null) {
                // In the xterm "~" sequences 5 is PageUp and 6 is PageDown. With shift and ctrl
                // latched the modifier is 1+1+4=6, so up sends ESC [5;6~.
                val page = if (up) 5 else 6
                view.sendInput(
                    "\u001b[$page;$modifier~".toByteArray(
                        Charsets.UTF_8,
                    ),
                )
            }
            resetModes()
        }
    }

    /**
     * Sends the selected space's id when a space is selected, and empty params otherwise.
     */
    fun newTab() {
        val body = getSelectedSpace()?.let { mapOf("space" to it.id) } ?: emptyMap<String, String>()
        dispatchCommand(
            "tab.new",
            body,
            ResText(
                R.string.core_tab_opened,
            ),
        )
    }

    /**
     * Clamps to 8..20; for example, 19 + 3 gives 20, and a size that is already 20 changes
     * nothing. It saves the setting and its preference, then resizes every pane's terminal.
     */
    fun changeFontSize(delta: Int) {
        val next = (fontSize.intValue + delta).coerceIn(8, 20)
        if (next != fontSize.intValue) {
            fontSize.intValue = next
            host.settings.let { settings ->
                val clamped =
                    next.coerceIn(
                        8,
                        20,
                    )
                settings.fontSizeState.intValue = clamped
                settings.prefs.edit().putInt("core.fontSize", clamped).apply()
            }
            paneViews.values.forEach { pane ->
                val view = pane.terminalView
                if (view != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font
                    // scale. Each pane reads its own controller's fontSize, and the pixel size has
                    // a floor of 6.
                    val raw =
                        TypedValue
                            .applyDimension(
                                2,
                                pane.appState.fontSize.intValue.toFloat(),
                                pane.context.resources.displayMetrics,
                            ).toInt()
                    val size = if (raw < 6) 6 else raw
                    view.setTextSize(size)
                }
            }
        }
    }

    fun dispatchCommand(
        method: String,
        params: Map<String, Any>,
        error: ResText? = null,
    ) {
        // Without a transport the command is dropped without any message.
        val transport = host.resolveTransport() ?: return
        scope.launch(
            block = HerdrActionCoroutine(transport, method, params, this, error, null, null, 2),
        )
    }

    /**
     * Throws IllegalStateException with the not_connected text when there is no transport or
     * readTranscript returns null.
     */
    suspend fun connect(
        baseUrl: String,
        timeoutMs: Int,
        pubkey: String?,
    ): TranscriptPage =
        host.resolveTransport()?.readTranscript(baseUrl, timeoutMs, pubkey)
            ?: throw IllegalStateException(
                HmobApp.context().getString(R.string.not_connected),
            )

    /**
     * Applies a host target once, in TUI mode only. The target is kept until some space contains
     * target.tabId, so it is retried on each refresh until then.
     */
    fun restoreTuiPane() {
        if (mode == AppMode.TUI) {
            val target = host.target ?: return
            val requestedPane = target.paneId
            val targetPaneId = target.tabId ?: return
            val space =
                sessionState.value.spaces.firstOrNull { inner ->
                    inner.tabs.any { it.id == targetPaneId }
                } ?: return
            host.target = null
            setSpaceId(space.id)
            setTabId(targetPaneId)
            setFocusPaneId(null)
            val visiblePanes =
                getSelectedTab()?.root?.collectLeaves()?.map { it.paneId } ?: emptyList()
            // Uses the requested pane when the tab shows it, and the tab's first pane otherwise.
            val nextPaneId =
                if (visiblePanes.contains(requestedPane)) {
                    requestedPane
                } else {
                    visiblePanes.firstOrNull()
                }
            paneId.value = nextPaneId
        }
    }
}
