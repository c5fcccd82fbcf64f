package app.ui2;

import app.core.AgentInfo;
import app.core.TaskEntry;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Case 6 of {@link TaskAction} on its own (that class also holds an OkHttp reader case that can't
 * compile): a tap on a task opens its agent at its host.
 */
public final class TaskOpenAction implements Function0 {
    public final Object arg;
    public final Object target;

    public TaskOpenAction(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        HostManager hostManager2 = (HostManager) this.target;
        TaskEntry taskEntry = (TaskEntry) this.arg;
        String hostId = taskEntry.hostId;
        AgentInfo agent = taskEntry.agent;
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(agent, "agent");
        // The host is selected before the agent, and only after both is reconnectPending set.
        hostManager2.selectHost(hostId);
        hostManager2.openAgent(hostId, agent.paneId);
        hostManager2.reconnectPending = true;
        return Unit.INSTANCE;
    }
}
