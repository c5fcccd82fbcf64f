package app.ui2;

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
    public final g2.a1_2 firstState;
    public final g2.g1_2 callback;
    public final g2.a1_2 thirdState;

    /**
     * The collaborators are stored as given and read only when invoke() runs.
     */
    public LaunchSessionAction2(CoroutineScope scope, LanguageTable languageTable, HostManager hostManager, String primaryText, String secondaryText, Context context, g2.a1_2 firstState, g2.g1_2 callback, g2.a1_2 thirdState) {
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
        // A new task is built on every call, so two calls never share one task object.
        LaunchSessionTask task = new LaunchSessionTask(this.repo, this.hostManager, this.primaryText, this.secondaryText, this.context, this.firstState, this.callback, this.thirdState, null, 2);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
