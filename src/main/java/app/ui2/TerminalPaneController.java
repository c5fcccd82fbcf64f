/*
 * Bridges a terminal view and its remote terminal. Keystrokes arrive through forwardOutput or
 * sendInput and are written to outputListener; forwardOutput first encodes them with the
 * controller's latched modifiers. outputListener is created by openConnection, either as a relay
 * channel or as a direct session bridge, once the terminal size is known. Scroll-back is loaded by
 * scheduleLoad, which launches a HistoryLoadTask on the controller scope, while cancelPending
 * drops that work, restores the live sessionView and bumps loadGeneration. idleTask runs on the
 * main looper through handler, and scrolledState and tuiState are Compose states.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.AppMode;
import app.core.TerminalOutput;
import app.core.ChannelSink;
import app.core.ConnectionTask;
import app.core.CoreTerminal;
import app.core.RegisterRequestTask;
import app.core.TerminalOutput2;
import app.core.RelayClient;
import app.core.TerminalSession2;
import app.core.ServerConfig;
import app.core.SessionBridge;
import app.selbevik.herdrmobile.HmobApp;
import app.terminal.DemoTerminalSession;
import app.upload.PaneController;
import app.upload.TerminalHandle;
import app.events.EventSink;
import app.keys.KeyEncoding;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalView;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Connects a terminal view to a remote pane: forwards input, opens the output channel and
 * swaps in a history session while scrolled back.
 */
public final class TerminalPaneController implements TerminalHandle {
    /**
     * Notice text framed by CR LF, drawn in gray with ANSI SGR 90 and reset with SGR 0, so later
     * output keeps its own colours.
     */
    public static final byte[] SHOWN_ELSEWHERE_NOTICE;
    /**
     * Null until openConnection builds a sink; while null, input is dropped and openConnection may
     * try again.
     */
    public TerminalOutput outputListener;
    // Columns and rows of the terminal.
    public Pair terminalSize;
    public TerminalView terminalView;
    /**
     * While paused, neither scheduleLoad nor openConnection starts anything.
     */
    public boolean paused;
    public boolean connected;
    public boolean userScrolled;
    public PaneOverlay overlay;
    /**
     * Session shown in place of sessionView while scrolled back; null means the live session is
     * attached.
     */
    public TerminalSession historySession;
    public Job historyJob;
    /**
     * Incremented by both scheduleLoad and cancelPending, so a generation handed to an earlier
     * HistoryLoadTask stops equalling the current value after a cancel or a newer load.
     */
    public int loadGeneration;
    /**
     * Offset recorded by scheduleLoad and reset to 0 by cancelPending.
     */
    public float requestedOffset;
    public final Context context;
    public final String paneName;
    public final String terminal;
    public final PaneController appState;
    public long delayMillis;
    public final Handler handler;
    public final MutableState scrolledState;
    public final MutableState tuiState;
    public final TerminalSession sessionView;
    /**
     * Starts at Integer.MIN_VALUE, which no real row count equals.
     */
    public int lastRows;
    public final DelayedTerminalTask idleTask;
    /** The pane's own scroll in TUI mode, when its view has one. */
    public TerminalHandle.TuiScroll hintListener;

    static {
        byte[] bytes = "\r\n\u001b[90m[Shown on another device \u2014 tap to show it here]\u001b[0m\r\n"
                .getBytes(Charsets.UTF_8);
        SHOWN_ELSEWHERE_NOTICE = bytes;
    }

    public TerminalPaneController(Context context, String pane, String terminal, PaneController controller) {
        this.context = context;
        this.paneName = pane;
        this.terminal = terminal;
        this.appState = controller;
        delayMillis = 1000L;
        // idleTask is posted on this main-looper handler, so it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        Boolean initial = Boolean.FALSE;
        scrolledState = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        tuiState = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        // The live session; the 2000 passed here is the same number that caps history lines in
        // scheduleLoad.
        sessionView = new TerminalSession(2000, new TerminalClient(this, 0), new TerminalSinkAdapter(this));
        lastRows = Integer.MIN_VALUE;
        idleTask = new DelayedTerminalTask(this, 0);
    }

