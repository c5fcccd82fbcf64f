/*
 * Turns a list of keys into background work: invoke checks the list, launches an InboxSend
 * coroutine on the stored scope with the stored host manager, repository, toast host, context and
 * two snapshot maps, and returns at once.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;

import app.core.AgentInfo;
import app.inbox.sync.InboxSend;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import app.upload.HostManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImportKeysAction implements Function1 {
    public final Context context;
    public final SnapshotStateMap hostsFlow;
    public final HostManager prefs;
    public final AgentInfo repository;
    public final CoroutineScope scope;
    public final SnapshotStateMap tagsFlow;
    public final ToastHost toastHost;

    public ImportKeysAction(AgentInfo agentInfo, CoroutineScope coroutineScope, HostManager hostManager, ToastHost toastHost, Context context, SnapshotStateMap flow, SnapshotStateMap flow2) {
        this.repository = agentInfo;
        this.scope = coroutineScope;
        this.prefs = hostManager;
        this.toastHost = toastHost;
        this.context = context;
        this.hostsFlow = flow;
        this.tagsFlow = flow2;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null list throws here, before anything is launched.
        Intrinsics.checkNotNullParameter(list, "keys");
        AgentInfo agentInfo = this.repository;
        // launch only schedules the coroutine, so invoke returns Unit before the import finishes;
        // each call builds a fresh InboxSend.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InboxSend(this.prefs, list, agentInfo, this.toastHost, this.context, this.hostsFlow, this.tagsFlow, null));
        return Unit.INSTANCE;
    }
}
