package app.ui2;

import android.content.Context;

import app.upload.DoneState;

/**
 * One class with two coroutine bodies, chosen by label. Label 0 opens a finished file, and label 1
 * starts two child jobs.
 */
public final class SettingsLoader extends j7.i_2 implements q7.e_2 {
    public final int label;
    public final Object loading;
    public Object payload;
    public final Object context;
    public final Object connected;

    /**
     * label 0: loading holds the "already handled" flag and connected receives the failure flag.
     */
    public SettingsLoader(DoneState doneState, Context context, g2.a1_2 loading, g2.a1_2 connected, h7.c_2 continuation) {
        super(2, continuation);
        this.label = 0;
        this.payload = doneState;
        this.context = context;
        this.loading = loading;
        this.connected = connected;
    }

    /**
     * label 1: payload stays null until n stores the scope in the copy it makes.
     */
    public SettingsLoader(k3.y_2 session, p1.o0_2 stateHolder, a2.b3_2 controller, h7.c_2 continuation) {
        super(2, continuation);
        this.label = 1;
        this.context = session;
        this.loading = stateHolder;
        this.connected = controller;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                SettingsLoader settingsLoader = (SettingsLoader) n((h7.c_2) obj2, (c8.t_2) obj);
                d7.y_2 unit = d7.y_2.a;
                settingsLoader.q(unit);
                return unit;
            default:
                SettingsLoader settingsLoader2 = (SettingsLoader) n((h7.c_2) obj2, (c8.t_2) obj);
                d7.y_2 unit2 = d7.y_2.a;
                settingsLoader2.q(unit2);
                return unit2;
        }
    }

    @Override
    public final h7.c_2 n(h7.c_2 continuation, Object obj) {
        switch (this.label) {
            case 0:
                // This copy ignores obj and carries over the DoneState payload.
                return new SettingsLoader((DoneState) this.payload, (Context) this.context, (g2.a1_2) this.loading, (g2.a1_2) this.connected, continuation);
            default:
                SettingsLoader settingsLoader = new SettingsLoader((k3.y_2) this.context, (p1.o0_2) this.loading, (a2.b3_2) this.connected, continuation);
                settingsLoader.payload = obj;
                return settingsLoader;
        }
    }

    @Override
    public final Object q(Object obj) {
        switch (this.label) {
            case 0:
                g2.a1_2 handled = (g2.a1_2) this.loading;
                d7.a_2.e(obj);
                DoneState doneState = (DoneState) this.payload;
                // Opens the finished file only once and records whether opening failed.
                if (doneState != null && !((Boolean) handled.getValue()).booleanValue()) {
                    // Marked handled before the open attempt, so a failed open is not retried on a
                    // later run.
                    handled.setValue(Boolean.TRUE);
                    ((g2.a1_2) this.connected).setValue(true ^ AgentDialogsKt.openAttachment((Context) this.context, doneState.file));
                }
                break;
            default:
                d7.a_2.e(obj);
                c8.t_2 coroutineScope = (c8.t_2) this.payload;
                // Both jobs are launched in the scope stored as payload, and neither waits for the
                // other.
                c8.w_2.q(coroutineScope, null, new p1.v_2((k3.y_2) this.context, (p1.o0_2) this.loading, null, 0), 1);
                c8.w_2.q(coroutineScope, null, new a2.w_2((k3.y_2) this.context, (a2.b3_2) this.connected, null, 24), 1);
                break;
        }
        return d7.y_2.a;
    }
}
