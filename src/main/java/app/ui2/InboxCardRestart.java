package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core.AgentInfo;
import app.core.ElapsedTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1 of {@link ContentLambda2} on its own (its kind 0 restarts AgentDialogsKt.InputDialog,
 * which is lost): the restart of the inbox's card of a blocked agent, AgentDialogsKt.InboxMessageRow.
 */
public final class InboxCardRestart implements Function2 {
    public final Object first;
    public final String title;
    public final Object second;
    public final String subtitle;
    public final Function0 onClick;
    public final Function1 onChange;

    /**
     * changed is accepted but not stored. Fixed flag values are used when the content is invoked.
     */
    public InboxCardRestart(AgentInfo agentInfo, String title, ElapsedTime elapsedTime, String subtitle, Function0 onClick, Function1 onChange, int changed) {
        this.first = agentInfo;
        this.title = title;
        this.second = elapsedTime;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
                AgentInfo agentInfo = (AgentInfo) this.first;
                ElapsedTime elapsedTime = (ElapsedTime) this.second;
                Composer itemComposer = (Composer) obj;
                ((Number) obj2).intValue();
                int itemChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                AgentDialogsKt.InboxMessageRow(agentInfo, this.title, elapsedTime, this.subtitle, this.onClick, this.onChange, itemComposer, itemChanged);
        return Unit.INSTANCE;
    }
}
