/*
 * Holds one session backend and hands it out through channel. The no-argument constructor makes
 * kind 0 with a DemoSessionBackend, and the ServerConfig constructor makes kind 1 with a
 * HostClient built from that config. channel casts the backend to the type matching kind.
 */
package app.upload;

import app.core.DemoSessionBackend;
import app.core.HostClient;
import app.core.ManagedSession;
import app.core.ServerConfig;
import app.core.SessionApi;

public final class SourceFactory implements ManagedSession {
    public final int kind;
    public final SessionApi provider;

    public SourceFactory() {
        this.kind = 0;
        this.provider = new DemoSessionBackend();
    }

    @Override
    public final SessionApi channel() {
        switch (this.kind) {
            case 0:
                return (DemoSessionBackend) this.provider;
            default:
                return (HostClient) this.provider;
        }
    }

    public SourceFactory(ServerConfig config) {
        this.kind = 1;
        this.provider = new HostClient(config);
    }
}
