package app.ui2;

import android.content.Context;
import app.selbevik.herdrmobile.R;
import app.upload.HostManager;
import app.upload.ResText;

public final class SendTextAction implements q7.a_2 {

    public final String text;
    public final String path;
    public final q7.c_2 onSend;
    public final q7.a_2 onSent;
    public final c8.t_2 scope;
    public final g2.a1_2 errorState;
    public final g2.a1_2 wrapNewline;
    public final g2.a1_2 inputState;
    public final g2.a1_2 sendingState;
    public final HostManager navigator;
    public final Context context;

    public SendTextAction(String str, String str2, q7.c_2 onSend, q7.a_2 callback, c8.t_2 coroutineScope, g2.a1_2 ld, g2.a1_2 ld2, g2.a1_2 ld3, g2.a1_2 ld4, HostManager hostManager, Context context) {
        this.text = str;
        this.path = str2;
        this.onSend = onSend;
        this.onSent = callback;
        this.scope = coroutineScope;
        this.errorState = ld;
        this.wrapNewline = ld2;
        this.inputState = ld3;
        this.sendingState = ld4;
        this.navigator = hostManager;
        this.context = context;
    }

    @Override
    public final Object a() {
        String concat;
        String str = this.text;
        r7.j_2.e(str, "text");
        // Slash handling applies only to single-line text that starts with "/". Anything else is
        // sent unchanged.
        if (z7.o_2.e0(str, "/", false) && !z7.h_2.i0(str, '\n')) {
            if (z7.o_2.e0(str, "/", false)) {
                // concat becomes the text after the slash, cut at the first character g0.d_2.w
                // accepts. It is null when that part is empty, e.g. for "/" alone.
                String drop = z7.h_2.j0(1, str);
                int length = drop.length();
                int i = 0;
                while (true) {
                    if (i < length) {
                        if (g0.d_2.w(drop.charAt(i))) {
                            drop = drop.substring(0, i);
                            r7.j_2.d(drop, "substring(...)");
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                concat = drop.length() == 0 ? null : drop;
            } else {
                concat = null;
            }
            // The text is passed through z7.h_2.G0 with ' ' only when the first word contains no
            // further "/". A path-like "/usr/bin" stays as typed.
            if (concat != null && !z7.h_2.i0(concat, '/')) {
                str = z7.h_2.G0(str, ' ');
            }
        }
        // Payloads over 32 KiB are rejected.
        int length2 = str.getBytes(z7.a_2.a).length;
        g2.a1_2 mutableLiveData = this.errorState;
        if (length2 > 32768) {
            Object[] objArr = new Object[0];
            mutableLiveData.setValue(new ResText(R.string.compose_too_long, e7.l_2.o0(objArr)));
        } else {
            String str2 = this.path;
            q7.a_2 callback = this.onSent;
            g2.a1_2 mutableLiveData2 = this.wrapNewline;
            g2.a1_2 mutableLiveData3 = this.inputState;
            // With no path, the text is sent at once, followed by "\r" when wrapNewline is true.
            // The input is then cleared and onSent runs synchronously.
            if (str2 == null) {
                String str3 = str.concat(((Boolean) mutableLiveData2.getValue()).booleanValue() ? "\r" : "");
                this.onSend.h(str3);
                mutableLiveData3.setValue(new g4.w_2("", 0L, 6));
                callback.a();
            } else {
                g2.a1_2 mutableLiveData4 = this.sendingState;
                // The sending state is set to true before the task is launched. The task receives
                // the error, input and sending states along with onSent.
                mutableLiveData4.setValue(Boolean.TRUE);
                AgentPairingTask agentPairingTask = new AgentPairingTask(this.navigator, this.context, str2, str, callback, mutableLiveData2, mutableLiveData3, mutableLiveData, mutableLiveData4, null);
                c8.w_2.q(this.scope, null, agentPairingTask, 3);
            }
        }
        return d7.y_2.a;
    }
}
