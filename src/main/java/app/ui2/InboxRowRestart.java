package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core.AgentInfo;
import app.core.ElapsedTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Branch 4 of {@link SwitchLambda} on its own (that class's other branches restart composables
 * that are lost): the restart of the inbox's agent row, AgentDialogsKt.InboxRow.
 */
public final class InboxRowRestart implements Function2 {
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    /**
     * `flags` is accepted but not stored.
     */
    public InboxRowRestart(AgentInfo agent, String activityText, ElapsedTime timer, Function0 onClick, int flags) {
        this.slot1 = agent;
        this.slot2 = activityText;
        this.slot3 = timer;
        this.slot4 = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
                AgentInfo agent = (AgentInfo) this.slot1;
                String activityText = (String) this.slot2;
                ElapsedTime timer = (ElapsedTime) this.slot3;
                Function0 onClick2 = (Function0) this.slot4;
                Composer composer5 = (Composer) composerArg;
                AgentDialogsKt.InboxRow(agent, activityText, timer, onClick2, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
