package d;

import app.callbacks.w_2;

import d7.y_2;

import f8.m_2;
import f8.r_2;

/**
 * Two no-argument callbacks chosen by O: mode 0 sets a callback's enabled flag, and mode 1 signals
 * a channel.
 */
public final class d_2 implements q7.a_2 {
    public final int O;
    public final Object Q;
    public final boolean P;

    public d_2(f_2 callback, boolean enabled) {
        O = 0;
        Q = callback;
        P = enabled;
    }

    @Override
    public final Object a() {
        switch (O) {
            case 0:
                {
                    w_2 callback = (f_2) Q;
                    // The flag is set before the listener runs, so the listener sees the new
                    // value.
                    callback.a = P;
                    r7.h_2 enabledChanged = callback.c;
                    if (enabledChanged != null) {
                        ((q7.a_2) enabledChanged).a();
                    }
                    return y_2.a;
                }
            default:
                {
                    y1.c_2 state = (y1.c_2) Q;
                    boolean shouldSend = P;
                    y_2 unit = y_2.a;
                    // Sends only when requested and when a channel exists; otherwise nothing
                    // happens.
                    if (shouldSend) {
                        m_2 channel = state.i();
                        if (channel != null) {
                            ((r_2) channel).q(unit);
                        }
                    }
                    return unit;
                }
        }
    }

    public d_2(boolean shouldSend, y1.c_2 state) {
        O = 1;
        P = shouldSend;
        Q = state;
    }
}
