package app.ui2;

import androidx.compose.runtime.MutableState;
import animation.WorkspaceTask;
import app.core.TabNode;
import app.core.WorkspaceNode;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 2 of {@link CallbackAction} on its own (that class stays out: its library case needs
 * SaveableHolder, which the library keeps private): a tab of the workspace tree opens through the
 * host ({@link WorkspaceTask}).
 */
public final class TreeTabAction implements Function0 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public TreeTabAction(TabNode tab, WorkspaceNode workspace, HostManager manager, CoroutineScope scope, MutableState state, Function0 callback) {
        first = scope;
        second = manager;
        third = tab;
        fifth = workspace;
        sixth = callback;
        fourth = state;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = (CoroutineScope) first;
        HostManager manager = (HostManager) second;
        TabNode tab = (TabNode) third;
        WorkspaceNode workspace = (WorkspaceNode) fifth;
        Function0 onDone = (Function0) sixth;
        MutableState state = (MutableState) fourth;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkspaceTask(manager, tab, workspace, onDone, state, null));
        return Unit.INSTANCE;
    }
}
