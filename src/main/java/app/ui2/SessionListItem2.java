package app.ui2;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.core.JsonFields;
import app.core.ServerConfig;
import app.selbevik.herdrmobile.R;
import app.sync.ServerRowContent;
import app.upload.HostManager;
import app.util.ObjectUtils;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// Lazy list item content: one row per server, with its subtitle and tap action.
public final class SessionListItem2 implements Function4 {
    public final List items;
    public final HostManager hostManager;
    public final g2.a1_2 firstState;
    public final g2.a1_2 callback;

    public SessionListItem2(List items, HostManager hostManager, g2.a1_2 firstState, g2.a1_2 callback) {
        this.items = items;
        this.hostManager = hostManager;
        this.firstState = firstState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k1.d_2 itemScope = (k1.d_2) obj;
        int intValue = ((Number) obj2).intValue();
        g2.s_2 composer = (g2.s_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i;
        // Scope bits left at 0 by the caller are filled from composer.f: 0b100 when it returns
        // true, 0b10 otherwise.
        if ((intValue2 & 0b110) == 0) {
            i = (composer.f(itemScope) ? 0b100 : 0b10) | intValue2;
        } else {
            i = intValue2;
        }

        // The index bits are filled the same way from composer.d, giving 0b100000 or 0b10000.
        if ((intValue2 & 0b110000) == 0) {
            i |= composer.d(intValue) ? 0b100000 : 0b10000;
        }
        // When composer.S rejects these bits, the row is skipped and composer.V() is called
        // instead.
        if (composer.S(i & 0b1, (i & 0b10010011) != 0b10010010)) {
            // The index must lie within items, or List.get throws.
            ServerConfig server = (ServerConfig) this.items.get(intValue);
            composer.b0(309149461);
            String name = server.name;
            String relayKey = server.relayKey;
            String relayId = server.relayId;
            composer.b0(1397840946);
            String subtitle;
            if (server.isDemo()) {
                composer.b0(-923210877);
                subtitle = JsonFields.stringResource(R.string.demo_subtitle, composer);
                composer.p(false);
                composer.p(false);
            } else {
                composer.b0(-928170288);
                composer.p(false);
                // A server counts as relayed only when relayId and relayKey are both set, and only
                // then are host and port left out. For example, host "h" and port 22 give " ·
                // h:22".
                String kind = JsonFields.stringResource(relayId != null && relayKey != null ? R.string.kind_relay
                        : R.string.kind_direct, composer);
                String address = relayId != null && relayKey != null ? "" : " \u00b7 " + server.host + ":" + server.port;
                Number sessionCount = server.sessionCount;
                String agents = null;
                String sessions;
                // A missing count leaves its part null instead of formatting a plural.
                if (sessionCount == null) {
                    composer.b0(-922952431);
                    composer.p(false);
                    sessions = null;
                } else {
                    composer.b0(-922952430);
                    Object[] formatArgs = new Object[1];
                    int count = sessionCount.intValue();
                    formatArgs[0] = count;
                    sessions = ((Resources) composer.j(AndroidCompositionLocals_androidKt.c))
                            .getQuantityString(R.plurals.sessions_count, count, Arrays.copyOf(formatArgs, 1));
                    composer.p(false);
                }
                Number agentCount = server.agentCount;
                if (agentCount == null) {
                    composer.b0(-922852301);
                } else {
                    composer.b0(-922852300);
                    Object[] formatArgs = new Object[1];
                    int count = agentCount.intValue();
                    formatArgs[0] = count;
                    agents = ((Resources) composer.j(AndroidCompositionLocals_androidKt.c))
                            .getQuantityString(R.plurals.agents_count, count, Arrays.copyOf(formatArgs, 1));
                }
                composer.p(false);
                subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{ObjectUtils.concat(kind, address), sessions, agents}), " \u00b7 ", "", "", -1, "...", null);
                composer.p(false);
            }
            // The tag is "host." plus the name, for example "host.alpha", so servers that share a
            // name share a tag.
            String tag = "host." + server.name;
            s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, tag);
            g2.a1_2 secondState = this.callback;
            g2.a1_2 state = this.firstState;
            o2.c_2 content = o2.h_2.d(-247295879, new ServerRowContent(server, state, secondState, 3), composer);
            HostManager manager = this.hostManager;
            // The click action is rebuilt only when the manager or server changed or the cached
            // value is g2.n_2.a. Otherwise the cached one is reused.
            boolean changed = composer.h(manager) | composer.h(server);
            Object onClick = composer.P();
            if (changed || onClick == g2.n_2.a) {
                onClick = new TaskAction(2, manager, server);
                composer.l0(onClick);
            }

            AgentDialogsKt.ShowTitledDialogBody(name, subtitle, modifier, null, content, (Function0) onClick, composer, 24576, 8);
            AgentDialogsKt.BlankPanel(0, composer);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
