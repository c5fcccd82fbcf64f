/*
 * Adapter that exposes a TerminalOutput2 client as a TerminalOutput. Construction registers two
 * dispatch callbacks on the client and opens a non-flagged tab for the given session and size.
 * After that, sendBytes, resize and scroll forward to the client.
 */
package app.core;

import app.compose.DispatchLambda;
import app.ui2.TerminalCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SessionBridge implements TerminalOutput {
    public volatile boolean closed;
    public final TerminalOutput2 client;

    public SessionBridge(TerminalOutput2 client, String str, int i, int i2, TerminalCallback terminalCallback, TerminalCallback terminalCallback2) {
        Intrinsics.checkNotNullParameter(str, "session");
        this.client = client;
        client.detach(new DispatchLambda(8, this, terminalCallback));
        client.attach(new DispatchLambda(9, this, terminalCallback2));
        client.createTab(str, i, i2, false);
    }

    @Override // app.core.TerminalOutput
    public final void sendBytes(byte[] bArr) {
        client.sendBytes(bArr);
    }

    @Override // app.core.TerminalOutput
    public final void resize(int i, int i2) {
        client.resize(i, i2);
    }

    @Override // app.core.TerminalOutput
    public final void scroll(int i, boolean z) {
        // Scrolling always passes 3 as the client's first argument, ahead of the caller's amount
        // and flag.
        client.scroll(3, i, z);
    }

    @Override // app.core.TerminalOutput
    public final void close() {
        // close pauses the client once; any call made after the volatile flag is seen as set
        // returns early.
        if (this.closed) {
            return;
        }
        this.closed = true;
        client.pause();
    }
}
