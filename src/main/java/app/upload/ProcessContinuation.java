package app.upload;

import app.core.SessionApi;

import java.util.List;

public final class ProcessContinuation extends j7.c_2 {
    public SessionApi api;
    public List items;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final HostManager manager;

    public ProcessContinuation(HostManager hostManager, j7.c_2 continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // On resume, sets label's high bit and calls refreshAgents again with this object as the
        // only argument.
        this.label |= Integer.MIN_VALUE;
        return this.manager.refreshAgents(this);
    }
}
