package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * The demo's follow-up after an approval (the app case of TaskRunner kind 0): moves the pane from
 * working to done, appending DemoData.migrationOutput to its screen, and hands the same bytes to
 * the listener when there is one.
 */
public final class PaneRegistryTask implements Runnable {
    public final PaneRegistry registry;
    public final String paneId;
    public final Function1 listener;

    public PaneRegistryTask(PaneRegistry registry, String paneId, Function1 listener) {
        this.registry = registry;
        this.paneId = paneId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String output = DemoData.migrationOutput;
        // Bytes reach the listener only when transitionStatus returns true and a listener exists.
        // A run that does not transition sends nothing.
        if (this.registry.transitionStatus(this.paneId, "working", "done", output) && this.listener != null) {
            byte[] bytes = output.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            this.listener.invoke(bytes);
        }
    }
}
