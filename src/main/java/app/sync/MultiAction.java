/*
 * Packs up to three captured objects and a case number into one no-argument callback. invoke
 * switches on caseId and runs one of seventeen small handlers, cases 0 to 15 plus a default. Most
 * of them close dialogs, forward a selection, launch a coroutine, or work on layout,
 * scroll-request or slot-table objects. The three Object slots mean different things in each case,
 * and every case casts them back. So the constructor that is used must put each value in the slot
 * its case reads, and a given instance always runs the same branch.
 */
package app.sync;

import app.compose.ActionContinuation;
import app.compose.ClearBusyBlock;
import app.compose.SizeRange;
import app.core.AgentPlacement;
import app.core.ServerConfig;
import app.settings.AppSettings;
import app.ui2.AgentDialogsKt;
import app.ui2.ScreenUiKt;
import app.ui2.TerminalPaneController;
import app.upload.HostManager;
import app.upload.PendingPairing;
import clipping.Bounds;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import entries.Entry;
import geometry.Rect;
import helpers.CollectionsHelper;
import holders.Holder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import layout.IntSize;
import layout.MeasureResult;
import layout.Measured;
import layout.Measurer;
import logging.Logger;
import nodes.Node;
import placement.Coordinates;
import providers.Channel;
import providers.ItemProvider;
import providers.ProvidedValues;
import kotlin.ranges.IntRange;
import runtime.Anchor;
import runtime.Composer;
import runtime.MutableLiveData;
import runtime.Options;
import runtime.SlotTable;
import runtime.Snapshot;
import runtime.StateHolder;
import runtime.ValueHolder;
import scroll.RequestEntry;
import scroll.RequestQueue;
import scroll.RequesterNode;
import scroll.ResultHolder;
import scroll.ScrollDelta;
import slots.Table;
import kotlin.text.StringsKt;
import units.Size;
import vector.Vector;

