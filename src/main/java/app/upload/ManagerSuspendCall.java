package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerSuspendCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final HostManager manager;

    public ManagerSuspendCall(HostManager hostManager, Continuation continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, sets label's high bit and re-enters focusTab with this object, passing the
        // arguments as null.
        this.label |= Integer.MIN_VALUE;
        return this.manager.focusTab(null, null, this);
    }
}
