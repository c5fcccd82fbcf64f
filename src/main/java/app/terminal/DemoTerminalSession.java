package app.terminal;

import app.core.ActionRunner;
import app.core.ByteSink;
import app.core.DemoData;
import app.core.PaneRegistry;
import app.core.PaneState;
import app.core.TerminalOutput2;
import app.events.EventSink;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * The demo host's terminal. A "pane:<id>" or "core:<id>" session shows that demo pane's screen
 * from PaneRegistry, and a "y" typed into it answers the pane's approval prompt; any other session
 * shows DemoData.demoBanner. State and output reach the listeners on the main thread through the
 * event sink, as the host's would.
 */
public final class DemoTerminalSession implements TerminalOutput2 {
    public final EventSink sink;
    /** The state listener (attach): Connected when the session opens, Exited when it ends. */
    public volatile Function1 callback;
    /** The output listener (detach): the bytes the terminal shows. */
    public volatile Function1 output;
    public volatile String session;
    /** The demo pane the session shows, or null for the banner. */
    public volatile String paneId;
    public volatile boolean active;

    public DemoTerminalSession(EventSink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
    }

    @Override
    public final void attach(Function1 listener) {
        this.callback = listener;
    }

    @Override
    public final void detach(Function1 listener) {
        this.output = listener;
    }

    @Override
    public final void createTab(String name, int cols, int rows, boolean replayTail) {
        Intrinsics.checkNotNullParameter(name, "session");
        this.session = name;
        start();
    }

    /**
     * Opens the session: reports it connected and sends what it shows. A pane channel to a pane
     * the demo doesn't have ends at once instead.
     */
    public final void start() {
        String name = this.session;
        boolean paneChannel = name.startsWith("pane:") || name.startsWith("core:");
        PaneState pane = paneChannel ? PaneRegistry.INSTANCE.findPane(name.substring(5)) : null;
        if (paneChannel && pane == null) {
            this.active = false;
            new ActionRunner(this, 1).invoke();
            return;
        }
        this.paneId = pane != null ? pane.paneId : null;
        this.active = true;
        EventSink.post(new ActionRunner(this, 0));
        String screen = pane != null ? pane.screen : DemoData.demoBanner;
        new ByteSink(this, 1).invoke(screen.getBytes(Charsets.UTF_8));
    }

    /**
     * A "y" (or "yes") typed into a pane moves it from blocked to working: the approval shows now
     * and the migration output four seconds later. The banner session takes no input.
     */
    @Override
    public final void sendBytes(byte[] bytes) {
        String paneId = this.paneId;
        if (!this.active || paneId == null) {
            return;
        }
        if (DemoData.isAffirmative(new String(bytes, Charsets.UTF_8))) {
            PaneRegistry.INSTANCE.markWorking(paneId, new ByteSink(this, 0));
        }
    }

    /** The demo screens are fixed text that the emulator wraps itself, so the size is not used. */
    @Override
    public final void resize(int cols, int rows) {
    }

    /** A demo pane has no more lines than its screen, so there is nothing to scroll to. */
    @Override
    public final void scroll(int row, int col, boolean flush) {
    }

    /** Input is ignored until resume. */
    @Override
    public final void pause() {
        this.active = false;
    }

    /** Opens the session again, as a reconnect to the host would, once createTab has named it. */
    @Override
    public final void resume() {
        if (this.session != null) {
            start();
        }
    }
}
