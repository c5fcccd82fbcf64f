/*
 * Runnable that records a terminal session under an integer id in the RelayClient's terminal map.
 * It attaches the session at once only when the link is established and the session is confirmed;
 * otherwise the entry just waits in the map.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import java.util.HashMap;

public final class RegisterRequestTask implements Runnable {
    public final String agent;
    public final RelayClient connection;
    public final Function1 onFailure;
    public final Function1 onSuccess;
    public final int timeout;
    public final int owner;
    public final int retries;
    public final String key;

    public RegisterRequestTask(RelayClient relayClient, int i, String str, String str2, int i2, int i3, Function1 terminalCallback, Function1 terminalCallback2) {
        this.connection = relayClient;
        this.owner = i;
        this.key = str;
        this.agent = str2;
        this.timeout = i2;
        this.retries = i3;
        this.onSuccess = terminalCallback;
        this.onFailure = terminalCallback2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RelayClient relayClient = this.connection;
        HashMap map = relayClient.terminals;
        int i = this.owner;
        // put replaces any earlier entry with the same id, so registering an id twice keeps only
        // the latest key, agent, limits and callbacks.
        map.put(Integer.valueOf(i), new TerminalSession3(this.key, this.agent, this.timeout, this.retries, this.onSuccess, this.onFailure));
        if (relayClient.established && relayClient.session.confirmed) {
            relayClient.attachTerminal(i);
        }
    }
}
