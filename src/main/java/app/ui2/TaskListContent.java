package app.ui2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.core.Feed;
import app.core.ServerConfig;
import app.upload.HostManager;
import app.util.ObjectUtils;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of {@link HostListContent} on its own (its kind 1 is a text-field block of the Compose
 * library over a private member): the tasks screen's list, per host an error or a connecting row,
 * the empty row, the task rows and the add-host item.
 */
public final class TaskListContent implements Function1 {
    public final Object hosts;
    public final Object agents;
    public final boolean showEmpty;
    public final Object stateHolder;
    public final Object terminalModel;
    public final Object actions;

    /**
     * Host rows, agent rows, then the trailing "add" item.
     */
    public TaskListContent(List list, List list2, boolean z7, State mutableLiveData, HostManager hostManager, MutableLongState viewModelRef) {
        this.hosts = list;
        this.agents = list2;
        this.showEmpty = z7;
        this.stateHolder = mutableLiveData;
        this.terminalModel = hostManager;
        this.actions = viewModelRef;
    }

    @Override
    public Object invoke(Object obj) {
                LazyListScope LazyList = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(LazyList, "$this$LazyColumn");
                int index = 0;
                for (Object obj2 : (List<Object>) this.hosts) {
                    int i8 = index + 1;
                    int collectionSizeOrDefault = index;
                    // The index only goes negative after int overflow, which throws instead of
                    // emitting a bad position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ServerConfig hostConfig = (ServerConfig) obj2;
                    // Status is looked up by host uid. A host with no entry yet counts as still
                    // connecting.
                    Feed status = (Feed) ((Map) ((State) this.stateHolder).getValue()).get(hostConfig.uid);
                    Throwable throwable = status != null ? status.getError() : null;
                    // An error wins over loading state. A host that is loaded and has no error
                    // gets no row here.
                    if (throwable != null) {
                        // The key prefix differs per state, so the same uid never produces
                        // duplicate keys across error and connecting rows.
                        LazyList.item(ObjectUtils.concatPair("host.error.", hostConfig.uid), null, (Function3) ComposableLambdaKt.composableLambdaInstance(1057523650, true, new TaskListRow(hostConfig, collectionSizeOrDefault, throwable)));
                    } else if (status == null || !status.getLoaded()) {
                        LazyList.item(ObjectUtils.concatPair("host.connecting.", hostConfig.uid), null, (Function3) ComposableLambdaKt.composableLambdaInstance(-672225301, true, new ConnectingHostItem(hostConfig, collectionSizeOrDefault)));
                    }
                    index = i8;
                }
                // The placeholder appears only when there are no agents and the caller asked for
                // it.
                if (((List) this.agents).isEmpty() && this.showEmpty) {
                    LazyList.item("empty", null, AgentDialogsKt.getTasksEmptyContent());
                }
                List list = (List) this.agents;
                HostListKey keySelector = new HostListKey(10);
                int size = list.size();
                ItemKeyAt keyLambda = new ItemKeyAt(12, keySelector, list);
                ListItemGetter contentTypeLambda = new ListItemGetter(8, list);
                SidebarItemLambda sidebarLambda = new SidebarItemLambda(list, (HostManager) this.terminalModel, (MutableLongState) this.actions, 2);
                LazyList.items(size, keyLambda, contentTypeLambda, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, sidebarLambda));
                // "add" is always emitted last, after every agent row.
                LazyList.item("add", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1149576747, true, new SessionListItem((HostManager) this.terminalModel, 3)));
                return Unit.INSTANCE;
    }
}
