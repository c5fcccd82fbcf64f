/*
 * Draws the header row of one inbox group inside a lazy list. It passes the group, its item count,
 * a test-tagged modifier, an optional expanded indicator and an optional click callback to
 * AgentDialogsKt.StatusGroupRow. The callback is a GroupFoldAction over the shared
 * SnapshotStateList and exists only when hasAction is set.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.LayoutAdapters;
import app.core.InboxGroup;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class InboxGroupItem implements Function3 {
    public final InboxGroup group;
    public final List items;
    public final boolean hasAction;
    public final boolean expanded;
    public final SnapshotStateList onClick;

    public InboxGroupItem(InboxGroup inboxGroup, List list, boolean z, boolean z2, SnapshotStateList itemClickHandler) {
        this.group = inboxGroup;
        this.items = list;
        this.hasAction = z;
        this.expanded = z2;
        this.onClick = itemClickHandler;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope item = (LazyItemScope) obj;
        Composer $composer = (Composer) obj2;
        int iOrdinal = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if (!$composer.shouldExecute((iOrdinal & 17) != 16, iOrdinal & 1)) {
            $composer.skipToGroupEnd();
        } else {
            int size = this.items.size();
            InboxGroup inboxGroup = this.group;
            // The tag uses the enum name lowercased with Locale.ROOT, so it does not change with
            // the device language; a constant NAME gives "inbox.group.name".
            Modifier modifierA = TestTagKt.testTag(LayoutAdapters.padding(Modifier.Companion, 0.0f, 6, 0.0f, 0.0f), "inbox.group." + inboxGroup.name().toLowerCase(Locale.ROOT));
            // null tells the row there is no toggle; otherwise the row receives the negation of
            // expanded, so expanded true gives false.
            Boolean boolValueOf = this.hasAction ? Boolean.valueOf(!this.expanded) : null;
            Function0 callback = null;
            if (this.hasAction) {
                // Each branch opens a replaceable group with its own key, so flipping hasAction
                // swaps the slot contents instead of reading a remembered value from the other
                // branch.
                $composer.startReplaceableGroup(1958371932);
                // The callback is rebuilt only when the group ordinal changes or nothing is
                // remembered yet; a different onClick list alone does not rebuild it.
                boolean zChanged = $composer.changed(inboxGroup.ordinal());
                Object objRememberedValue = $composer.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new GroupFoldAction(23, this.onClick, inboxGroup);
                    $composer.updateRememberedValue(objRememberedValue);
                }
                callback = (Function0) objRememberedValue;
            } else {
                $composer.startReplaceableGroup(1958452996);
            }
            $composer.endReplaceableGroup();
            AgentDialogsKt.StatusGroupRow(inboxGroup, size, modifierA, boolValueOf, callback, $composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
