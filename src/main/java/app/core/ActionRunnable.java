/*
 * Packs one of three deferred actions into a Runnable, chosen by kind, with up to four untyped
 * arguments that run() casts back to the types each branch needs. Kind 0 reacts to a failed relay
 * connection for the listener generation it was built for. Kind 1 calls e5.d0_2.i on a view and
 * then starts an animator. Every other kind runs the menu branch that the second constructor sets
 * up. Callers must put each argument in the slot and type its branch casts to, or run() throws
 * ClassCastException.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import common.ErrorMessages;
import kotlin.collections.EmptySet;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ActionRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always builds the default branch; the hover listener goes into fourth, so the slots do not
     * follow parameter order.
     */
    public ActionRunnable(i0.l_2 hoverListener, l.e_2 menuInfo, l.j_2 item, l.i_2 menu) {
        this.kind = 2;
        this.fourth = hoverListener;
        this.first = menuInfo;
        this.second = item;
        this.third = menu;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Integer status = (Integer) this.third;
                int generation = ((SessionSocketListener) this.first).generation;
                RelayClient relayClient = (RelayClient) this.second;
                // When the listener's generation differs from the client's, the failure is dropped
                // and nothing else happens.
                if (generation == relayClient.generation) {
                    // A status of 401 or 403 stops retrying; any other status, including null,
                    // schedules a retry carrying the exception's message.
                    if ((status == null || status.intValue() != 401) && (status == null || status.intValue() != 403)) {
                        relayClient.scheduleRetry(generation, ErrorMessages.messageOf((Exception) this.fourth));
                    } else {
                        // Sets the flags, resets the client, fails pending work with
                        // DisconnectedException and emits ReconnectMessage, in that order.
                        relayClient.confirmFailed = true;
                        relayClient.retryEnabled = false;
                        relayClient.reset();
                        relayClient.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                        relayClient.emit(ReconnectMessage.INSTANCE);
                    }
                }
                break;
            }
            case 1:
                // The animator in fourth starts only after this call returns.
                e5.d0_2.i((View) this.first, (e5.h0_2) this.second, (y1.j_2) this.third);
                ((ValueAnimator) this.fourth).start();
                break;
            default: {
                l.f_2 popup = (l.f_2) ((i0.l_2) this.fourth).P;
                l.j_2 item = (l.j_2) this.second;
                l.e_2 menuInfo = (l.e_2) this.first;
                if (menuInfo != null) {
                    // popup.n0 is true only while menuInfo.b.c(false) runs, then goes back to
                    // false; a null menuInfo skips this step.
                    popup.n0 = true;
                    menuInfo.b.c(false);
                    popup.n0 = false;
                }
                // The call on third happens only for an item that is both enabled and has a
                // submenu.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((l.i_2) this.third).p(item, null, 4);
                }
                break;
            }
        }
    }
}
