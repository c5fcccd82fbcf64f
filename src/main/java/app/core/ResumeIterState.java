/*
 * Continuation state for a suspended RemoteHostApi.sendText call. Between suspension points it
 * keeps a name, an item list, a text, an iterator, an index, the resumed result and the label.
 */
package app.core;

import coroutines.Continuation;
import java.util.Iterator;
import java.util.List;

public final class ResumeIterState extends Continuation {
    public String name;
    public List items;
    public String text;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final RemoteHostApi api;

    public ResumeIterState(RemoteHostApi remoteHostApi, Continuation continuation) {
        super(continuation);
        this.api = remoteHostApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls sendText again with null arguments and this object once the sign bit of label is
        // set.
        return this.api.sendText(null, null, this);
    }
}
