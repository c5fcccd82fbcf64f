/*
 * Zero-argument action that starts the session coroutine. Each invoke builds a new
 * LoadImageContinuation from the stored collaborators and launches it in the bound scope, with no
 * extra context and the default start mode. The call returns at once while the work runs as a
 * child of the scope, so cancelling the scope cancels it.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import app.core.LanguageTable;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the session task with its bound collaborators in the bound coroutine scope.
 */
public final class LaunchSessionAction2 implements Function0 {
    public final CoroutineScope scope;
    public final LanguageTable repo;
    public final HostManager hostManager;
    public final String primaryText;
    public final String secondaryText;
    public final Context context;
    public final MutableState firstState;
    public final MutableIntState callback;
    public final MutableState thirdState;

    /**
     * The collaborators are stored as given and read only when invoke() runs.
     */
    public LaunchSessionAction2(CoroutineScope scope, LanguageTable languageTable, HostManager hostManager, String primaryText, String secondaryText, Context context, MutableState firstState, MutableIntState callback, MutableState thirdState) {
        this.scope = scope;
        this.repo = languageTable;
        this.hostManager = hostManager;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.context = context;
        this.firstState = firstState;
        this.callback = callback;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // A new task object is made per call, so two invocations launch two independent coroutines
        // that write to the same state holders.
        LoadImageContinuation task = new LoadImageContinuation(this.repo, this.hostManager, this.primaryText, this.secondaryText, this.context, this.firstState, this.callback, this.thirdState, null, 2);
        // CoroutineStart.DEFAULT schedules the body through the scope's dispatcher instead of
        // running it inside this call.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
