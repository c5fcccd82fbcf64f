/*
 * Keeps the locals of AgentDialogsKt.refreshOutputs alive across a suspension so that the call can
 * resume.
 */
package app.ui2;

import android.content.Context;

import app.core.AgentInfo;
import app.core.SessionApi;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int flags;
    public Context context;
    public AgentInfo pendingResult;
    public q2.t_2 state;
    public q2.t_2 otherState;
    public Iterator iterator;
    public Object lastValue;
    public SessionApi settings;

    @Override
    public final Object invokeSuspend(Object p1) {
        this.lastValue = p1;
        // Sets the sign bit of flags, then re-enters refreshOutputs with null arguments and this
        // object as the continuation, so the call picks up from the saved fields.
        this.flags |= Integer.MIN_VALUE;
        return AgentDialogsKt.refreshOutputs(null, null, null, null, this);
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