import java.util.NoSuchElementException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MultiAction implements Function0 {
    /**
     * Chooses the branch in invoke. Values 0 to 15 pick a numbered case, and any other value goes
     * to the default branch.
     */
    public final int caseId;
    public final Object owner;
    public final Object state;
    public final Object arg;

    /**
     * Java picks this constructor when the second argument's static type is CoroutineScope, as the
     * more specific overload. It stores the first argument in state, the scope in owner and arg in
     * arg, which is the layout cases 0 and 1 read.
     */
    public MultiAction(Object owner, CoroutineScope state, Object arg, int caseId) {
        this.caseId = caseId;
        this.state = owner;
        this.owner = state;
        this.arg = arg;
    }

    /**
     * Stores the first argument in state, the second in arg and the third in owner. This swaps the
     * last two slots compared with the CoroutineScope overload. Example: new MultiAction(f, x, y,
     * 2) leaves f in state, x in arg and y in owner.
     */
    public MultiAction(Object owner, Object state, Object arg, int caseId) {
        this.caseId = caseId;
        this.state = owner;
        this.arg = state;
        this.owner = arg;
    }

    /**
     * Always builds case 13, keeping the composer in state, the channel in arg and the snapshot in
     * owner.
     */
    public MultiAction(Composer composer, Channel channel, Snapshot snapshot, Options options) {
        this.caseId = 13;
        this.state = composer;
        this.arg = channel;
        this.owner = snapshot;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                DrawerState drawerState = (DrawerState) this.state;
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                DrawerState drawerState2 = (DrawerState) this.arg;
                // The drawer is acted on only when its Expanded entry reads true. The launch only
                // schedules the block, so invoke returns TRUE before the block runs. It also
                // returns TRUE when nothing is launched.
                if (((Boolean) drawerState.content.state.get(DrawerValue.Expanded)).booleanValue()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenDrawerBlock(drawerState2, null, 6));
                }
                return Boolean.TRUE;
            case 1:
                    SyncController controller = (SyncController) this.state;
                    CoroutineScope scope = (CoroutineScope) this.owner;
                    MutableLiveData busyLiveData = (MutableLiveData) this.arg;
                if (controller.isBusy()) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearBusyBlock(controller, null, 2));
                    // The flag is cleared at once, without waiting for the launched ClearBusyBlock
                    // to run.
                    busyLiveData.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 2:
                Function1 onChecked = (Function1) this.state;
                Function0 onDismiss = (Function0) this.arg;
                // The dialog's current value is delivered to onChecked before onDismiss runs.
                onChecked.invoke(((MutableLiveData) this.owner).getValue());
                onDismiss.invoke();
                return Unit.INSTANCE;
            case 3:
                app.upload.PaneController paneController = (app.upload.PaneController) this.state;
                app.core.CoreSpace entry = (app.core.CoreSpace) this.arg;
                MutableLiveData showDialog = (MutableLiveData) this.owner;
                // The dialog is hidden before the space with this entry's id is selected.
                showDialog.setValue(Boolean.FALSE);
                paneController.selectSpace(entry.id);
                return Unit.INSTANCE;
            case 4:
                    Function1 onToggle = (Function1) this.state;
                    String entryId = (String) this.arg;
                    MutableLiveData showDialogState = (MutableLiveData) this.owner;
                // Closes the dialog first, then passes the entry id to onToggle.
                ScreenUiKt.setBooleanState(showDialogState, false);
                onToggle.invoke(entryId);
                return Unit.INSTANCE;
            case 5:
                app.upload.PaneController paneController2 = (app.upload.PaneController) this.state;
                String entry2 = (String) this.arg;
                TerminalPaneController terminalPaneController = (TerminalPaneController) this.owner;
                paneController2.selectPane(entry2);
                terminalPaneController.tuiState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                    Function1 onConfirm = (Function1) this.state;
                    MutableLiveData showDialogState2 = (MutableLiveData) this.arg;
                    ValueHolder fileSize = (MutableLiveData) this.owner;
                AgentDialogsKt.setBoolState(showDialogState2, false);
                // With no file the size reported is 0. Otherwise the file's size field is passed
                // to onConfirm as a boxed long.
                long size = 0;
                app.core.TextFile fileData = (app.core.TextFile) fileSize.getValue();
                if (fileData != null) {
                    size = fileData.size;
                }
                onConfirm.invoke(size);
                return Unit.INSTANCE;
            case 7:
                    Function1 onChanged = (Function1) this.state;
                    app.core.Annotation entry3 = (app.core.Annotation) this.owner;
                app.core.Review review = (app.core.Review) this.arg;
                // The callback receives whatever removeAnnotation returns for this annotation's
                // id.
                onChanged.invoke(review.removeAnnotation(entry3.annotationId));
                return Unit.INSTANCE;
            case 8:
                Function0 goBack = (Function0) this.state;
                MutableLiveData allCommits = (MutableLiveData) this.arg;
                MutableLiveData commitMessageInput = (MutableLiveData) this.owner;
                // Each back press undoes one step: the last commit while any remain, then trailing
                // whitespace in the message. With no commits it leaves once the message is null or
                // has no trailing whitespace. allCommits must hold a non-null list. Example: commits [a, b]
                // take two presses; then a message of "  " is trimmed to "", and the next press
                // goes back.
                if (!((java.util.List) allCommits.getValue()).isEmpty()) {
                    allCommits.setValue(CollectionsKt.dropLast((java.util.List) allCommits.getValue(), 1));
                } else {
                    String message = (String) commitMessageInput.getValue();
                    if (message == null || message.length() == 0 || StringsKt.trimEnd(message).toString().equals(message)) {
                        goBack.invoke();
                    } else {
                        String currentMessage = (String) commitMessageInput.getValue();
                        commitMessageInput.setValue(StringsKt.trimEnd(currentMessage));
                    }
                }
                return Unit.INSTANCE;
            case 9:
                HostManager this$0 = (HostManager) this.state;
                ServerConfig entry4 = (ServerConfig) this.arg;
                MutableLiveData hostEditDialog = (MutableLiveData) this.owner;
                // The edit dialog is hidden before the host with this config's uid is selected.
                hostEditDialog.setValue(false);
                String onHost = entry4.uid;
                this$0.selectHost(onHost);
                // The session id is one of two fixed literals: default when the tuiNative setting
                // is false, the other one when it is true.
                this$0.setSessionId(!this$0.settings.tuiNative$delegate.getValue(AppSettings.$$delegatedProperties[7]) ? "default" : "tui:herdr");
                // After the host and session id are set, three flags are raised: a pending
                // reconnect, an active session and a pending new agent.
                this$0.reconnectPending = true;
                this$0.sessionActive = true;
                this$0.setNewAgentPending(true);
                return Unit.INSTANCE;
            case 10:
                    AgentPlacement entry5 = (AgentPlacement) this.state;
                    MutableLiveData isSessionActive = (MutableLiveData) this.arg;
                    MutableLiveData setAgentPlacement = (MutableLiveData) this.owner;
                // The placement is stored only while the flag read from isSessionActive is false;
                // otherwise the click changes nothing.
                if (!AgentDialogsKt.readFlag(isSessionActive)) {
                    setAgentPlacement.setValue(entry5);
                }
                return Unit.INSTANCE;
            case 11:
                HostManager $this$update = (HostManager) this.state;
                PendingPairing entry6 = (PendingPairing) this.arg;
                // The typed name is trimmed at both ends. The pending connect state is then
                // cleared before the continuation is launched on the manager's own scope, so
                // invoke returns without waiting for it.
                String displayName = StringsKt.trim((String) ((MutableLiveData) this.owner).getValue()).toString();
                $this$update.pendingConnectState.setValue(null);
                ActionContinuation continuation = new ActionContinuation($this$update, entry6, displayName, null, 3);
                BuildersKt.launch($this$update.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation);
                return Unit.INSTANCE;
            case 12:
                RequesterNode requesterNode = (RequesterNode) this.state;
                ResultHolder result = (ResultHolder) this.arg;
                ScrollDelta scrollingDelta = (ScrollDelta) this.owner;
                RequestQueue requestQueue = requesterNode.queue;
                // Entries are taken from the end of the queue, last one first, and each one taken
                // has its continuation resumed with Unit. Example: with [A, B], where B's rect is
                // null and A's rect is relevant, B is resumed, then A, and the queue ends empty.
                // If A's rect were present but not relevant, A would stay queued.
                while (requestQueue.entries.size != 0) {
                    Vector entries = requestQueue.entries;
                    if (entries.size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    RequestEntry prevEntry = (RequestEntry) entries.content[entries.size - 1];
                    Rect rect = (Rect) prevEntry.source.get();
                    // The first entry whose rect is present but not relevant for the node's size
                    // stops the loop. That entry and every entry before it stay queued.
                    if (rect != null && !requesterNode.isRelevant(rect, requesterNode.size)) {
                        break;
                    }
                    Vector requestQueue2 = requestQueue.entries;
                    ((RequestEntry) requestQueue2.removeAt(requestQueue2.size - 1)).continuation.resume(Unit.INSTANCE);
                }
                // A pending request is cleared only when findRect returns a rect that is relevant
                // for the current size.
                if (requesterNode.pending) {
                    Rect findRect$default = requesterNode.findRect();
                    if (findRect$default != null && requesterNode.isRelevant(findRect$default, requesterNode.size)) {
                        requesterNode.pending = false;
                    }
                }
                // computeResult runs only after the queue and the pending flag have been updated.
                result.value = RequesterNode.computeResult(requesterNode, scrollingDelta);
                return Unit.INSTANCE;
            case 13:
                Composer composer = (Composer) this.state;
                Channel A = (Channel) this.arg;
                Snapshot block = (Snapshot) this.owner;
                // Each swapped value is saved first and restored in a finally block, innermost
                // first: isComposing, then the snapshot, slots and table, then the current
                // channel. So the composer and providers get back their prior values however the
                // block exits.
                ProvidedValues providerValues = composer.providers;
                Channel B = providerValues.current;
                try {
                    providerValues.current = A;
                    Snapshot savedSnapshot = composer.snapshot;
                    int[] savedSlots = composer.slots;
                    Table savedSlotTable = composer.table;
                    // The slots and table are nulled for as long as the given snapshot is swapped
                    // in.
                    composer.slots = null;
                    composer.table = null;
                    try {
                        composer.snapshot = block;
                        boolean savedIsComposing = providerValues.isComposing;
                        try {
                            providerValues.isComposing = false;
                            throw null;
                        } finally {
                            providerValues.isComposing = savedIsComposing;
                        }
                    } finally {
                        composer.snapshot = savedSnapshot;
                        composer.slots = savedSlots;
                        composer.table = savedSlotTable;
                    }
                } finally {
                    providerValues.current = B;
                }
            case 14:
                    Anchor anchor = (Anchor) this.state;
                    SlotTable table = (SlotTable) this.arg;
                    ItemProvider selfProvider = (ItemProvider) this.owner;
                if (anchor != null) {
                    // Moves by the distance from currentIndex to the anchor's index; for example,
                    // an anchor at 7 with current index 3 gives moveTo(4). With a null anchor the
                    // table stays where it is.
                    table.moveTo(table.indexOf(anchor) - table.currentIndex);
                }
                int end = table.currentIndex;
                Integer lastKey = null;
                // Collects the table's entries up to the current index. The last entry's key
                // selects which children to append, and with no entries the key stays null.
                java.util.List selfEntries = CollectionsHelper.collectRange(table, null, end, null);
                Entry lastEntry = (Entry) CollectionsKt.lastOrNull(selfEntries);
                if (lastEntry != null) {
                    lastKey = lastEntry.key;
                }
                java.util.List childEntries = selfProvider.childrenOf(lastKey);
                // With a key and at least one child, the child list becomes a new entry holding
                // the key and a null first value, followed by CollectionsKt.drop(1) of the children.
                // Example: key 5 and children [c, d, e] give self + [Entry(null, 5)] + tail([c, d,
                // e]). With a null key the children are appended unchanged.
                if (lastKey != null && !childEntries.isEmpty()) {
                    java.util.List drainedChildren = CollectionsKt.drop(childEntries, 1);
                    Entry keyEntry = new Entry(null, lastKey);
                    java.util.List result2 = CollectionsKt.listOf(keyEntry);
                    childEntries = CollectionsKt.plus(result2, drainedChildren);
                }
                return CollectionsKt.plus(selfEntries, childEntries);
            case 15:
                    StateHolder layoutConfig = (StateHolder) this.state;
                    IntSize scope2 = (IntSize) this.arg;
                    Measurer layoutResult = (Measurer) this.owner;
                // Builds a MeasureResult from the size, the config's current value and the
                // measurer. Its SizeRange pairs the range held in the size's measure bounds with
                // that same current value.
                Measured rangeScope = (Measured) layoutConfig.getValue();
                return new MeasureResult(scope2, rangeScope, layoutResult, new SizeRange((IntRange) ((Holder) scope2.measure.bounds).getValue(), rangeScope));
            default:
                // Handles caseId 16 and any other value not listed above.
                Node node = (Node) this.state;
                Coordinates coordinates = (Coordinates) this.arg;
                Bounds clipRect = (Bounds) this.owner;
                Rect findRect$default2 = Node.findRect(node, coordinates, clipRect);
                if (findRect$default2 != null) {
                    RequesterNode requesterNode2 = node.requester;
                    long modifierLocalSize = requesterNode2.size;
                    // A packed size of zero only logs a warning, and the offset is still computed
                    // from that size.
                    if (Size.equalsPacked(modifierLocalSize, 0L)) {
                        Logger.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    long offset = requesterNode2.calculateOffset(findRect$default2, requesterNode2.size);
                    // Flipping both packed sign bits negates the offset.
                    Rect requestRect = findRect$default2.translate(offset ^ 0x8000000080000000L);
                    findRect$default2 = requestRect;
                }
                // Returns null when no rect is found; otherwise it returns the rect moved back by
                // the requester's offset.
                return findRect$default2;
        }
    }
}
