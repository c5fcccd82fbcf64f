package app.ui2;

import android.content.Context;

import app.core.EventHandler;
import app.core.InboxGroup;
import app.upload.HostManager;
import app.upload.UiText;
import app.util.ObjectUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the LazyColumn for the inbox: a status row, blocked groups, then one header per grouped
 * entry with its items.
 */
public final class GroupListContent implements Function1 {
    public final HostManager appState;
    public final ArrayList groups;
    public final ArrayList entries;
    public final q2.q_2 visible;
    public final CoroutineScope scope;
    public final q2.t_2 headerPadding;
    public final q2.t_2 itemPadding;
    public final boolean showAll;
    public final Function1 header;
    public final Context context;
    public final g2.h1_2 expanded;
    public final ToastHost callbacks;

    public GroupListContent(HostManager appState, ArrayList groups, ArrayList entries, q2.q_2 visible, CoroutineScope scope, q2.t_2 headerPadding, q2.t_2 itemPadding, boolean showAll, Function1 header, Context context, g2.h1_2 expanded, ToastHost callbacks) {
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
        k1.h_2 listScope = (k1.h_2) obj;
        Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
        UiText uiText = (UiText) this.appState.errorState.getValue();
        // While loading, any error is ignored. Not loading with no error shows "connecting", and
        // not loading with an error shows the error row. The "empty" row appears only while
        // loading and with no groups.
        if (!((Boolean) this.appState.loadingState.getValue()).booleanValue() && uiText == null) {
            k1.h_2.a(listScope, "connecting", AgentDialogsKt.fileRetryContent, 2);
        } else if (((Boolean) this.appState.loadingState.getValue()).booleanValue() || uiText == null) {
            List list = this.groups;
            if (list.isEmpty()) {
                k1.h_2.a(listScope, "empty", AgentDialogsKt.emptyListContent, 2);
            }
        } else {
            k1.h_2.a(listScope, "error", new o2.c_2(1841764542, new KeyRowContent(uiText, this.scope, this.appState, 2), true), 2);
        }
        ArrayList list2 = this.groups;
        // Row keys must stay unique in the list: "connecting", "empty", "error", "group.blocked"
        // and "group.<name>".
        if (!list2.isEmpty()) {
            k1.h_2.a(listScope, "group.blocked", new o2.c_2(976277252, new c8.g_2(4, list2), true), 2);
        }
        listScope.b(list2.size(), new EventHandler(7, new LambdaSwitch(2), list2), new a2.w1_2(2, list2), new o2.c_2(802480018, new InboxListRenderer(list2, this.appState, this.headerPadding, this.itemPadding, this.showAll, this.header, this.scope, this.context, this.expanded, this.callbacks), true));
        // Each entry is a pair of group and item list. The header row is emitted even when the
        // items are hidden.
        for (Object entry : this.entries) {
            Pair pair = (Pair) entry;
            InboxGroup inboxGroup = (InboxGroup) pair.getFirst();
            List list3 = (List) pair.getSecond();
            boolean z = inboxGroup == InboxGroup.IDLE || inboxGroup == InboxGroup.UNKNOWN;
            q2.q_2 visible2 = this.visible;
            // Idle and unknown groups list their items only when present in the visible set.
            boolean z2 = !z || visible2.contains(inboxGroup);
            // The key comes from the enum name, so each InboxGroup may appear only once in
            // entries.
            k1.h_2.a(listScope, ObjectUtils.concatPair("group.", inboxGroup.name()), new o2.c_2(403492828, new InboxGroupItem(inboxGroup, list3, z, z2, visible2), true), 2);
            if (z2) {
                listScope.b(list3.size(), new EventHandler(8, new LambdaSwitch(3), list3), new ListItemGetter(5, list3), new o2.c_2(802480018, new ChatListRenderer(list3, this.appState, this.showAll, this.header, this.scope, this.context, this.expanded, this.callbacks), true));
            }
        }
        return Unit.INSTANCE;
    }
}
