/*
 * Continuation for HostRepository.fetchAndStore, with slots for a config, a store, an index, the
 * last result and a state word.
 */
package app.core;

import j7.c_2;

public final class ServerStatusContinuation extends c_2 {
    public ServerConfig config;
    public SessionApi store;
    public int index;
    public Object result;
    public int state;
    public final HostRepository owner;

    public ServerStatusContinuation(HostRepository owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Records the result and sets the sign bit of state. It then re-enters the static
        // fetchAndStore with the owner, null, 0 and this continuation.
        return HostRepository.fetchAndStore(this.owner, null, 0, this);
    }

}
