/*
 * Renders one row of a lazy agent list as a Compose item lambda. It receives the item scope, the
 * row index, the Composer and changed flags, looks up the AgentInfo at that index and draws it
 * with AgentDialogsKt.InboxRow. For the row it takes the title from HostManager.agentTitle and
 * derives how long the pane's status has been held from usageState and the shared clock. It also
 * builds a ConnectAction click handler with variant 1, which is remembered in the composition and
 * rebuilt only when one of its inputs changes.
 */
package app.ui2;

import android.content.Context;

import app.core.AgentInfo;
import app.core.AgentMap;
import app.core.ElapsedTime;
import app.core.StatusEntry;
import app.core.AgeFormatter;
import app.upload.HostManager;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Map;

public final class ChatListRenderer implements Function4 {
    public final List items;

    /**
     * Captures the list and the shared state that every row reads. The matching fields are
     * declared after invoke.
     */
    public ChatListRenderer(List list, HostManager hostManager, boolean z, Function1 agentReadyListener, CoroutineScope coroutineScope, Context context, MutableLongState clock, ToastHost terminalInput) {
        this.items = list;
        this.state = hostManager;
        this.expanded = z;
        this.listener = agentReadyListener;
        this.scope = coroutineScope;
        this.context = context;
        this.clock = clock;
        this.input = terminalInput;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        Object obj5;
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // These checks fold whether the scope and the index changed into i, and shouldExecute
        // below uses i to skip the row body when nothing it depends on has changed.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(itemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            // The index comes from the lazy list and must lie within items, because List.get
            // throws for an index out of range.
            AgentInfo agentInfo = (AgentInfo) this.items.get(intValue);
            composer.startReplaceGroup(-65764522);
            HostManager hostManager = this.state;
            String agentTitle = hostManager.agentTitle(agentInfo);
            AgentMap agentMap = (AgentMap) hostManager.usageState.getValue();
            String str = agentInfo.paneId;
            agentMap.getClass();
            Intrinsics.checkNotNullParameter(str, "pane");
            // A pane with no status entry, or an entry whose since is null, yields a null age, and
            // InboxRow receives that null.
            StatusEntry statusEntry = (StatusEntry) ((Map) agentMap.entries).get(str);
            Number number = statusEntry != null ? statusEntry.since : null;
            // The age is clock minus since: clock 65000 and since 5000 give fromMillis(60000).
            // Because the clock state is read during composition, the row is composed again
            // whenever the clock changes.
            ElapsedTime fromMillis = number != null ? AgeFormatter.fromMillis(this.clock.getLongValue() - number.longValue()) : null;
            // The non-short-circuit | makes every changed call run, so the composer records each
            // input on every pass. The ToastHost input is not among them, so a new ToastHost alone
            // does not rebuild the action.
            boolean g = composer.changed(this.expanded) | composer.changed(this.listener) | composer.changedInstance(this.scope) | composer.changedInstance(hostManager) | composer.changedInstance(this.context) | composer.changedInstance(agentInfo);
            Object P = composer.rememberedValue();
            // On first composition the remembered slot is empty, so the action is created then and
            // reused on later passes until an input changes.
            if (g || P == Composer.Companion.getEmpty()) {
                Context context = this.context;
                boolean z = this.expanded;
                Function1 agentReadyListener = this.listener;
                CoroutineScope coroutineScope = this.scope;
                ToastHost terminalInput = this.input;
                // The trailing 1 selects the ConnectAction variant for this list, whereas
                // InboxListRenderer passes 0.
                ConnectAction connectAction = new ConnectAction(agentInfo, z, agentReadyListener, coroutineScope, hostManager, terminalInput, context, 1);
                composer.updateRememberedValue(connectAction);
                obj5 = connectAction;
            } else {
                obj5 = P;
            }
            AgentDialogsKt.InboxRow(agentInfo, agentTitle, fromMillis, (Function0) obj5, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * expanded, listener, scope, context, input and the HostManager all feed the ConnectAction,
     * and clock feeds only the age shown in the row.
     */
    public final boolean expanded;
    public final Function1 listener;
    public final HostManager state;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableLongState clock;
    public final ToastHost input;
}
