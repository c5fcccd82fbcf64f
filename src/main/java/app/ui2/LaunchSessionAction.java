/*
 * Click action that starts a new agent session. It asks the host manager for a transport and does
 * nothing unless one exists and the action is enabled. When both hold, it marks the screen busy,
 * clears the previous error, and launches a NewAgentTask coroutine in the given scope. The task
 * receives the transport, the request, both callbacks, the context and both states.
 */
package app.ui2;

import android.content.Context;
import app.core.NewAgentRequest;
import app.core.SessionApi;
import app.upload.HostManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchSessionAction implements Function0 {
    public final HostManager viewModel;
    public final boolean enabled;
    public final NewAgentRequest profile;
    public final CoroutineScope scope;
    public final MutableState busy;
    public final MutableState error;
    public final Function1 onSuccess;
    public final Function0 onFailure;
    public final Context context;

    public LaunchSessionAction(HostManager hostManager, boolean enabled, NewAgentRequest newAgentProfile, CoroutineScope scope, MutableState busyState, MutableState errorState, Function1 agentReadyListener, Function0 callback, Context context) {
        this.viewModel = hostManager;
        this.enabled = enabled;
        this.profile = newAgentProfile;
        this.scope = scope;
        this.busy = busyState;
        this.error = errorState;
        this.onSuccess = agentReadyListener;
        this.onFailure = callback;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        HostManager hostManager = this.viewModel;
        SessionApi transport = hostManager.resolveTransport();
        // A null transport or a disabled action returns without touching busy or error, so the tap
        // has no visible effect.
        if (transport != null && this.enabled) {
            Boolean bool = Boolean.TRUE;
            this.busy.setValue(bool);
            // Busy is set and the error cleared on the calling thread before the launch, so the
            // busy state is visible even before the task starts running.
            this.error.setValue(null);
            Function1 agentReadyListener = this.onSuccess;
            Function0 callback = this.onFailure;
            CoroutineScope coroutineScope = this.scope;
            NewAgentTask agentLaunchTask = new NewAgentTask(transport, this.profile, hostManager, agentReadyListener, callback, this.context, this.busy, this.error, null);
            // The empty context adds nothing to the scope's own context, and DEFAULT start
            // schedules the task straight away rather than lazily.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, agentLaunchTask);
        }
        return Unit.INSTANCE;
    }
}
