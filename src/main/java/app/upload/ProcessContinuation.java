/*
 * Suspension record for HostManager.refreshAgents. Its fields carry the api, item list, count and
 * index between suspensions, and invokeSuspend stores the resumed value, sets label's sign bit and
 * re-enters refreshAgents with this object.
 */
package app.upload;

import app.core.SessionApi;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public SessionApi api;
    public List items;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final HostManager manager;

    public ProcessContinuation(HostManager hostManager, Continuation continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.refreshAgents(this);
    }
}
