package app.ui2;

import android.content.Context;
import app.core.LanguageTable;
import app.upload.HostManager;

/**
 * Launches the session task with its bound collaborators in the bound coroutine scope.
 */
public final class LaunchSessionAction2 implements q7.a_2 {
    public final c8.t_2 scope;
    public final LanguageTable repo;
    public final HostManager hostManager;
    public final String primaryText;
    public final String secondaryText;
    public final Context context;
    public final g2.a1_2 firstState;
    public final g2.g1_2 callback;
    public final g2.a1_2 thirdState;

    /**
     * The collaborators are stored as given and read only when a() runs.
     */
    public LaunchSessionAction2(c8.t_2 scope, LanguageTable languageTable, HostManager hostManager, String primaryText, String secondaryText, Context context, g2.a1_2 firstState, g2.g1_2 callback, g2.a1_2 thirdState) {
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
    public final Object a() {
        // A new task is built on every call, so two calls never share one task object.
        LaunchSessionTask task = new LaunchSessionTask(this.repo, this.hostManager, this.primaryText, this.secondaryText, this.context, this.firstState, this.callback, this.thirdState, null, 2);
        c8.w_2.q(this.scope, null, task, 3);
        return d7.y_2.a;
    }
}
