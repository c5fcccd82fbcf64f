/*
 * Lazy-list item that draws one tab as a selectable sidebar row. The row is selected when the
 * tab's id equals the controller's current tab id, and its test tag is built from that id. It uses
 * a remembered SidebarTabLambda click handler and a remembered TaskListRow content lambda that
 * also receives the nesting depth.
 */
package app.ui2;

import animation.SidebarTabLambda;
import app.core.CoreSpace;
import app.core.TabInfo;
import app.upload.PaneController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

public final class SidebarTab implements Function3 {
    public final TabInfo tab;
    public final PaneController model;
    public final CoreSpace sidebarState;
    public final Function0 onSelect;
    public final int depth;

    public SidebarTab(TabInfo tabInfo, PaneController paneController, CoreSpace coreSpace, Function0 callback, int depth) {
        this.tab = tabInfo;
        this.model = paneController;
        this.sidebarState = coreSpace;
        this.onSelect = callback;
        this.depth = depth;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        TabInfo tabInfo = this.tab;
        String tabId = tabInfo.id;
        LazyItemScope item = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Integer) flagsArg).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Same skip test as the other lazy items: a masked value of 16 with the force bit clear
        // allows skipping.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            PaneController paneController = this.model;
            // String.equals returns false for null, so a missing current tab id simply leaves the
            // row unselected.
            boolean selected = tabId.equals(paneController.getTabId());
            String testTag = "core.sidebar.tab.".concat(tabId);
            // The bitwise | keeps every changed call running. Each call reads and updates its own
            // slot, so short-circuiting with || would leave later slots stale.
            boolean changed = composer.changed(paneController) | composer.changedInstance(tabInfo);
            CoreSpace coreSpace = this.sidebarState;
            boolean changed2 = changed | composer.changedInstance(coreSpace);
            Function0 callback = this.onSelect;
            boolean changed3 = changed2 | composer.changed(callback);
            Object onClick = composer.rememberedValue();
            // The handler is rebuilt when the controller, the tab, the sidebar state or the
            // callback changes, and is reused otherwise.
            if (changed3 || onClick == Composer.Companion.getEmpty()) {
                onClick = new SidebarTabLambda(paneController, tabInfo, coreSpace, callback, 4);
                composer.updateRememberedValue(onClick);
            }
            // The fixed key 558815481 ties the remembered content lambda to this call site across
            // recompositions.
            AgentDialogsKt.SelectableOption(selected, testTag, (Function0) onClick, (Function3) ComposableLambdaKt.rememberComposableLambda(558815481, true, new TaskListRow(paneController, tabInfo, this.depth), composer, 54), composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
