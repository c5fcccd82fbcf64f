package app.ui2;

import android.content.Context;
import animation.HerdrActionCoroutine;
import app.core.AgentInfo;
import app.upload.HostManager;

/**
 * Starts a connect coroutine or hands the agent straight to readyListener, never both.
 */
public final class ConnectAction implements q7.a_2 {
    public final q7.c_2 readyListener;
    public final HostManager repository;
    public final c8.t_2 scope;
    public final TerminalInput settings;
    public final Context context;
    public final AgentInfo agent;
    public final boolean connectOnStart;
    public final int kind;

    @Override
    public final Object a() {
        String tabId = agent.tabId;
        // The coroutine is launched only when connecting on start and the agent has a tab id. A
        // null tabId falls through to readyListener.h, even with connectOnStart set.
        if (connectOnStart && tabId != null) {
            c8.w_2.q(scope, null, new HerdrActionCoroutine(repository, tabId, settings, context, readyListener, agent, null, 4), 3);
        } else {
            readyListener.h(agent);
        }
        return d7.y_2.a;
    }

    public ConnectAction(AgentInfo agentInfo, boolean connectOnStart, q7.c_2 readyListener, c8.t_2 coroutineScope, HostManager repository, TerminalInput settings, Context context, int kind) {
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
