package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Holds the current panes as a single shared instance.
 */
public final class PaneRegistry {

    public static final PaneRegistry INSTANCE = new PaneRegistry();

    /** One daemon thread that runs the demo's delayed follow-ups. */
    public static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(1));

    public final Object lock = new Object();

    public volatile List<PaneState> panes;  // snapshot, replaced whole on every change

    public int revision;

    public PaneRegistry() {
        this.panes = EmptyList.INSTANCE;
        // The demo panes replace the empty list, and the revision counter starts at 10.
        synchronized (lock) {
            this.revision = 10;
            this.panes = DemoData.demoPanes();
        }
    }

    /** A snapshot of the current panes. */
    public List<PaneState> getPanes() {
        synchronized (lock) {
            // Only the read of the field is locked. Callers iterate the returned list outside the
            // lock.
            return this.panes;
        }
    }

    /** Finds a pane by id, or returns null. */
    public PaneState findPane(String paneId) {
        Intrinsics.checkNotNullParameter(paneId, "id");
        Iterator it = getPanes().iterator();
        while (it.hasNext()) {
            PaneState pane = (PaneState) it.next();
            if (Intrinsics.areEqual(pane.paneId, paneId)) { return pane; }
        }
        return null;
    }

    /**
     * Moves a single pane from [from] to [to], appending [logLine] to its screen
     * and stamping it with a new revision, leaving the rest untouched.
     *
     * Returns `false` — without changing anything — when the pane is absent or
     * not in [from].
     */
    public boolean transitionStatus(String id, String from, String to, String logLine) {
        // Lookup, status check and replacement share one lock. Two callers can't both move the
        // same pane out of from: the second sees the new status and gets false.
        synchronized (this.lock) {
            Iterator it = this.panes.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual(((PaneState) it.next()).paneId, id)) {
                    break;
                }
                ++index;
            }
            if (index < 0) {
                return false;
            }
            // The status must be non-null and must match from exactly, case included.
            if (!((PaneState) this.panes.get(index)).status.equals(from)) {
                return false;
            }
            // The revision rises only on success, and the pane's seq takes the new value. For
            // example, revision 10 gives seq 11.
            this.revision++;
            ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.panes);
            PaneState old = (PaneState) list.get(index);
            int rev = this.revision;
            // logLine is appended with no separator added.
            String screen = ((PaneState) list.get(index)).screen + logLine;
            list.set(index, new PaneState(old.paneId, old.workspaceId, old.workspaceName, old.tabId, old.agentName, old.title, old.cwd, to, rev, screen));
            this.panes = list;
            return true;
        }
    }

    /**
     * Flips an approved pane from blocked to working, writes the demo output
     * to [sink] when one is given, and schedules a follow-up four seconds later.
     */
    public boolean markWorking(String id, ByteSink sink) {
        Intrinsics.checkNotNullParameter(id, "id");
        String output = DemoData.approvalOutput;
        if (!transitionStatus(id, "blocked", "working", output)) {
            return false;
        }
        // Without a sink, only the pane's screen receives the output.
        if (sink != null) {
            byte[] bytes = output.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            sink.invoke(bytes);
        }
        // The follow-up is scheduled only after a successful transition, 4000 ms later.
        timer.schedule(new PaneRegistryTask(this, id, sink), 4000L, TimeUnit.MILLISECONDS);
        return true;
    }
}
