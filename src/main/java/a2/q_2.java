/*
 * Provides a single Function1 whose behaviour depends on the integer O, which is fixed at
 * construction. P and Q hold the two values captured for that behaviour, and the argument to
 * invoke is the third input. The branches handle selection context menus, clipboard and refresh
 * launches, brush and outline drawing, semantics setup, layer transforms, session bridge output,
 * pane name resolution, tab list building, pick results, terminal input, review edits and WebView
 * scrolling. Each branch casts P, Q and the argument to the types it expects, so a kind paired
 * with the wrong objects throws ClassCastException. Branch 19 builds a kind 20 instance to use as
 * its draw step.
 */
package a2;

import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebView;

import app.selbevik.herdrmobile.R;

import model.BridgeState;
import app.core.DispatchFunction;
import app.core.EventHandler;
import app.core.Feed;
import app.core.GivenUp;
import app.core.HostRepository;
import model.Interrupted;
import app.core.Review;
import app.core.SessionBridge;

import com.termux.terminal.TerminalEmulator;

import app.sync.m3_2;
import app.sync.m4_2;
import app.sync.w3_2;

import app.ui2.ViewerHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.coroutines.EmptyCoroutineContext;

public final class q_2 implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value runs
     * the default branch, which expects a ViewerHolder and a state holder.
     */
    public final int O;
    public final Object P;
    public final Object Q;

    /**
     * Stores the selector and the two captured values as given. Nothing checks that kind matches
     * the runtime types of first and second.
     */
    public q_2(int kind, Object first, Object second) {
        this.O = kind;
        this.P = first;
        this.Q = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.O) {
            case 0:
                y0.a0_2 builder = (y0.a0_2) this.P;
                i0_2 range = (i0_2) this.Q;
                f0_2 layoutResult = (f0_2) obj;
                // Passes the whole text range to r_2.n, from 0 to the length of the laid-out
                // string, along with the builder and range.
                r_2.n(builder, range, layoutResult, 0, layoutResult.f.a.a.P.length());
                return Unit.INSTANCE;
            case 1:
                CoroutineScope scope = (CoroutineScope) this.P;
                r3.h1_2 clipboard = (r3.h1_2) this.Q;
                b4.g_2 text = (b4.g_2) obj;
                // With UNDISPATCHED, the coroutine body runs on the calling thread until its first
                // suspension, so the clipboard work starts before invoke returns.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new w_2(clipboard, text, null, 1));
                return Unit.INSTANCE;
            case 2:
                y1_2 manager = (y1_2) this.P;
                Function1 onChange = (Function1) this.Q;
                i0_2 newValue = (i0_2) obj;
                // The order is fixed: manager.m receives the new value first, and then onChange
                // receives the same value.
                manager.m(newValue);
                onChange.invoke(newValue);
                return Unit.INSTANCE;
            case 3:
                y1_2 manager2 = (y1_2) this.P;
                Context context = (Context) this.Q;
                r1.a_2 menu = (r1.a_2) obj;
                menu.a();
                y0.d0_2 menuItems = menu.a;
                // manager2.i() decides only whether the copy entry is added; its handler is built
                // in either case.
                boolean canCopy = manager2.i();
                q0_2 copyAction = new q0_2(manager2, 5);
                Resources resources = context.getResources();
                c2_2 copyHandler = new c2_2(copyAction, null, 0);
                if (canCopy) {
                    Object copyKey = s1.e_2.b;
                    String copyLabel = resources.getString(android.R.string.copy);
                    menuItems.a(new s1.d_2(copyKey, copyLabel, android.R.attr.actionModeCopyDrawable, copyHandler));
                }
                j2_2 registrar = manager2.a;
                ArrayList selectables = registrar.c(manager2.k());
                // Select all is offered unless every non-empty selectable is fully selected.
                boolean allSelected = true;
                int count = selectables.size();
                for (int index = 0; index < count; index++) {
                    s_2 selectable = (s_2) selectables.get(index);
                    b4.g_2 selectableText = selectable.d();
                    if (selectableText.P.length() != 0) {
                        i0_2 selection = (i0_2) registrar.a().e(selectable.a);
                        // For text of length 5, offsets 0 and 5, or 5 and 0, count as fully
                        // selected. Offsets 1 and 5 set allSelected to false and stop the loop. A
                        // missing selection also counts as not selected.
                        if (selection == null || Math.abs(selection.a.b - selection.b.b) != selectableText.P.length()) {
                            allSelected = false;
                            break;
                        }
                    }
                }
                q0_2 selectAllCallback = new q0_2(manager2, 6);
                q0_2 selectAllAction = new q0_2(manager2, 7);
                Resources resources2 = context.getResources();
                // The two q0_2 objects differ only by their integers 6 and 7; the handler gets the
                // kind 7 object first and the kind 6 object second.
                c2_2 selectAllHandler = new c2_2(selectAllAction, selectAllCallback, 0);
                if (!allSelected) {
                    Object selectAllKey = s1.e_2.d;
                    String selectAllLabel = resources2.getString(android.R.string.selectAll);
                    menuItems.a(new s1.d_2(selectAllKey, selectAllLabel, android.R.attr.actionModeSelectAllDrawable, selectAllHandler));
                }
                menu.a();
                return Unit.INSTANCE;
            case 4:
                b1.g0_2 transition = (b1.g0_2) this.P;
                b1.e0_2 entry = (b1.e0_2) this.Q;
                g2.i0_2 effectScope = (g2.i0_2) obj;
                // The entry is handed to transition.a and transition.b is set to true before the
                // kind 0 result holding both is returned to the effect scope.
                transition.a.b(entry);
                transition.b.setValue(Boolean.TRUE);
                return new b1.i0_2(0, transition, entry);
            case 5:
                CoroutineScope scope2 = (CoroutineScope) this.P;
                b1.l1_2 animationState = (b1.l1_2) this.Q;
                g2.i0_2 effectScope2 = (g2.i0_2) obj;
                // Starts undispatched, like case 1, and returns a fresh k1_2 without waiting for
                // the launched work.
                BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new b1.j1_2(animationState, null));
                return new b1.k1_2();
            case 6:
                b1.l1_2 animationState2 = (b1.l1_2) this.P;
                b1.h1_2 entry2 = (b1.h1_2) this.Q;
                g2.i0_2 effectScope3 = (g2.i0_2) obj;
                // Adds the entry to the state's g collection and returns a kind 1 result built
                // from the same pair.
                animationState2.g.add(entry2);
                return new b1.i0_2(1, animationState2, entry2);
            case 7:
                List items = (List) this.P;
                HostRepository hostRepository = (HostRepository) this.Q;
                Feed feed = (Feed) obj;
                // The tracker is updated with the current time from hostRepository.clock, the new
                // items and the negation of feed.active. The result goes into a copy of the feed
                // with the items replaced and the flag true; the mask 12 is passed as given.
                return Feed.copy(feed, items,
                        feed.tracker.update(((Number) hostRepository.clock.invoke()).longValue(), items, !feed.active),
                        null, 0L, true, null, 12);
            case 8:
                SessionBridge bridge = (SessionBridge) this.P;
                Function1 sink = (Function1) this.Q;
                byte[] bytes = (byte[]) obj;
                // Output that arrives after bridge.closed is set is dropped instead of being
                // passed to the sink.
                if (!bridge.closed) {
                    sink.invoke(bytes);
                }
                return Unit.INSTANCE;
            case 9:
                SessionBridge bridge2 = (SessionBridge) this.P;
                Function1 sink2 = (Function1) this.Q;
                BridgeState bridgeState = (BridgeState) obj;
                if (!bridge2.closed) {
                    // Only Interrupted and GivenUp states carry output that is forwarded; every
                    // other BridgeState is ignored.
                    if (bridgeState instanceof Interrupted) {
                        sink2.invoke(((Interrupted) bridgeState).output);
                    } else if (bridgeState instanceof GivenUp) {
                        sink2.invoke(((GivenUp) bridgeState).output);
                    }
                }
                return Unit.INSTANCE;
            case 10:
                String currentPane = (String) this.P;
                viewmodel.MainViewModel viewModel = (viewmodel.MainViewModel) this.Q;
                JsonObject result = (JsonObject) obj;
                Object paneValue = result.get("pane");
                JsonPrimitive panePrimitive = paneValue instanceof JsonPrimitive ? (JsonPrimitive) paneValue : null;
                // A missing pane key, a non-primitive value or a non-string primitive leaves
                // pendingPane unchanged.
                if (panePrimitive != null && panePrimitive.isString()) {
                    String pane = panePrimitive.getContent();
                    if (pane != null) {
                        // A pane name without a slash is taken relative to the current pane's directory.
                        String directory = "";
                        if (currentPane != null && StringsKt.contains(currentPane, '/', false)) {
                            // The directory keeps everything up to and including the last slash.
                            // For example, current pane "logs/app.txt" with pane "err.txt" gives
                            // "logs/err.txt", while a pane such as "x/y" is used unchanged. A null
                            // current pane, or one with no slash, leaves the directory empty.
                            directory = currentPane.substring(0, StringsKt.lastIndexOf(currentPane, '/', StringsKt.getLastIndex(currentPane), false) + 1);
                        }
                        viewModel.pendingPane = !StringsKt.contains(pane, '/', false) ? directory.concat(pane) : pane;
                    }
                }
                return Unit.INSTANCE;
            case 11:
                z2.g_2 path = (z2.g_2) this.P;
                z2.l_2 brush = (z2.l_2) this.Q;
                q3.j0_2 drawScope = (q3.j0_2) obj;
                // drawScope.a() runs before the path is drawn with the brush.
                drawScope.a();
                b3.e_2.Y(drawScope, path, brush, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 12:
                z2.x_2 outlineShape = (z2.x_2) this.P;
                z2.l_2 brush2 = (z2.l_2) this.Q;
                q3.j0_2 drawScope2 = (q3.j0_2) obj;
                drawScope2.a();
                // Same draw call as kind 11, except that the path comes from the outline's b
                // field.
                b3.e_2.Y(drawScope2, outlineShape.b, brush2, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 13:
                g1.i_2 handle = (g1.i_2) this.P;
                g1.h_2 request = (g1.h_2) this.Q;
                Throwable cause = (Throwable) obj;
                // The cause is ignored, so request reaches handle.b whether completion was normal
                // or failed.
                handle.b(request);
                return Unit.INSTANCE;
            case 14:
                String description = (String) this.P;
                Function0 onClick = (Function0) this.Q;
                y3.k_2 semantics = (y3.k_2) obj;
                y3.w_2 key = y3.s_2.s;
                // Sets the key to 1.0f, adds the description and registers a click action that
                // wraps onClick.
                key.a(semantics, 1.0f);
                y3.u_2.b(semantics, description);
                d2.g1_2 clickAction = new d2.g1_2(onClick, 0);
                semantics.d(y3.j_2.b, new y3.a_2(null, clickAction));
                return Unit.INSTANCE;
            case 15:
                m3_2 indicatorState = (m3_2) this.P;
                b1.d_2 scaleAnimation = (b1.d_2) this.Q;
                z2.c0_2 layer = (z2.c0_2) obj;
                float offset = indicatorState.d.i.g();
                // The layer height is the low 32 bits of Z read back as a float.
                float height = Float.intBitsToFloat((int) (layer.Z & 0xffffffffL));
                // NaN values or a zero height leave the layer unchanged, which avoids the division
                // below.
                if (!Float.isNaN(offset) && !Float.isNaN(height) && height != 0.0f) {
                    float scale = ((Number) scaleAnimation.d()).floatValue();
                    layer.e(d2.u1_2.d(layer, scale));
                    layer.f(d2.u1_2.e(layer, scale));
                    // The origin x is 0.5f and y is (offset + height) / height; offset 20 and
                    // height 40 give 1.5.
                    layer.k(z2.b0_2.h(0.5f, (offset + height) / height));
                }
                return Unit.INSTANCE;
            case 16:
                d8.d_2 handlerContext = (d8.d_2) this.P;
                c.i_2 block = (c.i_2) this.Q;
                Throwable cause2 = (Throwable) obj;
                // On completion, with or without a cause, block is removed from handlerContext.Q's
                // pending callbacks so it does not run later.
                handlerContext.Q.removeCallbacks(block);
                return Unit.INSTANCE;
            case 17:
                CoroutineScope scope3 = (CoroutineScope) this.P;
                m4_2 refreshState = (m4_2) this.Q;
                x2.u_2 node = (x2.u_2) obj;
                // DEFAULT dispatches the coroutine instead of running it inline as cases 1 and 5
                // do.
                BuildersKt.launch(scope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new w_2(node, refreshState, null, 12));
                return Unit.INSTANCE;
            case 18:
                g2.r2_2 scaleState = (g2.r2_2) this.P;
                g2.a1_2 offsetState = (g2.a1_2) this.Q;
                y2.d_2 delta = (y2.d_2) obj;
                float scaleValue = ((Number) scaleState.getValue()).floatValue();
                // A packed y2.d_2 long holds x in its high 32 bits and y in its low 32 bits as
                // float bits. The delta is scaled, so delta (2, 3) at scale 1.5 gives (3, 4.5).
                float x = Float.intBitsToFloat((int) (delta.a_3 >> 32)) * scaleValue;
                float y = Float.intBitsToFloat((int) (delta.a_3 & 0xffffffffL)) * scaleValue;
                // The state is written only when at least one coordinate differs, so an equal
                // value causes no write.
                if (Float.intBitsToFloat((int) (((y2.d_2) offsetState.getValue()).a_3 >> 32)) != x
                        || Float.intBitsToFloat((int) (((y2.d_2) offsetState.getValue()).a_3 & 0xffffffffL)) != y) {
                    offsetState.setValue(new y2.d_2((Float.floatToRawIntBits(y) & 0xffffffffL) | ((long) Float.floatToRawIntBits(x) << 32)));
                }
                return Unit.INSTANCE;
            case 19:
                z2.e0_2 shape = (z2.e0_2) this.P;
                w3_2 colorProducer = (w3_2) this.Q;
                w2.c_2 cacheScope = (w2.c_2) obj;
                // The outline is computed once from the cache scope's size and layout direction.
                // It is then captured with the colour producer in a kind 20 instance, so the draw
                // step uses this outline instead of computing it again.
                z2.b0_2 shapeOutline = shape.a(cacheScope.O.c(), cacheScope.O.getLayoutDirection(), cacheScope);
                q_2 drawOutline = new q_2(20, shapeOutline, colorProducer);
                return cacheScope.a(new a1.e_2(16, drawOutline));
            case 20:
                z2.b0_2 outlineToDraw = (z2.b0_2) this.P;
                w3_2 colorProducer2 = (w3_2) this.Q;
                // The colour is read from colorProducer.a() each time this draw step runs.
                z2.b0_2.l((b3.e_2) obj, outlineToDraw, colorProducer2.a());
                return Unit.INSTANCE;
            case 21:
                String description2 = (String) this.P;
                viewmodel.InputState inputState = (viewmodel.InputState) this.Q;
                y3.k_2 semantics2 = (y3.k_2) obj;
                y3.u_2.b(semantics2, description2);
                String value = (String) inputState.text.getValue();
                return Unit.INSTANCE;
            case 22:
                viewmodel.MainViewModel viewModel3 = (viewmodel.MainViewModel) this.P;
                Function0 onClose = (Function0) this.Q;
                k1.h_2 listScope = (k1.h_2) obj;
                // The first pass collects, across every space, the tabs whose status compares at
                // or above WORKING, and then sorts them with ActiveTabOrder(0).
                model.Snapshot snapshot = viewModel3.snapshot();
                Iterable spaces = snapshot.spaces;
                ArrayList active = new ArrayList<>();
                for (model.Space space : (Iterable<model.Space>) spaces) {
                    Iterable tabs = space.tabs;
                    ArrayList spaceActive = new ArrayList<>();
                    int position = 0;
                    for (Object tabObject : tabs) {
                        int nextPosition = position + 1;
                        // Indexed iteration guard: a negative position means the int counter has
                        // overflowed, and that throws.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        model.Tab tab = (model.Tab) tabObject;
                        model.Status status = snapshot.statusOf(tab.target.key());
                        model.ActiveTab activeTab = status.compareTo(model.Status.WORKING) >= 0
                                ? new model.ActiveTab(space.id, space.name, tab.id,
                                        tab.title.length() == 0 ? String.valueOf(nextPosition) : tab.title, status)
                                : null;
                        if (activeTab != null) {
                            spaceActive.add(activeTab);
                        }
                        position = nextPosition;
                    }
                    CollectionsKt.addAll(active, spaceActive);
                }
                List sortedActive = CollectionsKt.sortedWith(active, new model.ActiveTabOrder(0));
                // The active header and its items are emitted only when at least one tab
                // qualifies.
                if (!sortedActive.isEmpty()) {
                    k1.h_2.a(listScope, null, ui.TabListLambdas.activeHeader, 3);
                    DispatchFunction dispatchFunction = new DispatchFunction(22);
                    int size = sortedActive.size();
                    EventHandler keyFactory = new EventHandler(2, dispatchFunction, sortedActive);
                    ui.ActiveTabType contentType = new ui.ActiveTabType(0, sortedActive);
                    ui.ActiveTabItem itemContent = new ui.ActiveTabItem(sortedActive, viewModel3, onClose, 0);
                    // Adds one list item per sorted active tab, with keys from the EventHandler,
                    // types from ActiveTabType and content from ActiveTabItem.
                    listScope.b(size, keyFactory, contentType, new o2.c_2(802480018, itemContent, true));
                }
                // The second pass takes a fresh snapshot and lists every space sorted by v1_2.
                // Each space gets a header keyed "space.<id>", followed by its tabs keyed
                // "tab.<spaceId>.<tabId>".
                model.Snapshot snapshot2 = viewModel3.snapshot();
                for (model.Space space2 : (List<model.Space>) CollectionsKt.sortedWith(snapshot2.spaces, new v1_2(1, snapshot2))) {
                    String spaceKey = "space.".concat(space2.id);
                    c8.g_2 spaceHeader = new c8.g_2(1, space2);
                    k1.h_2.a(listScope, spaceKey, new o2.c_2(467288242, spaceHeader, true), 2);
                    Iterator tabIterator = space2.tabs.iterator();
                    int position2 = 0;
                    while (tabIterator.hasNext()) {
                        Object tabObject2 = tabIterator.next();
                        int nextPosition2 = position2 + 1;
                        if (position2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        model.Tab tab2 = (model.Tab) tabObject2;
                        String tabKey = "tab." + space2.id + "." + tab2.id;
                        // TabItem receives the 0-based position, while the fallback title above
                        // uses the 1-based one.
                        ui.TabItem tabItem = new ui.TabItem(tab2, viewModel3, space2, onClose, position2);
                        k1.h_2.a(listScope, tabKey, new o2.c_2(-1850080413, tabItem, true), 2);
                        position2 = nextPosition2;
                    }
                }
                return Unit.INSTANCE;
            case 23:
                viewmodel.MainViewModel viewModel2 = (viewmodel.MainViewModel) this.P;
                g2.a1_2 dialogVisible = (g2.a1_2) this.Q;
                model.PickResult pickResult = (model.PickResult) obj;
                // The dialog is hidden and the selection cleared before the pick is applied.
                dialogVisible.setValue(Boolean.FALSE);
                String session = pickResult.session;
                viewModel2.select(null);
                String host = pickResult.host;
                // A switch is queued only when host and session are both non-empty and the session
                // differs from the current one. pendingPane is set and a ReloadTask is launched in
                // every case.
                if (host.length() > 0 && session.length() > 0 && !session.equals(viewModel2.currentSession())) {
                    viewModel2.pendingSwitch = new Pair(host, session);
                }
                viewModel2.pendingPane = pickResult.pane;
                BuildersKt.launch(viewModel2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new viewmodel.ReloadTask(viewModel2, null, 0));
                return Unit.INSTANCE;
            case 24:
                androidx.lifecycle.v_2 lifecycle = (androidx.lifecycle.v_2) this.P;
                viewmodel.MainViewModel viewModel5 = (viewmodel.MainViewModel) this.Q;
                ui.LifecycleWatcher observer = new ui.LifecycleWatcher(0, viewModel5);
                // The observer is attached now, and the returned LifecycleDisposer holds the
                // lifecycle, the observer and the view model.
                lifecycle.a(observer);
                return new ui.LifecycleDisposer(lifecycle, observer, viewModel5, 0);
            case 25:
                viewmodel.SessionHost sessionHost = (viewmodel.SessionHost) this.P;
                viewmodel.MainViewModel viewModel6 = (viewmodel.MainViewModel) this.Q;
                // Replaces any listener already set on the session host.
                sessionHost.listener = new ui.ViewModelListener(viewModel6, 8);
                return new ui.ListenerDisposer(sessionHost, 0);
            case 26:
                viewmodel.MainViewModel viewModel4 = (viewmodel.MainViewModel) this.P;
                app.upload.PaneTarget paneTarget = (app.upload.PaneTarget) this.Q;
                String input = (String) obj;
                // One trailing carriage return is split off and sent as a separate byte 13 after
                // the text. With bracketed paste on, "ls\r" is written as ESC[200~ls ESC[201~
                // followed by CR, so the return falls outside the pasted block.
                boolean endsWith = input.endsWith("\r");
                String paneId = paneTarget.pane;
                String trimmed = StringsKt.removeSuffix(input, "\r");
                viewmodel.PaneSurface surface = (viewmodel.PaneSurface) viewModel4.surfaces.get(paneId);
                // If no surface is registered for the pane id, a core_not_on_screen message with
                // no arguments is shown and nothing is written.
                if (surface == null) {
                    Object[] noArgs = new Object[0];
                    viewModel4.showMessage(new viewmodel.UiMessage(R.string.core_not_on_screen, ArraysKt.toList(noArgs)));
                } else {
                    Charset charset = Charsets.UTF_8;
                    byte[] payload = trimmed.getBytes(charset);
                    // Assumes that every surface is a TerminalPane; any other PaneSurface type
                    // throws here.
                    ui.TerminalPane terminalPane = (ui.TerminalPane) surface;
                    TerminalEmulator emulator = terminalPane.terminalView.getEmulator();
                    // A null emulator skips the markers and the raw text is written.
                    if (emulator != null && emulator.isBracketedPasteMode()) {
                        // Wrap the text in bracketed paste markers.
                        byte[] pasteStart = "\u001b[200~".getBytes(charset);
                        byte[] started = ArraysKt.plus(pasteStart, payload);
                        byte[] pasteEnd = "\u001b[201~".getBytes(charset);
                        payload = ArraysKt.plus(started, pasteEnd);
                    }
                    terminalPane.write(payload);
                    if (endsWith) {
                        terminalPane.write(new byte[]{13});
                    }
                }
                return Unit.INSTANCE;
            case 27:
                ViewerHolder viewerHolder = (ViewerHolder) this.P;
                ui.ViewerBridge viewerBridge = (ui.ViewerBridge) this.Q;
                // Returns a kind 3 result that wraps the holder and bridge; the argument is not
                // used.
                return new b1.i0_2(3, viewerHolder, viewerBridge);
            case 28:
                Function1 onReviewChange = (Function1) this.P;
                Review review = (Review) this.Q;
                String comment = (String) obj;
                // Reports a copy of the review with the comment replaced; the null and mask 1 are
                // passed to copy as given.
                onReviewChange.invoke(Review.copy(review, null, comment, 1));
                return Unit.INSTANCE;
            default:
                ViewerHolder viewerHolder2 = (ViewerHolder) this.P;
                g2.a1_2 menuVisible = (g2.a1_2) this.Q;
                int intValue = (Integer) obj;
                // The menu is hidden first; if the WebView is null, nothing more happens.
                menuVisible.setValue(Boolean.FALSE);
                WebView webView = viewerHolder2.webView;
                if (webView != null) {
                    // The line number is concatenated into the script, so 42 runs
                    // window.hmob.scrollToLine(42). The result callback is null, so the return
                    // value is discarded.
                    webView.evaluateJavascript("window.hmob.scrollToLine(" + intValue + ")", null);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Alternate constructor with the selector last; the first argument is discarded.
     */
    public q_2(Object ignored, Object first, Object second, int kind) {
        this.O = kind;
        this.P = first;
        this.Q = second;
    }
}
