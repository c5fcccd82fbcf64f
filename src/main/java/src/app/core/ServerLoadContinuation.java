/*
 * Continuation for HostClient.getStateFor. q stores the result, sets the sign bit of state and
 * calls getStateFor again with a null first argument and itself.
 */
package app.core;

import j7.c_2;

public final class ServerLoadContinuation extends c_2 {
    public Factory factory;
    public Object result;
    public int state;
    public final HostClient owner;

    public ServerLoadContinuation(HostClient owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getStateFor(null, this);
    }

}
