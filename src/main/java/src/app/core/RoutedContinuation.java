/*
 * Continuation for HostRepository.refreshHost, holding a config, an index, the last result and a
 * state word.
 */
package app.core;

import j7.c_2;

public final class RoutedContinuation extends c_2 {
    public ServerConfig config;
    public int index;
    public Object result;
    public int state;
    public final HostRepository owner;

    public RoutedContinuation(HostRepository owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Saves the result and sets the sign bit of state. It then re-enters refreshHost with null
        // and zero arguments plus this continuation.
        return this.owner.refreshHost(null, null, null, 0, this);
    }

}
