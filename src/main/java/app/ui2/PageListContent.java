/*
 * Fills a LazyColumn from a TreeResponse, walking it depth first: each workspace adds a header
 * item, then each of its tabs adds a row, followed by a row for each pane of that tab. Tab rows
 * receive the HostManager, coroutine scope, selection state and onClick; pane rows receive the
 * item click and long-click handlers. Each item's key joins a level prefix with the node's id.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.core.PaneNode;
import app.core.TabNode;
import app.core.TreeResponse;
import app.core.WorkspaceNode;
import app.upload.HostManager;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the lazy list contents. It is invoked with the list scope as its only argument, and it
 * always returns Unit.INSTANCE.
 */
public final class PageListContent implements Function1 {

    /**
     * Its workspaces, each workspace's tabs and each tab's panes are iterated in stored order,
     * which becomes the on-screen order.
     */
    public final TreeResponse items;
    public final CoroutineScope scope;
    public final HostManager config;
    public final Function0 onClick;
    public final MutableState selection;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    public PageListContent(TreeResponse items, CoroutineScope scope, HostManager config, Function0 onClick, MutableState selection, Function1 onItemClick, Function1 onItemLongClick) {
        this.items = items;
        this.scope = scope;
        this.config = config;
        this.onClick = onClick;
        this.selection = selection;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    // Emits one lazy item per workspace, followed by its tabs and each tab's panes.
    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        ArrayList workspaces = this.items.workspaces;
        int size = workspaces.size();
        int i = 0;
        while (i < size) {
            Object next = workspaces.get(i);
            i++;
            WorkspaceNode workspace = (WorkspaceNode) next;
            // The w., t. and p. prefixes keep keys from different levels apart: a workspace, tab
            // and pane that all have id 7 give w.7, t.7 and p.7. LazyColumn needs unique keys, so
            // ids must still be unique within each level.
            String concatPair = "w." + workspace.workspaceId;
            TreeWorkspaceHeader headerLambda = new TreeWorkspaceHeader(workspace);
            // Each level uses one fixed key for its ComposableLambdaImpl, and the content type
            // argument is null for every item.
            lazyListScope.item(concatPair, null, (Function3) new ComposableLambdaImpl(830822386, true, headerLambda));

            for (TabNode tab : (List<TabNode>) workspace.tabs) {
                String concatPair2 = "t." + tab.tabId;
                MenuContentLambda tabLambda = new MenuContentLambda(tab, workspace, this.config, this.scope, this.selection, this.onClick);
                lazyListScope.item(concatPair2, null, (Function3) new ComposableLambdaImpl(-1155565804, true, tabLambda));

                ArrayList panes = tab.panes;
                int paneCount = panes.size();
                int j = 0;
                while (j < paneCount) {
                    Object paneObj = panes.get(j);
                    j++;
                    PaneNode pane = (PaneNode) paneObj;
                    String concatPair3 = "p." + pane.paneId;
                    KeyRowContent paneLambda = new KeyRowContent(pane, this.onItemClick, this.onItemLongClick, 4);
                    lazyListScope.item(concatPair3, null, (Function3) new ComposableLambdaImpl(71209910, true, paneLambda));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
