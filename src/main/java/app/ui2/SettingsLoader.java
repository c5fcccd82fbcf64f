/*
 * Runs one of two coroutine bodies chosen by label. With label 0, if a DoneState is held and the
 * loading holder reads false, it sets that holder to true and stores in the connected holder
 * whether AgentDialogsKt.openAttachment returned false. With label 1 it launches two child
 * coroutines, both given the same session object, in the scope it was created with. invoke does
 * not run the receiver: it makes a copy through create and runs that copy's invokeSuspend.
 */
package app.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;

import app.upload.DoneState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int label;
    public final Object loading;
    /**
     * Not final because the label 1 copy made by create stores the CoroutineScope here after
     * construction; for label 0 it holds the DoneState or null.
     */
    public Object payload;
    public final Object context;
    public final Object connected;

    public SettingsLoader(DoneState doneState, Context context, g2.a1_2 loading, g2.a1_2 connected, Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.payload = doneState;
        this.context = context;
        this.loading = loading;
        this.connected = connected;
    }

    /**
     * label 1: payload stays null until create stores the scope in the copy it makes.
     */
    public SettingsLoader(k3.y_2 session, p1.o0_2 stateHolder, a2.b3_2 controller, Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.context = session;
        this.loading = stateHolder;
        this.connected = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                // The copy gets the scope and continuation; invokeSuspend's result is dropped and
                // Unit returned, for both labels.
                SettingsLoader settingsLoader = (SettingsLoader) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                settingsLoader.invokeSuspend(unit);
                return unit;
            default:
                SettingsLoader settingsLoader2 = (SettingsLoader) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                settingsLoader2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                // The scope argument is not kept for label 0; the copy carries the same DoneState,
                // context and both holders.
                return new SettingsLoader((DoneState) this.payload, (Context) this.context, (g2.a1_2) this.loading, (g2.a1_2) this.connected, continuation);
            default:
                SettingsLoader settingsLoader = new SettingsLoader((k3.y_2) this.context, (p1.o0_2) this.loading, (a2.b3_2) this.connected, continuation);
                settingsLoader.payload = obj;
                return settingsLoader;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                g2.a1_2 handled = (g2.a1_2) this.loading;
                // A failed resume value is rethrown before either holder is read or written.
                ResultKt.throwOnFailure(obj);
                DoneState doneState = (DoneState) this.payload;
                // Opens the finished file only once and records whether opening failed.
                if (doneState != null && !((Boolean) handled.getValue()).booleanValue()) {
                    handled.setValue(Boolean.TRUE);
                    ((g2.a1_2) this.connected).setValue(true ^ AgentDialogsKt.openAttachment((Context) this.context, doneState.file));
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.payload;
                // UNDISPATCHED runs each child on the current thread up to its first suspension,
                // so both have begun, in this order, before invokeSuspend returns.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new p1.v_2((k3.y_2) this.context, (p1.o0_2) this.loading, null, 0));
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new a2.w_2((k3.y_2) this.context, (a2.b3_2) this.connected, null, 24));
                break;
        }
        return Unit.INSTANCE;
    }
}
