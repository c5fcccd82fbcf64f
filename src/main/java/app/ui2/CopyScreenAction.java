package app.ui2;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 4 of {@link CallbackAction} on its own (that class stays out: its library case needs
 * SaveableHolder, which the library keeps private): the terminal menu's Copy screen, run as
 * {@link CopyScreenTask} (CoroutineTask's case 9).
 */
public final class CopyScreenAction implements Function0 {
    public final Object first;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object third;
    public final Object second;

    /**
     * The slots are not in argument order: the scope goes to first, visible to fourth, and the
     * context to third.
     */
    public CopyScreenAction(Context context, HostManager manager, CoroutineScope scope, PaneTerminal action, ToastHost state, MutableState visible) {
        first = scope;
        fourth = visible;
        fifth = manager;
        sixth = action;
        third = context;
        second = state;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = (CoroutineScope) first;
        MutableState visible = (MutableState) fourth;
        HostManager manager = (HostManager) fifth;
        PaneTerminal action = (PaneTerminal) sixth;
        Context context = (Context) third;
        ToastHost state = (ToastHost) second;
        // The dialog is hidden before the action is launched.
        visible.setValue(Boolean.FALSE);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyScreenTask(manager, action, context, state, null));
        return Unit.INSTANCE;
    }
}
