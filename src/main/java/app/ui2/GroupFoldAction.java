package app.ui2;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.core.InboxGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tap on a folding inbox group's header (InboxGroupItem): the group opens, or closes again. The
 * list holds the groups that are open. kind is the minifier's lambda-group argument (23 here).
 */
public final class GroupFoldAction implements Function0 {
    public final int kind;
    public final SnapshotStateList open;
    public final InboxGroup group;

    public GroupFoldAction(int kind, SnapshotStateList open, InboxGroup group) {
        this.kind = kind;
        this.open = open;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        if (!this.open.remove(this.group)) {
            this.open.add(this.group);
        }
        return Unit.INSTANCE;
    }
}
