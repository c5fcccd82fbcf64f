/*
 * One Function1 class holding two unrelated bodies, picked by kind, which each constructor fixes.
 * Kind 0 fills a LazyColumn with a status row for each host that failed or is still connecting, an
 * "empty" placeholder, one item per agent and a trailing "add" item. Kind 1 is a
 * layout-coordinates callback for text selection. It records where the text was laid out, updates
 * handle and overlay visibility, and shows the floating toolbar once the handle layouts are
 * attached. The six Object fields hold different types per kind, so each branch casts them to what
 * its constructor stored.
 */
package app.ui2;

import app.compose.ActionCallback;
import app.compose.SelectionController;
import app.compose.SelectionUtils;
import app.core.Feed;
import app.model.ListKeyLambda;
import app.core.ServerConfig;
import app.upload.HostManager;
import app.util.ObjectUtils;
import composable.ComposableLambda;
import coordinates.LayoutCoords;
import focus.SelectionHolder;
import focus.SelectionHolderImpl;
import geometry.Offset;
import kotlin.collections.CollectionsKt;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import lazy.LazyListScope;
import runtime.MutableLiveData;
import runtime.MutableState;
import runtime.ViewModelRef;
import selection.BoundaryFinder;
import selection.HandleInfo;
import selection.SelectionMode;
import selection.SelectionState;
import textinput.StatusMessage;
import textinput.ToolbarOverlay;
import textinput.ViewportInfo;
import app.terminal.ParagraphStyle;
import app.terminal.TextRangeInfo;

public final class HostListContent implements Function1 {
    /**
     * kind selects the invoke branch: 0 comes from the list constructor, 1 from the selection
     * constructor.
     */
    public final int kind;
    public final Object hosts;
    public final Object agents;
    public final boolean showEmpty;
    public final Object stateHolder;
    public final Object terminalModel;
    public final Object actions;