    public static final void forwardOutput(TerminalPaneController paneController, byte[] data, int offset, int count) {
        // Copies just count bytes starting at offset, so the encoder sees only this chunk; offset
        // 3 and count 2 on a 10-byte buffer yield bytes 3 and 4.
        byte[] chunk = ArraysKt.copyOfRange(data, offset, count + offset);
        PaneController controller = paneController.appState;
        byte[] translated = KeyEncoding.encodeKey(chunk, controller.isCtrlLatched(), controller.isAltLatched());
        // onUserInput runs before sending, so in TUI mode history work is cancelled and the
        // overlay updated before the bytes reach the channel.
        paneController.onUserInput();
        TerminalOutput channel = paneController.outputListener;
        if (channel != null) {
            channel.sendBytes(translated);
        }
        // When encoding changed the bytes, the latched modes are reset; input that passes
        // unchanged leaves them in place for the next key.
        if (!Arrays.equals(translated, chunk)) {
            controller.resetModes();
        }
    }

    public final void onUserInput() {
        // Outside TUI mode this does nothing. In TUI mode it always drops history work first, then
        // shows the overlay when the terminal has a non-empty title and hides it when the title is
        // missing or empty.
        if (isTuiMode()) {
            cancelPending();
            CoreTerminal info = (CoreTerminal) appState.getSessionState().terminals.get(terminal);
            CharSequence label;
            if (info != null) {
                label = info.title;
            } else {
                label = null;
            }
            if (label != null && label.length() != 0) {
                PaneOverlay overlay = this.overlay;
                if (overlay != null) {
                    overlay.show();
                    return;
                }
            } else {
                PaneOverlay overlay = this.overlay;
                if (overlay != null) {
                    overlay.hide();
                }
            }
        }
    }

    public final void cancelPending() {
        // Bumped first, so the previous generation number no longer matches even if its job
        // already finished.
        loadGeneration++;
        Job job = this.historyJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.historyJob = null;
        requestedOffset = 0.0F;
        handler.removeCallbacks(idleTask);
        // Without an active history session there is no view to restore, so the method stops after
        // clearing the pending work.
        if (historySession == null) {
            return;
        }
        // historySession is cleared before updateScrollState, so the scrolled state then depends
        // only on userScrolled.
        historySession = null;
        TerminalView view = this.terminalView;
        if (view != null) {
            view.attachSession(sessionView);
            view.onScreenUpdated();
        }
        updateScrollState();
    }

    public final boolean isTuiMode() {
        return appState.mode == AppMode.TUI;
    }

    public final void scheduleLoad(float offset) {
        // Only one load at a time: nothing starts while a history session is shown, a job is
        // running or the pane is paused.
        if (historySession == null && historyJob == null && !paused) {
            TerminalEmulator emulator = sessionView.getEmulator();
            // 24 rows are assumed when the emulator does not exist yet.
            int rows = emulator != null ? emulator.mRows : 24;
            int generation = ++loadGeneration;
            requestedOffset = offset;
            PaneController controller = this.appState;
            CoreTerminal info = (CoreTerminal) controller.getSessionState().terminals.get(terminal);
            // Requests two screens plus the terminal's reported history, capped at 2000: 24 rows
            // and a history of 500 give 548 lines, while a history of 5000 gives 2000.
            int lines = Math.min(2000, rows * 2 + (info != null ? info.history : 0));
            HistoryLoadTask task = new HistoryLoadTask(generation, this, lines, null);
            Job job = BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            // Keep the job only while it is still running.
            if (!job.isCompleted()) {
                historyJob = job;
            }
        }
    }

