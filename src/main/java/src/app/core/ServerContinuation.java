/*
 * Continuation for HostClient.getState. q saves the result, sets the sign bit of state and
 * re-enters getState with itself.
 */
package app.core;

import j7.c_2;

public final class ServerContinuation extends c_2 {
    public Factory factory;
    public Object result;
    public int state;
    public final HostClient owner;

    public ServerContinuation(HostClient owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getState(this);
    }

}
