/*
 * Fills a LazyColumn for the inbox screen from the HostManager's state and two prepared lists. It
 * first adds one status row chosen from the loading flag and the error text. It then adds a
 * blocked header and rows for the groups list, and for each pair in entries a group header,
 * followed by that group's rows when the group is visible. The shared snapshot state, the scope,
 * the context and the callbacks are passed through to the item renderers.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.core.InboxGroup;
import app.upload.HostManager;
import app.upload.UiText;
import app.util.ObjectUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class GroupListContent implements Function1 {
    public final HostManager appState;
    public final ArrayList groups;
    public final ArrayList entries;
    public final SnapshotStateList visible;
    public final CoroutineScope scope;
    public final SnapshotStateMap headerPadding;
    public final SnapshotStateMap itemPadding;
    public final boolean showAll;
    public final Function1 header;
    public final Context context;
    public final MutableLongState expanded;
    public final ToastHost callbacks;

    public GroupListContent(HostManager appState, ArrayList groups, ArrayList entries, SnapshotStateList visible, CoroutineScope scope, SnapshotStateMap headerPadding, SnapshotStateMap itemPadding, boolean showAll, Function1 header, Context context, MutableLongState expanded, ToastHost callbacks) {
        this.appState = appState;
        this.groups = groups;
        this.entries = entries;
        this.visible = visible;
        this.scope = scope;
        this.headerPadding = headerPadding;
        this.itemPadding = itemPadding;
        this.showAll = showAll;
        this.header = header;
        this.context = context;
        this.expanded = expanded;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        // The error is read once here, while the loading flag is read again in each branch
        // condition.
        UiText uiText = (UiText) this.appState.errorState.getValue();
        // The connecting row shows only when loading is off and there is no error.
        if (!((Boolean) this.appState.loadingState.getValue()).booleanValue() && uiText == null) {
            listScope.item("connecting", null, AgentDialogsKt.getFileRetryContent());
        } else if (((Boolean) this.appState.loadingState.getValue()).booleanValue() || uiText == null) {
            List list = this.groups;
            if (list.isEmpty()) {
                listScope.item("empty", null, AgentDialogsKt.getEmptyListContent());
            }
        } else {
            // KeyRowContent with kind 2 receives the error text plus the scope and HostManager.
            listScope.item("error", null, (Function3) ComposableLambdaKt.composableLambdaInstance(1841764542, true, new KeyRowContent(uiText, this.scope, this.appState, 2)));
        }
        ArrayList list2 = this.groups;
        // Only the blocked header depends on the list being non-empty. The items call that follows
        // always runs, and with zero groups it adds zero rows.
        if (!list2.isEmpty()) {
            // The header of the blocked group (the first commit's lambda for it, c8.g_2 kind 4, is lost):
            // InboxGroupItem's, not folding.
            listScope.item("group.blocked", null, (Function3) ComposableLambdaKt.composableLambdaInstance(976277252, true, new InboxGroupItem(InboxGroup.BLOCKED, list2, false, true, this.visible)));
        }
        // Their content type (the first commit's a2.w1_2 kind 2 is lost) is the one the status groups' rows use.
        listScope.items(list2.size(), new ItemKeyAt(7, new HostListKey(2), list2), new ListItemGetter(5, list2), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new InboxListRenderer(list2, this.appState, this.headerPadding, this.itemPadding, this.showAll, this.header, this.scope, this.context, this.expanded, this.callbacks)));
        // Each entry is a Pair of an InboxGroup and its item list. Entries are emitted in list
        // order after the blocked section.
        for (Object entry : this.entries) {
            Pair pair = (Pair) entry;
            InboxGroup inboxGroup = (InboxGroup) pair.getFirst();
            List list3 = (List) pair.getSecond();
            // z marks the idle and unknown groups. It is passed to InboxGroupItem as its third
            // argument, and it decides z2.
            boolean z = inboxGroup == InboxGroup.IDLE || inboxGroup == InboxGroup.UNKNOWN;
            SnapshotStateList visible2 = this.visible;
            // Idle and unknown groups list their items only when present in the visible set.
            boolean z2 = !z || visible2.contains(inboxGroup);
            // The header key is "group." plus the enum name, for example group.IDLE. A group
            // listed twice in entries would give two rows the same key, which LazyColumn rejects.
            listScope.item(ObjectUtils.concatPair("group.", inboxGroup.name()), null, (Function3) ComposableLambdaKt.composableLambdaInstance(403492828, true, new InboxGroupItem(inboxGroup, list3, z, z2, visible2)));
            // When z2 is false only the header row is emitted and the group adds no item rows.
            if (z2) {
                listScope.items(list3.size(), new ItemKeyAt(8, new HostListKey(3), list3), new ListItemGetter(5, list3), (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ChatListRenderer(list3, this.appState, this.showAll, this.header, this.scope, this.context, this.expanded, this.callbacks)));
            }
        }
        return Unit.INSTANCE;
    }
}
