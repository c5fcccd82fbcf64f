/*
 * Runs one teardown action per instance, picked by the variant integer given at construction and
 * applied to the target object after casting it to the type that case expects. The actions cancel
 * jobs, continuations and callbacks, dismiss dialogs, drop references and pending results, reset
 * flags and close resources. The variant and target must be paired correctly, because a target of
 * the wrong type fails with a ClassCastException at the cast. Most cases skip a null field before
 * using it, and several also null that field out afterwards.
 */
package app.compose;

import app.compose.b3_2;
import app.compose.y1_2;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;

import app.core.QrCodeBuilder;
import app.core.TerminalOutput;
import app.ui2.TerminalPaneController;
import app.ui2.TerminalScrollController;
import app.upload.IdleState;
import app.upload.PaneController;
import app.upload.UploadController;
import app.upload.UploadTask;
import g2.h0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;

public final class CleanupTask implements h0_2 {
    /**
     * Values 0 to 17 each have their own case, and any other value falls to the default branch,
     * which expects a w1.c_2 target.
     */
    public final int variant;
    /**
     * The object the chosen case acts on; its runtime type must match what that variant casts it
     * to.
     */
    public final Object target;

    public CleanupTask(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void a() {
        switch (this.variant) {
            case 0:
                y1_2 manager = (y1_2) this.target;
                manager.j();
                manager.i.setValue(Boolean.FALSE);
                return;
            case 1:
                // Throws before the registry is touched if the launcher field was never set.
                f.c_2 launcher = ((d.a_2) this.target).a;
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                c.m_2 registry = launcher.b;
                String key = launcher.c;
                Intrinsics.checkNotNullParameter(key, "key");
                // A key found in d keeps its request-code mapping. Otherwise the code mapped to
                // the key is taken out of b and then out of a, so both maps lose the pair
                // together.
                boolean contains = registry.d.contains(key);
                Integer requestCode;
                if (!contains && (requestCode = (Integer) registry.b.remove(key)) != null) {
                    registry.a.remove(requestCode);
                }
                // This removal from e happens whether or not the key was found in d.
                registry.e.remove(key);

                // Results still waiting under this key are logged and discarded, first from the f
                // map and then from the saved bundle g.
                LinkedHashMap pendingResults = registry.f;
                if (pendingResults.containsKey(key)) {
                    Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + pendingResults.get(key));
                    pendingResults.remove(key);
                }
                Bundle bundle = registry.g;
                if (bundle.containsKey(key)) {
                    Object result;
                    // On API 34 and above the lookup goes through a5.a_2.b. Below that, a
                    // parcelable that is not an f.a_2 is replaced by null, so the log line prints
                    // null.
                    if (Build.VERSION.SDK_INT >= 34) {
                        result = a5.a_2.b(key, bundle);
                    } else {
                        result = bundle.getParcelable(key);
                        if (!f.a_2.class.isInstance(result)) {
                            result = null;
                        }
                    }
                    Log.w("ActivityResultRegistry", "Dropping pending result for request " + key + ": " + (f.a_2) result);
                    bundle.remove(key);
                }
                if (registry.c.get(key) != null) {
                    throw new ClassCastException();
                }
                return;
            case 2:
                // Every element of b must be a c.d_2, and each one is cancelled in iteration
                // order.
                Iterator callbacks = ((Iterable) ((d.f_2) this.target).b).iterator();
                while (callbacks.hasNext()) {
                    ((c.d_2) callbacks.next()).cancel();
                }
                return;
            case 3:
                d2.f1_2 sheetDialog = (d2.f1_2) this.target;
                sheetDialog.dismiss();
                sheetDialog.V.e();
                return;
            case 4:
                // A null continuation means nothing is waiting; otherwise it is cancelled with no
                // cause.
                CancellableContinuationImpl pending = ((d2.m4_2) this.target).c;
                if (pending != null) {
                    pending.cancel(null);
                }
                return;
            case 5:
                // Setting paused and clearing every queued handler callback and message (the null
                // token matches all of them) comes first, so nothing posted earlier runs while the
                // pane is being torn down.
                TerminalPaneController terminalPaneController = (TerminalPaneController) this.target;
                terminalPaneController.paused = true;
                terminalPaneController.mainHandler.removeCallbacksAndMessages(null);
                // The job is cancelled and then dropped, so a later teardown finds null and skips
                // it.
                Job job = terminalPaneController.pendingJob;
                if (job != null) {
                    job.cancel(null);
                }
                terminalPaneController.pendingJob = null;
                terminalPaneController.localSession = null;
                // Each listener is reset or closed and then nulled, so a second call to a() skips
                // both of them.
                TerminalScrollController terminalScrollController = terminalPaneController.hintListener;
                if (terminalScrollController != null) {
                    terminalScrollController.reset();
                }
                terminalPaneController.hintListener = null;
                TerminalOutput terminalOutput = terminalPaneController.outputListener;
                if (terminalOutput != null) {
                    terminalOutput.close();
                }
                terminalPaneController.outputListener = null;
                PaneController appState = terminalPaneController.appState;
                String paneName = terminalPaneController.paneName;
                Intrinsics.checkNotNullParameter(paneName, "pane");
                // The entry is removed only if the pane name still maps to this controller, so a
                // different controller registered later under the same name stays in place.
                HashMap paneViews = appState.paneViews;
                if (paneViews.get(paneName) == terminalPaneController) {
                    paneViews.remove(paneName);
                }
                terminalPaneController.terminalView = null;
                return;
            case 6:
                ((View) this.target).setKeepScreenOn(false);
                return;
            case 7:
                // Here the task's job is cancelled and cancelJob is called, but the job field
                // itself is not cleared in this case.
                UploadTask uploadTask = (UploadTask) this.target;
                Job taskJob = uploadTask.job;
                if (taskJob != null) {
                    taskJob.cancel(null);
                }
                uploadTask.cancelJob();
                return;
            case 8:
                UploadController uploadController = (UploadController) this.target;
                // The attempt counter goes up even when no job is running, and the state is always
                // reset to IdleState.
                uploadController.attempt++;
                Job controllerJob = uploadController.job;
                if (controllerJob != null) {
                    controllerJob.cancel(null);
                }
                uploadController.job = null;
                IdleState idleState = IdleState.INSTANCE;
                uploadController.setState(idleState);
                return;
            case 9:
                Window window = (Window) this.target;
                // Unlike case 6, which casts straight to View, a null window is tolerated here and
                // simply skipped.
                if (window != null) {
                    window.clearFlags(128);
                }
                return;
            case 10:
                ((l1.q_2) this.target).d = null;
                return;
            case 11:
                // The builder's mirrored flag is reset before the holder drops its reference to
                // it.
                l1.b0_2 holder = (l1.b0_2) this.target;
                QrCodeBuilder builder = holder.c;
                if (builder != null) {
                    builder.mirrored = false;
                }
                holder.c = null;
                return;
            case 12:
                ((l1.w_2) this.target).f = true;
                return;
            case 13:
                ((b3_2) this.target).n();
                return;
            case 14:
                ((r3.o1_2) this.target).P.a();
                return;
            case 15:
                r4.s_2 dialog = (r4.s_2) this.target;
                dialog.dismiss();
                dialog.U.e();
                return;
            case 16:
                // The popup's e() runs before its own view is removed from e0 with
                // removeViewImmediate.
                r4.u_2 popup = (r4.u_2) this.target;
                popup.e();
                androidx.lifecycle.n0_2.f(popup, null);
                popup.e0.removeViewImmediate(popup);
                return;
            case 17:
                // The callback runs, then the state's a(), then any open action mode is finished
                // and its field cleared, so a repeated call finds nothing left to finish.
                u1.f_2 owner = (u1.f_2) this.target;
                q2.v_2 state = owner.e;
                d.c_2 callback = state.h;
                if (callback != null) {
                    callback.c();
                }
                state.a();
                ActionMode actionMode = owner.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                owner.h = null;
                return;
            default:
                // Nothing happens when c holds null; any non-null value must be a w1.b_2, and it
                // is closed.
                Object value = ((w1.c_2) this.target).c.getValue();
                if (value != null) {
                    w1.b_2 resource = (w1.b_2) value;
                    resource.close();
                    return;
                }
                return;
        }
    }
}
