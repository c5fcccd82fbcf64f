package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.AppMode;
import app.core.BridgeChannel;
import app.core.ChannelSink;
import app.core.ConnectionTask;
import app.core.PaneInfo;
import app.core.RegisterRequestTask;
import app.core.RelayChannel;
import app.core.RelayClient;
import app.core.RemoteSessionBridge;
import app.core.ServerConfig;
import app.core.SessionBridge;
import app.selbevik.herdrmobile.HmobApp;
import app.terminal.DemoTerminalSession;
import app.upload.PaneController;
import app.upload.TerminalHandle;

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
    public static final byte[] SHOWN_ELSEWHERE_NOTICE;
    public ChannelSink channel;
    // Columns and rows of the terminal.
    public Pair terminalSize;
    public TerminalView view;
    public boolean disposed;
    public boolean started;
    public boolean userScrolled;
    public PaneOverlay overlay;
    public TerminalSession historySession;
    public Job historyJob;
    public int loadGeneration;
    public float requestedOffset;
    public final Context context;
    public final String pane;
    public final String terminal;
    public final PaneController controller;
    public long intervalMs;
    public final Handler handler;
    public final g2.j1_2 scrolledState;
    public final g2.j1_2 pendingState;
    public final TerminalSession liveSession;
    public int lastTopRow;
    public final PaneRunnable idleTask;

    static {
        // ANSI escapes draw the notice in gray and then reset attributes. The CR LF pairs keep it
        // on its own line.
        byte[] bytes = "\r\n\u001b[90m[Shown on another device \u2014 tap to show it here]\u001b[0m\r\n"
                .getBytes(Charsets.UTF_8);
        SHOWN_ELSEWHERE_NOTICE = bytes;
    }

    public TerminalPaneController(Context context, String pane, String terminal, PaneController controller) {
        this.context = context;
        this.pane = pane;
        this.terminal = terminal;
        this.controller = controller;
        intervalMs = 1000L;
        handler = new Handler(Looper.getMainLooper());
        Boolean initial = Boolean.FALSE;
        scrolledState = g2.b_2.q(initial);
        pendingState = g2.b_2.q(initial);
        liveSession = new TerminalSession(2000, new PaneOutputCallback(this, 0), new PaneSessionClient(this));
        lastTopRow = Integer.MIN_VALUE;
        idleTask = new PaneRunnable(this, 0);
    }

    /**
     * Sends data[offset, offset + count) after translating it for the controller's input mode.
     * onUserInput runs first, so a history view is dropped before the bytes go out. Input is
     * dropped when no channel is open.
     */
    public static final void sendInput(TerminalPaneController paneController, byte[] data, int offset, int count) {
        byte[] chunk = ArraysKt.copyOfRange(data, offset, count + offset);
        PaneController controller = paneController.controller;
        byte[] translated = t7.a_2.A(chunk, controller.inputMode(), controller.inputFlags());
        paneController.onUserInput();
        ChannelSink channel = paneController.channel;
        if (channel != null) {
            channel.send(translated);
        }
        // resetInput runs only when translation actually altered the bytes.
        if (!Arrays.equals(translated, chunk)) {
            controller.resetInput();
        }
    }

    /**
     * Only in TUI mode: returns to the live view, then shows the overlay if the pane has a
     * non-empty label and hides it otherwise.
     */
    public final void onUserInput() {
        if (isTui()) {
            returnToLive();
            PaneInfo info = (PaneInfo) controller.snapshot().panes.get(terminal);
            CharSequence label;
            if (info != null) {
                label = info.label;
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

    public final void returnToLive() {
        // Changing loadGeneration makes it differ from the value handed to any running
        // HistoryLoadTask. The job, the requested offset and a pending idle task are cleared even
        // when no history is shown.
        loadGeneration++;
        Job job = this.historyJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.historyJob = null;
        requestedOffset = 0.0F;
        handler.removeCallbacks(idleTask);
        // Without a history session, the live session is already attached and the scrolled state
        // is left as it is.
        if (historySession == null) {
            return;
        }
        historySession = null;
        TerminalView view = this.view;
        if (view != null) {
            view.attachSession(liveSession);
            view.onScreenUpdated();
        }
        updateScrolledState();
    }

    public final boolean isTui() {
        return controller.mode == AppMode.TUI;
    }

    public final void loadHistory(float offset) {
        // Only one history load at a time. Nothing is started while history is shown, a load is
        // running, or the controller is disposed.
        if (historySession == null && historyJob == null && !disposed) {
            TerminalEmulator emulator = liveSession.getEmulator();
            int rows = emulator != null ? emulator.mRows : 24;
            int generation = ++loadGeneration;
            requestedOffset = offset;
            PaneController controller = this.controller;
            PaneInfo info = (PaneInfo) controller.snapshot().panes.get(terminal);
            // Example: 40 rows and 500 history lines request 580 lines. 40 rows and 1990 history
            // lines are capped at 2000. Without an emulator, 24 rows are assumed.
            int lines = Math.min(2000, rows * 2 + (info != null ? info.historyLines : 0));
            HistoryLoadTask task = new HistoryLoadTask(generation, this, lines, null);
            Job job = BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            // Keep the job only while it is still running.
            if (!job.isCompleted()) {
                historyJob = job;
            }
        }
    }

    public final void openChannel() {
        // Opens at most once and needs a known terminal size. Without a server config the channel
        // stays null, so a later call can try again.
        if (channel == null && !disposed) {
            Pair size = this.terminalSize;
            if (size != null) {
                int columns = ((Number) size.getFirst()).intValue();
                int rows = ((Number) size.getSecond()).intValue();
                PaneController controller = this.controller;
                String terminal = this.terminal;
                PaneCallback onData = new PaneCallback(this, 1);
                PaneCallback onEnd = new PaneCallback(this, 2);
                ServerConfig config = controller.session.serverConfig();
                String kind = null;
                ChannelSink sink = null;
                if (config != null) {
                    a3.d_2 client = HmobApp.client;
                    RelayClient relay = controller.session.relay;
                    if (relay != null) {
                        if (controller.mode == AppMode.TUI) {
                            // Outside TUI mode the kind stays null.
                            kind = "pane";
                        }
                        int id;
                        // Allocate a free channel id in 1..65000.
                        synchronized (relay.openIds) {
                            while (relay.openIds.contains(relay.nextId)) {
                                // Ids wrap from 65000 back to 1 and skip ids that are still open.
                                // For example, nextId 65000 yields id 65000 and then moves on to
                                // 1.
                                relay.nextId = relay.nextId % 65000 + 1;
                            }
                            id = relay.nextId;
                            relay.nextId = id % 65000 + 1;
                            relay.openIds.add(id);
                        }
                        // The register request is queued before the connection task on the relay's
                        // executor.
                        relay.executor.execute(new RegisterRequestTask(relay, id, terminal, kind, columns, rows, onData, onEnd));
                        relay.executor.execute(new ConnectionTask(1, relay));
                        sink = new RelayChannel(id, relay);
                    } else {
                        SessionBridge bridge = config.isDemo() ? new DemoTerminalSession(client) : new RemoteSessionBridge(config, client);
                        // Without a relay, the channel name is the terminal prefixed by "pane:" in
                        // TUI mode and "core:" otherwise. Demo configs use a local demo session.
                        sink = new BridgeChannel(bridge, (controller.mode == AppMode.TUI ? "pane:" : "core:").concat(terminal),
                                columns, rows, onData, onEnd);
                    }
                }
                channel = sink;
            }
        }
    }

    public final void updateScrolledState() {
        TerminalSession history = this.historySession;
        boolean scrolledUp;
        if (history != null) {
            TerminalView view = this.view;
            // Scrolled only while a history session is attached and the view's top row is
            // negative. A missing view counts as row 0.
            scrolledUp = (view != null ? view.getTopRow() : 0) < 0;
        } else {
            scrolledUp = false;
        }
        scrolledState.setValue(userScrolled || scrolledUp);
    }

    public final void scheduleIdle() {
        // Debounce: each call cancels the pending task, so idleTask runs 600 ms after the last
        // call.
        Handler handler = this.handler;
        PaneRunnable task = this.idleTask;
        handler.removeCallbacks(task);
        handler.postDelayed(task, 600L);
    }

    /**
     * Unlike sendInput, the bytes are sent without translation. They still count as user input
     * first.
     */
    public final void write(byte[] data) {
        onUserInput();
        ChannelSink channel = this.channel;
        if (channel != null) {
            channel.send(data);
        }
    }
}
