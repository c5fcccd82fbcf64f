package app.ui2;

import animation.HerdrActionCoroutine;
import app.upload.HostManager;

/**
 * The constructor picks one of two behaviours. Kind 0 launches a HerdrActionCoroutine in the given
 * scope for a target and agent pair, and kind 1 renders the jump sheet. The trailing int of the
 * first constructor is not stored.
 */
public final class ActionRunner implements q7.e_2 {

    public final int kind;
    public final HostManager host;
    public final Object payload;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunner(HostManager host, q7.a_2 action, q7.c_2 onJump, q7.c_2 onLogin, q7.a_2 onDismiss, int i) {
        this.kind = 1;
        this.host = host;
        this.payload = action;
        this.second = onJump;
        this.third = onLogin;
        this.fourth = onDismiss;
    }

    public ActionRunner(c8.t_2 scope, HostManager host, String label, g2.a1_2 jumpTypes, g2.a1_2 jumpTargets) {
        this.kind = 0;
        this.payload = scope;
        this.host = host;
        this.second = label;
        this.third = jumpTypes;
        this.fourth = jumpTargets;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                c8.t_2 scope = (c8.t_2) this.payload;
                String label = (String) this.second;
                g2.a1_2 jumpTypes = (g2.a1_2) this.third;
                g2.a1_2 jumpTargets = (g2.a1_2) this.fourth;

                // For kind 0, p1 is the target and p2 the agent. Only the target goes through the
                // check, and the agent is passed on as received.
                String target = (String) p1;
                String agent = (String) p2;
                r7.j_2.e(target, "target");
                c8.w_2.q(scope, null, new HerdrActionCoroutine(this.host, label, target, agent, jumpTypes, jumpTargets, null, 3), 3);
                break;
            }
            default: {
                q7.a_2 action = (q7.a_2) this.payload;
                q7.c_2 onJump = (q7.c_2) this.second;
                q7.c_2 onLogin = (q7.c_2) this.third;
                q7.a_2 onDismiss = (q7.a_2) this.fourth;
                g2.s_2 composer = (g2.s_2) p1;
                // For kind 1, p1 is the composer and p2 is not used.
                int changed = g2.b_2.x(1);
                AgentDialogsKt.renderJumpSheet(this.host, action, onJump, onLogin, onDismiss, composer, changed);
                break;
            }
        }
        return d7.y_2.a;
    }
}
