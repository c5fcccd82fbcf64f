/*
 * Wraps one of two AgentDialogsKt calls as a callback that takes a Composer and an int. The
 * constructor used fixes kind: the AgentInfo and ElapsedTime constructor sets 1 and leads to
 * InboxMessageRow, and the four-string constructor sets 0 and leads to InputDialog. The Object
 * fields first and second hold different types in each case, and invoke casts them by kind, so
 * kind and the stored types must agree.
 */
package app.ui2;

import app.core.AgentInfo;
import app.core.ElapsedTime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    /**
     * Holds an AgentInfo for kind 1 and a String for kind 0; second pairs with it as an
     * ElapsedTime or a String.
     */
    public final Object first;
    public final String title;
    public final Object second;
    public final String subtitle;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int kind;

    public ContentLambda2(AgentInfo agentInfo, String title, ElapsedTime elapsedTime, String subtitle, Function0 onClick, Function1 onChange, int changed) {
        this.kind = 1;
        this.first = agentInfo;
        this.title = title;
        this.second = elapsedTime;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int inputChanged = RecomposeScopeImplKt.updateChangedFlags(196609);
                // InputDialog takes onChange before onClick, the reverse of InboxMessageRow below,
                // so the two calls cannot share one argument order.
                AgentDialogsKt.InputDialog(this.title, this.subtitle, firstText, secondText, this.onChange, this.onClick, composer, inputChanged);
                break;
            default:
                AgentInfo agentInfo = (AgentInfo) this.first;
                ElapsedTime elapsedTime = (ElapsedTime) this.second;
                Composer itemComposer = (Composer) obj;
                ((Number) obj2).intValue();
                int itemChanged = RecomposeScopeImplKt.updateChangedFlags(1);
                AgentDialogsKt.InboxMessageRow(agentInfo, this.title, elapsedTime, this.subtitle, this.onClick, this.onChange, itemComposer, itemChanged);
                break;
        }
        return Unit.INSTANCE;
    }

    public ContentLambda2(String title, String subtitle, String first, String second, Function1 onChange, Function0 onClick, int changed) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.first = first;
        this.second = second;
        this.onChange = onChange;
        this.onClick = onClick;
    }
}
