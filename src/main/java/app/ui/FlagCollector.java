/*
 * A two-argument suspend lambda that reacts to Boolean values. Each value produces a fresh
 * collector through create, and that collector calls clearBusy on the shared SyncController when
 * the value is false. A true value leaves the controller untouched.
 */
package app.ui;

import app.sync.SyncController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;
    public final SyncController source;

    public FlagCollector(SyncController syncStatus, Continuation continuation) {
        super(2, continuation);
        this.source = syncStatus;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flagValue = (Boolean) value;
        // Each call builds a fresh collector carrying the flag and then runs invokeSuspend on it directly.
        // This instance is never mutated.
        FlagCollector collector = (FlagCollector) this.create(flagValue, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        collector.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FlagCollector collector = new FlagCollector(this.source, continuation);
        // The value must be a Boolean, because a null or any other type fails this unboxing cast.
        collector.flag = (Boolean) value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows only when result holds a failure, and invoke always passes Unit.
        ResultKt.throwOnFailure(result);
        if (!this.flag) {
            this.source.clearBusy();
        }
        return Unit.INSTANCE;
    }
}
