/*
 * Lazy-list item content that renders one server row per index. invoke reads the ServerConfig at
 * that index, builds a subtitle, and emits a titled row with a remembered tap action, followed by
 * a blank panel. The subtitle is a resource string for demo servers. Otherwise it joins the
 * connection kind and address with optional session and agent counts, separated by a middle dot.
 * The two MutableStates go to the row's content lambda, and the HostManager goes to the
 * SelectHostAction tap handler.
 */
package app.ui2;

import android.content.res.Resources;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;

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
    public final MutableState firstState;
    public final MutableState callback;

    public SessionListItem2(List items, HostManager hostManager, MutableState firstState, MutableState callback) {
        this.items = items;
        this.hostManager = hostManager;
        this.firstState = firstState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i;
        // When the caller left the scope bits (mask 0b110) empty, the composer is asked: 0b100
        // means changed and 0b10 means the same.
        if ((intValue2 & 0b110) == 0) {
            i = (composer.changed(itemScope) ? 0b100 : 0b10) | intValue2;
        } else {
            i = intValue2;
        }

        // The index gets the same treatment in the next bit pair: 0b100000 for a changed index and
        // 0b10000 for an unchanged one.
        if ((intValue2 & 0b110000) == 0) {
            i |= composer.changed(intValue) ? 0b100000 : 0b10000;
        }
        // Skipping is allowed only when the masked value is exactly 0b10010010. For example, i =
        // 0b10010 masks to 0b10010 and the row is emitted.
        if (composer.shouldExecute((i & 0b10010011) != 0b10010010, i & 0b1)) {
            // The index must lie within items, or get throws.
            ServerConfig server = (ServerConfig) this.items.get(intValue);
            composer.startReplaceGroup(309149461);
            String name = server.name;
            String relayKey = server.rootSecret;
            String relayId = server.relayHost;
            composer.startReplaceGroup(1397840946);
            String subtitle;
            if (server.isDemo()) {
                composer.startReplaceGroup(-923210877);
                subtitle = StringResources_androidKt.stringResource(R.string.demo_subtitle, composer, 0);
                composer.endReplaceGroup();
                // The demo path closes both its own group and the outer 1397840946 group here. The
                // non-demo path closes the outer group at the end of its branch, so both paths
                // leave the same groups open.
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-928170288);
                composer.endReplaceGroup();
                // A server counts as relayed only when both relayHost and rootSecret are non-null.
                // Relayed rows show no address, while direct ones add " · host:port", so host h
                // and port 22 give " · h:22".
                String kind = StringResources_androidKt.stringResource(relayId != null && relayKey != null ? R.string.kind_relay
                        : R.string.kind_direct, composer, 0);
                String address = relayId != null && relayKey != null ? "" : " \u00b7 " + server.host + ":" + server.port;
                Number sessionCount = server.lastSessionCount;
                String agents = null;
                String sessions;
                // A null count leaves this part null, and filterNotNull later drops it from the
                // join.
                if (sessionCount == null) {
                    composer.startReplaceGroup(-922952431);
                    composer.endReplaceGroup();
                    sessions = null;
                } else {
                    composer.startReplaceGroup(-922952430);
                    Object[] formatArgs = new Object[1];
                    int count = sessionCount.intValue();
                    formatArgs[0] = count;
                    sessions = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources()
                            .getQuantityString(R.plurals.sessions_count, count, Arrays.copyOf(formatArgs, 1));
                    composer.endReplaceGroup();
                }
                Number agentCount = server.lastAgentCount;
                if (agentCount == null) {
                    composer.startReplaceGroup(-922852301);
                } else {
                    composer.startReplaceGroup(-922852300);
                    Object[] formatArgs = new Object[1];
                    int count = agentCount.intValue();
                    formatArgs[0] = count;
                    agents = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources()
                            .getQuantityString(R.plurals.agents_count, count, Arrays.copyOf(formatArgs, 1));
                }
                composer.endReplaceGroup();
                // For example, kind K, address " · h:22", a session count and no agent count give
                // "K · h:22 · " followed by the sessions text. A limit of -1 means the join is
                // never truncated.
                subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{ObjectUtils.concat(kind, address), sessions, agents}), " \u00b7 ", "", "", -1, "...", null);
                composer.endReplaceGroup();
            }
            // The tag "host." plus the server name lets UI tests find a row by name.
            String tag = "host." + server.name;
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
            MutableState secondState = this.callback;
            MutableState state = this.firstState;
            Function2 content = ComposableLambdaKt.rememberComposableLambda(-247295879, true, new ServerRowContent(server, state, secondState, 3), composer, 54);
            HostManager manager = this.hostManager;
            // Bitwise | evaluates both changedInstance calls on every pass, so both inputs are
            // recorded. A new SelectHostAction is built only when the manager or the server
            // instance changed.
            boolean changed = composer.changedInstance(manager) | composer.changedInstance(server);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == Composer.Companion.getEmpty()) {
                onClick = new SelectHostAction(manager, server);
                composer.updateRememberedValue(onClick);
            }

            AgentDialogsKt.ShowTitledDialogBody(name, subtitle, modifier, null, content, (Function0) onClick, composer, 24576, 8);
            // The blank panel is emitted after each row, inside the same group.
            AgentDialogsKt.BlankPanel(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