    public final void openConnection() {
        // Does nothing while a channel exists, while paused, or before terminalSize is known.
        if (outputListener == null && !paused) {
            Pair size = this.terminalSize;
            if (size != null) {
                int columns = ((Number) size.getFirst()).intValue();
                int rows = ((Number) size.getSecond()).intValue();
                PaneController controller = this.appState;
                String terminal = this.terminal;
                TerminalCallback onData = new TerminalCallback(this, 1);
                TerminalCallback onEnd = new TerminalCallback(this, 2);
                // With no selected host, kind and sink stay null, so outputListener stays null and
                // a later call can retry.
                ServerConfig config = controller.host.getSelectedHost();
                String kind = null;
                TerminalOutput sink = null;
                if (config != null) {
                    EventSink client = HmobApp.client;
                    RelayClient relay = controller.host.link;
                    if (relay != null) {
                        if (controller.mode == AppMode.TUI) {
                            // kind stays null outside TUI mode.
                            kind = "pane";
                        }
                        int id;
                        // Allocate a free channel id in 1..65000.
                        synchronized (relay.openSessionIds) {
                            while (relay.openSessionIds.contains(relay.streamSeq)) {
                                // Starting at streamSeq, ids already open are skipped with
                                // wrap-around: 65000 % 65000 + 1 gives 1, and if 5 is in use a
                                // search from 5 returns 6 when 6 is free.
                                relay.streamSeq = relay.streamSeq % 65000 + 1;
                            }
                            id = relay.streamSeq;
                            // streamSeq moves past the chosen id so the next search starts after
                            // it; holding the lock keeps two connections from taking the same id.
                            relay.streamSeq = id % 65000 + 1;
                            relay.openSessionIds.add(id);
                        }
                        // Registration is queued on the relay executor before the ConnectionTask,
                        // so it is submitted first.
                        relay.executor.execute(new RegisterRequestTask(relay, id, terminal, kind, columns, rows, onData, onEnd));
                        relay.executor.execute(new ConnectionTask(1, relay));
                        sink = new ChannelSink(id, relay);
                    } else {
                        // Without a relay link a direct bridge is used, a demo session for demo
                        // hosts, addressed as "pane:" or "core:" plus the terminal name depending
                        // on TUI mode.
                        TerminalOutput2 bridge = config.isDemo() ? new DemoTerminalSession(client) : new TerminalSession2(config, client);
                        sink = new SessionBridge(bridge, (controller.mode == AppMode.TUI ? "pane:" : "core:").concat(terminal),
                                columns, rows, onData, onEnd);
                    }
                }
                outputListener = sink;
            }
        }
    }

    public final void updateScrollState() {
        TerminalSession history = this.historySession;
        boolean scrolledUp;
        if (history != null) {
            TerminalView view = this.terminalView;
            // A negative top row means the view shows lines above the screen.
            scrolledUp = (view != null ? view.getTopRow() : 0) < 0;
        } else {
            scrolledUp = false;
        }
        // True when the user scrolled or the history view sits above its screen; scrolledState
        // reports it to Compose.
        scrolledState.setValue(userScrolled || scrolledUp);
    }

    public final void scheduleRefresh() {
        Handler handler = this.handler;
        DelayedTerminalTask task = this.idleTask;
        // Removing before posting keeps at most one pending idleTask, so repeated calls within 600
        // ms push the run further back.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 600L);
    }

    public final void sendInput(byte[] data) {
        // Same path as forwardOutput, except the bytes are sent as given, with no modifier
        // encoding and no mode reset.
        onUserInput();
        TerminalOutput channel = this.outputListener;
        if (channel != null) {
            channel.sendBytes(data);
        }
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final PaneController getAppState() {
        return appState;
    }

    @Override
    public final String getTerminalName() {
        return terminal;
    }

    @Override
    public final TerminalView getTerminalView() {
        return terminalView;
    }

    @Override
    public final TerminalSession getSessionView() {
        return sessionView;
    }

    @Override
    public final TerminalSession getLocalSession() {
        return historySession;
    }

    @Override
    public final TerminalHandle.TuiScroll getHintListener() {
        return hintListener;
    }
}
