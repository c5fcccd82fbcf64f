/*
 * Packs one of several UI callbacks into a single Function0 whose behaviour is picked by kind,
 * with its inputs held in six untyped slots. Each typed constructor fixes kind and spreads its
 * arguments over the slots in its own order, and invoke casts them back in that same order, so
 * what a slot holds depends on kind. Kind 0 reads the current WebView selection, 1 validates
 * manual pairing input, 2 starts a workspace task, 3 opens a pane or launches a model task, 4
 * hides a view and launches a pending action, and any other kind refreshes a saveable state
 * holder.
 */
package app.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.util.AddressUtils;
import app.compose.LaunchBlocks;
import animation.WorkspaceTask;
import b3.RegistryEntryImpl;
import app.core.AgentInfo;
import app.core.TabNode;
import app.core.WorkspaceNode;
import app.upload.HostManager;
import app.upload.ResText;
import app.upload.SplitRatioSaver;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import app.capture.ActionLambda;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import g2.MutableStateHolder;
import g2.StateHolder;
import p2.RegistryEntry;
import p2.SaveableEntryHolder;
import p2.StateRegistry;
import p2.StateSaver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CallbackAction implements Function0 {
    /**
     * Chooses the branch in invoke. The typed constructors set 1 to 4; kind 0 and the holder
     * branch can only come from the seven-argument constructor, and any value outside 0 to 4 falls
     * to the holder branch.
     */
    public final int kind;
    /**
     * The slots have no fixed type: first is the CoroutineScope for kinds 2 and 4, the HostManager
     * for kind 1 and the pane key for kind 3.
     */
    public final Object first;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object third;
    public final Object second;

    /**
     * Builds kind 4, with the scope in first, the state in second, the context in third, the
     * visibility state in fourth, the manager in fifth and the pending action in sixth, as the
     * kind 4 branch reads them.
     */
    public CallbackAction(Context context, HostManager manager, CoroutineScope scope, PendingAction action, HostRepositoryState state, MutableStateHolder visible) {
        kind = 4;
        first = scope;
        fourth = visible;
        fifth = manager;
        sixth = action;
        third = context;
        second = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    WebViewHolder holder = (WebViewHolder) first;
                    HostRepositoryState state = (HostRepositoryState) second;
                    Context context = (Context) third;
                    MutableStateHolder firstState = (MutableStateHolder) fourth;
                    MutableStateHolder secondState = (MutableStateHolder) fifth;
                    MutableStateHolder thirdState = (MutableStateHolder) sixth;
                    // The selection handler is built before the WebView check, so the no-WebView
                    // path and the script path both deliver to the same object.
                    ActionLambda onSelection = new ActionLambda(state, context, firstState, secondState, thirdState);
                    WebView webView = holder.webView;
                    // Without a WebView the handler gets null at once, so it still receives a call
                    // before any page exists.
                    if (webView == null) {
                        onSelection.accept(null);
                    } else {
                        // A new flag is made on each invocation and shared, through the one
                        // CallbackGroup, by the script result and the delayed post.
                        Ref.BooleanRef flag = new Ref.BooleanRef();
                        CallbackGroup selectionCallback = new CallbackGroup(8, flag, onSelection);
                        // evaluateJavascript delivers its result later on the main thread, so this
                        // branch returns before the selection arrives.
                        webView.evaluateJavascript("JSON.stringify(window.hmob.currentSelection())", new ValueCallbackAdapter(selectionCallback, 1));
                        // The same callback is also scheduled after 400 ms.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.lifecycle.e0_2(10, selectionCallback), 400L);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    HostManager manager = (HostManager) first;
                    Function0 onDone = (Function0) second;
                    StateHolder hostState = (MutableStateHolder) fourth;
                    StateHolder portState = (MutableStateHolder) fifth;
                    StateHolder codeState = (MutableStateHolder) sixth;
                    StateHolder nameState = (MutableStateHolder) third;
                    String hostInput = (String) hostState.getValue();
                    // A port that is not a number, such as "80a" or an empty field, becomes 0,
                    // which the range check below rejects.
                    Integer parsedPort = StringsKt.toIntOrNull((String) portState.getValue());
                    int port;
                    if (parsedPort != null) {
                        port = parsedPort;
                    } else {
                        port = 0;
                    }
                    String code = (String) codeState.getValue();
                    String name = (String) nameState.getValue();
                    // Only the host is trimmed. The code is checked only for being blank, and the
                    // name is passed on as typed.
                    String host = StringsKt.trim(hostInput).toString();
                    // Ports must lie in 1..65535: "22" passes, while "0" or "65536" fails and
                    // shows the invalid-input message instead of starting the save coroutine.
                    if (AddressUtils.isValidHost(host) && 1 <= port && port < 65536 && !StringsKt.isBlank(code)) {
                        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitRatioSaver(manager, host, port, code, name));
                    } else {
                        Object[] os = new Object[0];
                        manager.showMessage(new ResText(app.selbevik.herdrmobile.R.string.pair_manual_invalid, ArraysKt.asList(os)));
                    }
                    // onDone runs on both paths. After a valid input it runs as soon as the launch
                    // is queued, not after the coroutine finishes.
                    onDone.invoke();
                    break;
                }
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    HostManager manager = (HostManager) second;
                    TabNode tab = (TabNode) third;
                    WorkspaceNode workspace = (WorkspaceNode) fifth;
                    Function0 onDone = (Function0) sixth;
                    MutableStateHolder state = (MutableStateHolder) fourth;
                    // Everything the task needs goes into one WorkspaceTask, and invoke returns as
                    // soon as that task is scheduled.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkspaceTask(manager, tab, workspace, onDone, state, null));
                    break;
                }
            case 3:
                {
                    String paneKey = (String) first;
                    HostManager manager = (HostManager) fourth;
                    AgentInfo agent = (AgentInfo) fifth;
                    CoroutineScope scope = (CoroutineScope) sixth;
                    HostRepositoryState state = (HostRepositoryState) second;
                    Context context = (Context) third;
                    // paneKey only chooses the branch; the target comes from agent.pane, so a pane
                    // "ab" navigates to "pane:ab".
                    if (paneKey != null) {
                        String pane = agent.pane;
                        manager.navigate("pane:".concat(pane));
                    } else {
                        String modelUrl = agent.modelUrl;
                        // With no pane key and no model URL, this kind does nothing.
                        if (modelUrl != null) {
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlocks(manager, modelUrl, state, context, null, 8));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CoroutineScope scope = (CoroutineScope) first;
                    MutableStateHolder visible = (MutableStateHolder) fourth;
                    HostManager manager = (HostManager) fifth;
                    PendingAction action = (PendingAction) sixth;
                    Context context = (Context) third;
                    HostRepositoryState state = (HostRepositoryState) second;
                    // The visibility state is set to false before the launch, so the view hides
                    // whatever the task later does.
                    visible.setValue(Boolean.FALSE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlocks(manager, action, context, state, null, 9));
                    break;
                }
            default:
                {
                    SaveableEntryHolder holder = (SaveableEntryHolder) first;
                    StateSaver saver = (StateSaver) second;
                    StateRegistry registry = (StateRegistry) third;
                    String key = (String) fourth;
                    Object[] inputs = (Object[]) sixth;
                    StateRegistry currentRegistry = holder.registry;
                    // changed ends as 1 if the key differs and otherwise copies registryChanged.
                    // For example, the same key with a new registry gives 1, and the same key with
                    // the same registry gives 0.
                    int changed = 1;
                    int registryChanged;
                    if (currentRegistry != registry) {
                        holder.registry = registry;
                        registryChanged = 1;
                    } else {
                        registryChanged = 0;
                    }
                    if (!Intrinsics.areEqual(holder.key, key)) {
                        holder.key = key;
                    } else {
                        changed = registryChanged;
                    }
                    // Saver, value and inputs are refreshed on every call, whether or not anything
                    // else changed.
                    holder.saver = saver;
                    holder.value = fifth;
                    holder.inputs = inputs;
                    RegistryEntry entry = holder.entry;
                    // Re-register only when the registry or the key changed.
                    if (entry != null && changed != 0) {
                        ((RegistryEntryImpl) entry).unregister();
                        // entry is cleared after unregistering and before register() runs, so the
                        // holder never keeps the stale entry. A holder that has no entry yet is
                        // not registered here.
                        holder.entry = null;
                        holder.register();
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 2, with the scope in first, the manager in second, the tab in third, the state
     * in fourth, the workspace in fifth and the callback in sixth.
     */
    public CallbackAction(TabNode tab, WorkspaceNode workspace, HostManager manager, CoroutineScope scope, MutableStateHolder state, Function0 callback) {
        kind = 2;
        first = scope;
        second = manager;
        third = tab;
        fifth = workspace;
        sixth = callback;
        fourth = state;
    }

    /**
     * Builds kind 1; the name state goes to third, while the host, port and code states go to
     * fourth, fifth and sixth.
     */
    public CallbackAction(HostManager manager, Function0 callback, MutableStateHolder hostState, MutableStateHolder portState, MutableStateHolder codeState, MutableStateHolder nameState) {
        kind = 1;
        first = manager;
        second = callback;
        fourth = hostState;
        fifth = portState;
        sixth = codeState;
        third = nameState;
    }

    /**
     * General constructor for any kind, and the only way to build kind 0 and the holder branch;
     * the arguments land in the slots in the order of their names.
     */
    public CallbackAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Builds kind 3; the pane key in first only decides, in invoke, between navigating and
     * launching.
     */
    public CallbackAction(String paneKey, HostManager manager, AgentInfo agent, CoroutineScope scope, HostRepositoryState state, Context context) {
        kind = 3;
        first = paneKey;
        fourth = manager;
        fifth = agent;
        sixth = scope;
        second = state;
        third = context;
    }
}
