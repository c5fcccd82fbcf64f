/*
 * Packs two unrelated callbacks into one Function2, chosen by the constructor that sets kind.
 * Built with a scope, invoke takes a target and an agent string, launches a HerdrActionCoroutine
 * in that scope and returns at once. Built with callbacks, invoke takes a composer as its first
 * argument and draws the jump sheet through AgentDialogsKt.renderJumpSheet. Either way the result
 * is Unit.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import animation.HerdrActionCoroutine;
import app.upload.HostManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner implements Function2 {

    /**
     * 0 means the scope constructor and 1 means the callback one; invoke treats any kind other
     * than 0 as the callback case.
     */
    public final int kind;
    public final HostManager host;
    /**
     * payload, second, third and fourth hold different types per kind, and invoke casts them back,
     * so a kind that does not match its fields fails with a ClassCastException.
     */
    public final Object payload;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunner(HostManager host, Function0 action, Function1 onJump, Function1 onLogin, Function0 onDismiss, int i) {
        this.kind = 1;
        this.host = host;
        this.payload = action;
        this.second = onJump;
        this.third = onLogin;
        this.fourth = onDismiss;
    }

    public ActionRunner(CoroutineScope scope, HostManager host, String label, g2.a1_2 jumpTypes, g2.a1_2 jumpTargets) {
        this.kind = 0;
        this.payload = scope;
        this.host = host;
        this.second = label;
        this.third = jumpTypes;
        this.fourth = jumpTargets;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.payload;
                String label = (String) this.second;
                g2.a1_2 jumpTypes = (g2.a1_2) this.third;
                g2.a1_2 jumpTargets = (g2.a1_2) this.fourth;

                String target = (String) p1;
                String agent = (String) p2;
                Intrinsics.checkNotNullParameter(target, "target");
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HerdrActionCoroutine(this.host, label, target, agent, jumpTypes, jumpTargets, null, 3));
                break;
            }
            default: {
                Function0 action = (Function0) this.payload;
                Function1 onJump = (Function1) this.second;
                Function1 onLogin = (Function1) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                g2.s_2 composer = (g2.s_2) p1;
                // This branch ignores p2; the changed value passed on comes from g2.b_2.x(1).
                int changed = g2.b_2.x(1);
                AgentDialogsKt.renderJumpSheet(this.host, action, onJump, onLogin, onDismiss, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
