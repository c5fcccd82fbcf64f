package app.ui2;

import android.content.Context;

import app.core.AgentInfo;
import app.core.AgentMap;
import app.core.ElapsedTime;
import app.core.StatusEntry;
import app.core.AgeFormatter;
import app.text.ResultHelper;
import app.upload.HostManager;
import app.upload.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Map;

import app.selbevik.herdrmobile.R;

/**
 * Draws the inbox row for items[index], with a preview line and cached click and row callbacks.
 */
public final class InboxListRenderer implements Function4 {
    public final ArrayList items;
    public final HostManager state;
    public final q2.t_2 paneTitles;
    public final q2.t_2 paneErrors;
    public final boolean expanded;
    public final Function1 listener;
    public final CoroutineScope scope;
    public final Context context;
    public final g2.h1_2 clock;
    public final TerminalInput input;

    public InboxListRenderer(ArrayList arrayList, HostManager hostManager, q2.t_2 titles, q2.t_2 errors, boolean z, Function1 c2, CoroutineScope coroutineScope, Context context, g2.h1_2 clock, TerminalInput terminalInput) {
        this.items = arrayList;
        this.state = hostManager;
        this.paneTitles = titles;
        this.paneErrors = errors;
        this.expanded = z;
        this.listener = c2;
        this.scope = coroutineScope;
        this.context = context;
        this.clock = clock;
        this.input = terminalInput;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        Object obj5;
        Object obj6;
        k1.d_2 itemScope = (k1.d_2) obj;
        int intValue = ((Number) obj2).intValue();
        g2.s_2 composer = (g2.s_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When bits 1-2 (mask 6) are not already set by the caller, the item scope is compared: 4
        // marks it changed, 2 unchanged.
        if ((intValue2 & 6) == 0) {
            i = (composer.f(itemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // The row index gets the same treatment in bits 4-5 (mask 48): 32 if changed, 16 if
        // unchanged.
        if ((intValue2 & 48) == 0) {
            i |= composer.d(intValue) ? 32 : 16;
        }
        // Mask 147 is 128+16+2+1; the test is false only when bits 128, 16 and 2 are set and bit 1
        // is clear.
        if (composer.S(i & 1, (i & 147) != 146)) {
            AgentInfo agentInfo = (AgentInfo) this.items.get(intValue);
            composer.b0(1086163065);
            HostManager hostManager = this.state;
            String agentTitle = hostManager.agentTitle(agentInfo);
            String str = agentInfo.paneId;
            AgentMap agentMap = (AgentMap) hostManager.usageState.getValue();
            agentMap.getClass();
            Intrinsics.checkNotNullParameter(str, "pane");
            StatusEntry statusEntry = (StatusEntry) ((Map) agentMap.entries).get(str);
            Number number = statusEntry != null ? statusEntry.since : null;
            // Age is the clock reading minus the entry's since, e.g. 10000 - 4000 = 6000 ms. A
            // pane with no status entry gets a null age.
            ElapsedTime fromMillis = number != null ? AgeFormatter.fromMillis(this.clock.g() - number.longValue()) : null;
            // Preview falls back in order: pane title, then the pane's error text, then the
            // inbox_reading string.
            String preview = (String) this.paneTitles.get(str);
            if (preview == null) {
                composer.b0(1086360906);
                UiText uiText = (UiText) this.paneErrors.get(str);
                String errorText = null;
                if (uiText == null) {
                    composer.b0(1086360905);
                } else {
                    composer.b0(-103503432);
                    errorText = ResultHelper.asString(uiText, composer);
                }
                composer.p(false);
                composer.p(false);
                preview = errorText;
            } else {
                composer.b0(-103505075);
                composer.p(false);
            }
            if (preview == null) {
                composer.b0(-103503080);
                preview = i3.c_2.R(R.string.inbox_reading, composer);
            } else {
                composer.b0(-103505033);
            }
            composer.p(false);
            // The non-short-circuit | evaluates every comparison. A new ConnectAction is built
            // when any input changed or nothing is stored yet; otherwise the stored one is reused.
            boolean g = composer.g(this.expanded) | composer.f(this.listener) | composer.h(this.scope) | composer.h(hostManager) | composer.h(this.context) | composer.h(agentInfo);
            Object P = composer.P();
            if (g || P == g2.n_2.a) {
                // The trailing 0 selects the inbox variant; ChatListRenderer passes 1.
                ConnectAction connectAction = new ConnectAction(agentInfo, this.expanded, this.listener, this.scope, hostManager, this.input, this.context, 0);
                composer.l0(connectAction);
                obj5 = connectAction;
            } else {
                obj5 = P;
            }
            // The row callback depends on fewer inputs than the connect action, because it does
            // not take expanded or listener.
            boolean changed = composer.h(this.scope) | composer.h(hostManager) | composer.h(this.context) | composer.h(agentInfo);
            Object P2 = composer.P();
            if (changed || P2 == g2.n_2.a) {
                InboxRowCallback rowCallback = new InboxRowCallback(agentInfo, this.scope, hostManager, this.input, this.context, this.paneTitles, this.paneErrors);
                composer.l0(rowCallback);
                obj6 = rowCallback;
            } else {
                obj6 = P2;
            }
            AgentDialogsKt.InboxMessageRow(agentInfo, agentTitle, fromMillis, preview, (Function0) obj5, (Function1) obj6, composer, 0);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
