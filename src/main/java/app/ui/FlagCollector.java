package app.ui;

import app.sync.SyncController;
import d7.Unit;
import h7.Continuation;
import j7.SuspendLambda;

public final class FlagCollector extends SuspendLambda implements q7.e_2 {
    public boolean flag;
    public final SyncController source;

    public FlagCollector(SyncController syncStatus, Continuation continuation) {
        // Arity 2 means the lambda takes the flag value plus a continuation.
        super(2, continuation);
        this.source = syncStatus;
    }

    @Override
    public final Object f(Object value, Object continuation) {
        Boolean flagValue = (Boolean) value;
        // Each call builds a fresh collector carrying the flag and then runs q on it directly.
        // This instance is never mutated.
        FlagCollector collector = (FlagCollector) this.n((Continuation) continuation, flagValue);
        Unit result = Unit.a;
        collector.q(result);
        return result;
    }

    @Override
    public final Continuation n(Continuation continuation, Object value) {
        FlagCollector collector = new FlagCollector(this.source, continuation);
        collector.flag = (Boolean) value;
        return collector;
    }

    @Override
    public final Object q(Object result) {
        d7.a_2.e(result);
        // Only a false value clears busy. A true value does nothing.
        if (!this.flag) {
            this.source.clearBusy();
        }
        return Unit.a;
    }
}
