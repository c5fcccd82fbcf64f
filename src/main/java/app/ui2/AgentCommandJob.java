/*
 * Runs one of two agent side effects as a coroutine body, chosen by the kind field. Each
 * constructor fixes the kind and fills the three untyped slots with the objects that body casts
 * them back to. invoke builds a fresh copy through create and runs invokeSuspend once with Unit;
 * neither body suspends before returning. Kind 0 reads the transport, selected host uid and host
 * features from HostManager, then either launches a CommandLoadJob in the given scope or marks the
 * registry loaded. Kind 1 consumes HostManager's pending new-agent flag, opening the new-agent
 * pane or showing a toast.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;

import java.util.List;

import app.selbevik.herdrmobile.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import jobs.CommandLoadJob;
import app.core.HostState;
import app.core.ServerConfig;
import app.core.SessionApi;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import app.upload.HostManager;

/**
 * Coroutine body for two agent side effects: kind 0 starts loading the slash
 * commands, kind 1 handles a pending new-agent request.
 */
public final class AgentCommandJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the command-loading body and 1 the new-agent body; create and invokeSuspend treat
     * any value other than 0 as kind 1.
     */
    public final int kind;
    public final HostManager hostManager;
    public final boolean enabled;
    /**
     * For kind 0 these three slots hold the registry, the launch scope and the name filter; for
     * kind 1 they hold the toast host, the context and the pane state. The casts in create and
     * invokeSuspend rely on this pairing.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Kind-1 constructor, told apart from the kind-0 one by its parameter order.
     */
    public AgentCommandJob(HostManager hostManager, boolean enabled, ToastHost toastHost, Context context, MutableState paneState, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.hostManager = hostManager;
        this.enabled = enabled;
        this.primary = toastHost;
        this.secondary = context;
        this.tertiary = paneState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Both branches do the same thing: a new instance bound to the caller's
                // continuation runs the body once, and Unit is returned.
                AgentCommandJob agentCommandJob = (AgentCommandJob) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                agentCommandJob.invokeSuspend(unit);
                return unit;
            default:
                AgentCommandJob agentCommandJob2 = (AgentCommandJob) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                agentCommandJob2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each kind rebuilds through its own constructor, so the slots keep the types the
                // body casts them to.
                return new AgentCommandJob(this.enabled, (SlashCommandRegistry) this.primary, (CoroutineScope) this.secondary, this.hostManager, (String) this.tertiary, continuation);
            default:
                return new AgentCommandJob(this.hostManager, this.enabled, (ToastHost) this.primary, (Context) this.secondary, (MutableState) this.tertiary, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                if (this.enabled) {
                    SlashCommandRegistry slashCommandRegistry = (SlashCommandRegistry) this.primary;
                    CoroutineScope coroutineScope = (CoroutineScope) this.secondary;
                    HostManager manager = this.hostManager;
                    SessionApi api = manager.resolveTransport();
                    ServerConfig selectedHost = manager.getSelectedHost();
                    // When no host is selected the uid is null, and a null uid passes the skip-set
                    // check below.
                    String str = selectedHost != null ? selectedHost.uid : null;
                    HostState board = manager.getBoard();
                    // Without a board the feature list is null, and the check below then treats
                    // commands as supported.
                    List features = board != null ? board.features : null;
                    String nameFilter = (String) this.tertiary;
                    // Loads at most once; gives up when there is no transport or name, the host
                    // lists features without "commands", or the host is one of the skipped ones.
                    if (!slashCommandRegistry.loaded && !slashCommandRegistry.loading) {
                        if (api != null && nameFilter != null && nameFilter.length() != 0
                                && (features != null ? features.contains("commands") : true)
                                && (str == null || !SlashCommandRegistry.sharedSet.contains(str))) {
                            // loading is set before the launch, so a rerun of this body while
                            // CommandLoadJob is still running fails the loaded/loading guard and
                            // launches nothing more.
                            slashCommandRegistry.loading = true;
                            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommandLoadJob(slashCommandRegistry, api, nameFilter, str, null));
                        } else {
                            // Any failed precondition marks the registry loaded, so later runs do
                            // nothing while loaded stays true, even after a transport or name
                            // becomes available.
                            slashCommandRegistry.loaded = true;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                HostManager hostManager2 = this.hostManager;
                // Nothing happens unless a new agent is pending.
                if (((Boolean) hostManager2.newAgentPending.getValue()).booleanValue()) {
                    // With enabled false and no board yet, the flag stays pending, so a later run
                    // can decide once the features are known.
                    HostState hostState = hostManager2.getBoard();
                    // When enabled, the flag is consumed and the pane switches to the new-agent
                    // screen without any feature check.
                    if (this.enabled) {
                        hostManager2.setNewAgentPending(false);
                        ((MutableState) this.tertiary).setValue(ScreenMode.NEW_AGENT);
                    } else if (hostState != null) {
                        List list = hostState.features;
                        // For example, features containing "agent.new" leave everything unchanged,
                        // while a null list or one without it clears the flag, ends the session
                        // and shows the outdated toast.
                        if (list == null || !list.contains("agent.new")) {
                            hostManager2.setNewAgentPending(false);
                            hostManager2.sessionActive = false;
                            ToastHost toastHost = (ToastHost) this.primary;
                            String string = ((Context) this.secondary).getString(R.string.new_agent_outdated);
                            toastHost.show(string);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public AgentCommandJob(boolean enabled, SlashCommandRegistry registry, CoroutineScope scope, HostManager hostManager, String nameFilter, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.enabled = enabled;
        this.primary = registry;
        this.secondary = scope;
        this.hostManager = hostManager;
        this.tertiary = nameFilter;
    }
}
