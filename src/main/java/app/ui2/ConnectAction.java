/*
 * Decides, when invoked, whether the agent goes straight to readyListener or through a
 * HerdrActionCoroutine launched in scope, which gets the repository, settings, context and the
 * same listener along with the agent's tabId. invoke returns Unit.INSTANCE on both paths and does
 * not wait for any launched work.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import animation.HerdrActionCoroutine;
import app.core.AgentInfo;
import app.upload.HostManager;

public final class ConnectAction implements Function0 {
    public final Function1 readyListener;
    public final HostManager repository;
    public final CoroutineScope scope;
    public final ToastHost settings;
    public final Context context;
    public final AgentInfo agent;
    public final boolean connectOnStart;
    public final int kind;

    @Override
    public final Object invoke() {
        String tabId = agent.tabId;
        // The coroutine is launched only when connecting on start and the agent has a tab id. A
        // null tabId falls through to readyListener.invoke, even with connectOnStart set.
        if (connectOnStart && tabId != null) {
            // EmptyCoroutineContext adds nothing to scope's own context and CoroutineStart.DEFAULT
            // schedules the body at once, so the coroutine runs on scope's dispatcher and is
            // cancelled with scope.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HerdrActionCoroutine(repository, tabId, settings, context, readyListener, agent, null, 4));
        } else {
            readyListener.invoke(agent);
        }
        return Unit.INSTANCE;
    }

    public ConnectAction(AgentInfo agentInfo, boolean connectOnStart, Function1 readyListener, CoroutineScope coroutineScope, HostManager repository, ToastHost settings, Context context, int kind) {
        this.kind = kind;
        this.agent = agentInfo;
        this.connectOnStart = connectOnStart;
        this.readyListener = readyListener;
        this.scope = coroutineScope;
        this.repository = repository;
        this.settings = settings;
        this.context = context;
    }
}
