/*
 * A one-argument callback whose kind picks one of three reactions, each of which writes state and
 * then makes a single repository call. Kind 0 passes a code to handleDeepLink, and kind 1 selects
 * an AgentInfo. Any other kind sets the session id to "pane:" plus the pane, so "2" gives
 * "pane:2". invoke returns Unit.INSTANCE on every path.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.core.AgentInfo;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionUpdateCallback implements Function1 {
    public final HostManager repository;
    public final MutableState state;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String code = (String) obj;
                Intrinsics.checkNotNullParameter(code, "code");
                // state is written before the repository call, so it already holds FALSE if
                // handleDeepLink throws.
                state.setValue(Boolean.FALSE);
                repository.handleDeepLink(code);
                break;
            }
            case 1: {
                AgentInfo agent = (AgentInfo) obj;
                Intrinsics.checkNotNullParameter(agent, "agent");
                state.setValue(Boolean.FALSE);
                repository.selectAgent(agent);
                break;
            }
            default: {
                String pane = (String) obj;
                Intrinsics.checkNotNullParameter(pane, "pane");
                // Unlike the other branches, state gets ScreenMode.NONE here rather than
                // Boolean.FALSE.
                state.setValue(ScreenMode.NONE);
                repository.setSessionId("pane:" + pane);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public SessionUpdateCallback(HostManager repository, MutableState state, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.state = state;
    }
}
