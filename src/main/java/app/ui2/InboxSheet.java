/*
 * Composable sheet body with a ColumnScope receiver that shows the inbox. It reads the entries and
 * inbox agents from HostManager and groups the agents by parsed status. It then emits a weighted,
 * full-size Box holding a LazyColumn and the toast overlay aligned to the bottom. The list content
 * is a GroupListContent built from the groups and the shared snapshot states. It is remembered
 * across recompositions and rebuilt only when one of its compared inputs changes. The snapshot
 * states are passed through as given, so the list shares them with whoever created this sheet.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.LayoutAdapters;
import app.core.AgeFormatter;
import app.core.AgentInfo;
import app.core.InboxGroup;
import app.upload.HostManager;
import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class InboxSheet implements Function3 {
    public final HostManager inbox;
    public final CoroutineScope scope;
    public final boolean enabled;
    public final Function1 onAction;
    public final Context context;
    public final ToastHost overlay;
    public final SnapshotStateList listState;
    public final SnapshotStateMap firstState;
    public final SnapshotStateMap secondState;
    public final MutableLongState intState;

    public InboxSheet(HostManager inbox, CoroutineScope scope, boolean enabled, Function1 onAction, Context context, ToastHost overlay, SnapshotStateList listState, SnapshotStateMap firstState, SnapshotStateMap secondState, MutableLongState intState) {
        this.inbox = inbox;
        this.scope = scope;
        this.enabled = enabled;
        this.onAction = onAction;
        this.context = context;
        this.overlay = overlay;
        this.listState = listState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.intState = intState;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope sheetScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Throws if the receiver scope is null, before any composition work is done.
        Intrinsics.checkNotNullParameter(sheetScope, "$this$HmSheet");
        // When bits 1–2 are clear, the caller gave no information about sheetScope, so it is
        // compared here. The result records 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            changed |= composer.changed(sheetScope) ? 4 : 2;
        }
        // Worked values: changed = 18 gives a false first argument and lets the composer skip.
        // changed = 4 or 2 forces the body to run.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            final HostManager inbox = this.inbox;
            final CoroutineScope scope = this.scope;
            final boolean enabled = this.enabled;
            final Function1 onAction = this.onAction;
            final Context context = this.context;
            final ToastHost overlay = this.overlay;
            // Read once per run of the body and passed into the list content, which is also
            // rebuilt when a different entries object is returned.
            ArrayList entries = inbox.getEntries();
            Iterable<InboxGroup> statuses = AgeFormatter.statuses;
            ArrayList visibleStatuses = new ArrayList();
            for (InboxGroup status : statuses) {
                // BLOCKED is filtered out before grouping, so agents with that status never get a
                // group in the list.
                if (status != InboxGroup.BLOCKED) {
                    visibleStatuses.add(status);
                }
            }
            // Group the items by status, leaving out statuses without items
            ArrayList groups = new ArrayList();
            Iterator statusIterator = visibleStatuses.iterator();
            while (statusIterator.hasNext()) {
                InboxGroup status = (InboxGroup) statusIterator.next();
                // getInboxAgents() is iterated once per remaining status. Groups follow the order
                // of AgeFormatter.statuses, and agents keep their source order inside each group.
                Iterator itemIterator = inbox.getInboxAgents().iterator();
                ArrayList matching = new ArrayList();
                while (itemIterator.hasNext()) {
                    Object item = itemIterator.next();
                    if (((AgentInfo) item).parseStatus() == status) {
                        matching.add(item);
                    }
                }
                // Statuses with no matching agent are dropped. For example, statuses [A, B, C]
                // with agents only in A and C give two pairs: (A, [...]) and (C, [...]).
                ArrayList nonEmpty = matching.isEmpty() ? null : matching;
                Pair group = nonEmpty != null ? new Pair(status, nonEmpty) : null;
                if (group != null) {
                    groups.add(group);
                }
            }
            // weight 1 with fill = true takes all height left in the column, and fillMaxSize is
            // applied on top of it.
            Modifier weighted = sheetScope.weight(Modifier.Companion, 1.0F, true);
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier boxModifier = weighted.then(fill);
            // Box measure policy with top-start alignment and propagateMinConstraints set to
            // false.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Opens the Box node. It is closed by endNode only after both the list and the toast
            // have been emitted inside it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                ObjectUtils.configure(keyHash, composer, keyHash, setHash);
            }
            LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The first commit pads the list by Widgets.withInsets(fill, SheetInsets.DEFAULT), both lost.
            Modifier listModifier = TestTagKt.testTag(fill, "inbox.list");
            float padding = 16;
            // 16 on all four sides around the list content, with a 10 gap between items.
            PaddingValues contentPadding = LayoutAdapters.paddingValues(padding, padding, padding, padding);
            Arrangement.Vertical arrangement = LayoutAdapters.spacedBy(10);
            // Only inbox, scope, entries, enabled, onAction, context and groups are compared. A
            // new instance of listState, firstState, secondState, intState or overlay alone does
            // not rebuild the content.
            boolean argsChanged = composer.changedInstance(inbox) | composer.changedInstance(scope) | composer.changedInstance(entries) | composer.changed(enabled) | composer.changed(onAction) | composer.changedInstance(context) | composer.changedInstance(groups);
            Object content = composer.rememberedValue();
            if (argsChanged || content == Composer.Companion.getEmpty()) {
                GroupListContent listContent = new GroupListContent(inbox, entries, groups, this.listState, scope, this.firstState, this.secondState, enabled, onAction, context, this.intState, overlay);
                composer.updateRememberedValue(listContent);
                content = listContent;
            }
            // The remembered GroupListContent is cast to Function1 and used as the LazyColumn's
            // item-building block.
            LazyDslKt.LazyColumn(listModifier, null, contentPadding, false, arrangement, null, null, false, null, (Function1) content, composer, 0, 490);
            Alignment alignment = Alignment.Companion.getBottomCenter();
            // Emitted after the list, so it is placed above it inside the Box, aligned
            // bottom-centre through the Box scope.
            overlay.ShowToast(BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment), composer, 48);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