    public HostListContent(List list, List list2, boolean z7, MutableLiveData mutableLiveData, HostManager hostManager, ViewModelRef viewModelRef) {
        this.kind = 0;
        this.hosts = list;
        this.agents = list2;
        this.showEmpty = z7;
        this.stateHolder = mutableLiveData;
        this.terminalModel = hostManager;
        this.actions = viewModelRef;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LazyListScope LazyList = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(LazyList, "$this$LazyColumn");
                // index counts every host, not only those that get a row, so a row's index is the
                // host's position in hosts.
                int index = 0;
                for (Object obj2 : (List<Object>) this.hosts) {
                    int i8 = index + 1;
                    int collectionSizeOrDefault = index;
                    // Throws once the counter wraps negative, which only happens past
                    // Integer.MAX_VALUE hosts.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ServerConfig hostConfig = (ServerConfig) obj2;
                    // The status is looked up by host uid in the current map; a host with no entry
                    // is treated as still connecting.
                    Feed status = (Feed) ((Map) ((MutableLiveData) this.stateHolder).getValue()).get(hostConfig.uid);
                    Throwable throwable = status != null ? status.error : null;
                    // An error takes precedence over the loading state, and a host that is loaded
                    // without an error gets no row at all. Keys carry a state prefix, so a host
                    // moving from connecting to error becomes a new item; two hosts with the same
                    // uid would produce the same key.
                    if (throwable != null) {
                        LazyListScope.item(LazyList, ObjectUtils.concatPair("host.error.", hostConfig.uid), new ComposableLambda(1057523650, new TaskListRow(hostConfig, collectionSizeOrDefault, throwable), true), 2);
                    } else if (status == null || !status.loaded) {
                        LazyListScope.item(LazyList, ObjectUtils.concatPair("host.connecting.", hostConfig.uid), new ComposableLambda(-672225301, new ConnectingHostItem(hostConfig, collectionSizeOrDefault), true), 2);
                    }
                    index = i8;
                }
                // The placeholder appears only when there are no agents and showEmpty is set, and
                // it sits after the host status rows.
                if (((List) this.agents).isEmpty() && this.showEmpty) {
                    LazyListScope.item(LazyList, "empty", AgentDialogsKt.lambda953456976, 2);
                }
                List list = (List) this.agents;
                ItemKeySelector keySelector = new ItemKeySelector(10);
                int size = list.size();
                ListKeyLambda keyLambda = new ListKeyLambda(12, keySelector, list);
                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(8, list);
                SidebarItemLambda sidebarLambda = new SidebarItemLambda(list, (HostManager) this.terminalModel, (ViewModelRef) this.actions, 2);
                // The key, content-type and content lambdas all wrap the same list reference, so
                // they see the same indices.
                LazyList.items(size, keyLambda, contentTypeLambda, new ComposableLambda(802480018, sidebarLambda, true));
                // The "add" item is always the last entry.
                LazyListScope.item(LazyList, "add", new ComposableLambda(-1149576747, new SessionListItem((HostManager) this.terminalModel, 3), true), 2);
                return Unit.INSTANCE;
            }
            default: {
                SelectionState selState = (SelectionState) this.hosts;
                MutableState overlayState = selState.rangeState;
                SelectionHolder holder = (SelectionHolder) this.agents;
                SelectionController controller = (SelectionController) this.stateHolder;
                StatusMessage snapshot = (StatusMessage) this.terminalModel;
                ViewportInfo viewport = (ViewportInfo) this.actions;
                LayoutCoords layoutCoordinates = (LayoutCoords) obj;
                // Coordinates are stored before the showEmpty check, so the anchor and the
                // handle's start layout stay current even when nothing else is updated.
                selState.anchor = layoutCoordinates;
                HandleInfo handleInfo = selState.handle();
                if (handleInfo != null) {
                    handleInfo.startLayout = layoutCoordinates;
                }
                if (!showEmpty) {
                    return Unit.INSTANCE;
                }
                // In Selection mode, handles are shown only when selection is enabled and the
                // holder has focus; overlayState then records whether the selected range is
                // collapsed. In Cursor mode, overlayState follows the start handle's visibility
                // instead.
                if (selState.mode() == SelectionMode.Selection) {
                    if (((Boolean) selState.enabledState.getValue()).booleanValue() && ((Boolean) ((SelectionHolderImpl) holder).focusState.getValue()).booleanValue()) {
                        controller.showHandles();
                    } else {
                        controller.hideHandles();
                    }
                    selState.startVisible.setValue(Boolean.valueOf(SelectionUtils.isHandleVisible(controller, true)));
                    selState.endVisible.setValue(Boolean.valueOf(SelectionUtils.isHandleVisible(controller, false)));
                    overlayState.setValue(Boolean.valueOf(TextRangeInfo.collapsed(snapshot.range)));
                } else if (selState.mode() == SelectionMode.Cursor) {
                    overlayState.setValue(Boolean.valueOf(SelectionUtils.isHandleVisible(controller, true)));
                }
                // Boundaries are refreshed after the visibility updates and before the toolbar
                // checks below.
                BoundaryFinder.update(selState, snapshot, viewport);
                HandleInfo handleInfo2 = selState.handle();
                // The toolbar needs a handle, an overlay, an active selection, an attached start
                // layout and a non-null end layout; if any of these is missing, the callback
                // returns without showing anything.
                if (handleInfo2 == null || selState.overlay == null || !selState.isActive()) {
                    return Unit.INSTANCE;
                }
                LayoutCoords layoutCoords = handleInfo2.startLayout;
                if (layoutCoords == null || !layoutCoords.isAttached()) {
                    return Unit.INSTANCE;
                }
                LayoutCoords layoutCoords22 = handleInfo2.endLayout;
                if (layoutCoords22 == null) {
                    return Unit.INSTANCE;
                }

                ParagraphStyle paragraph = handleInfo2.paragraph;
                ToolbarOverlay toolbarOverlay = selState.overlay;
                LayoutCoords layoutCoords3 = layoutCoords;
                ActionCallback onActionPrev = new ActionCallback(6, layoutCoords);
                // Both offsets are derived from the start layout: one through handleAnchor, the
                // other through positionIn against the end layout.
                Offset offset = SelectionUtils.handleAnchor(layoutCoords3);
                Offset offset2 = layoutCoords3.positionIn(layoutCoords22, false);

                // Only the overlay that is currently registered with its owner gets shown.
                if (Intrinsics.areEqual((ToolbarOverlay) toolbarOverlay.owner.current.get(), toolbarOverlay)) {
                    toolbarOverlay.renderer.show(snapshot, viewport, paragraph, onActionPrev, offset, offset2);
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selection constructor: z is stored in showEmpty and gates everything after the coordinate
     * updates.
     */
    public HostListContent(SelectionState selState, boolean z, SelectionHolder holder, SelectionController controller, StatusMessage snapshot, ViewportInfo viewport) {
        this.kind = 1;
        this.hosts = selState;
        this.showEmpty = z;
        this.agents = holder;
        this.stateHolder = controller;
        this.terminalModel = snapshot;
        this.actions = viewport;
    }
}
