/*
 * Receives bytes written by a local TerminalSession and forwards them to the pane's transport, or
 * into host.sessionOutput while that buffer is set. Resizes create the remote tab once and
 * afterwards only resize it, with host.pendingFlag telling the two cases apart.
 */
package app.ui2;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.core.TerminalOutput2;
import app.settings.AppSettings;
import com.termux.terminal.TerminalSession;

import java.io.ByteArrayOutputStream;

public final class SessionOutputSink implements TerminalSession.Sink {
    public final PaneTerminal host;

    public SessionOutputSink(PaneTerminal host) {
        this.host = host;
    }

    @Override
    public final void onInput(byte[] data, int off, int len) {
        Intrinsics.checkNotNullParameter(data, "data");
        PaneTerminal host = this.host;
        ByteArrayOutputStream buf = host.sessionOutput;
        if (buf != null) {
            // While buffering, nothing is sent and the mouse handler is not reset.
            buf.write(data, off, len);
            return;
        }
        TerminalScrollController mouseHandler = host.mouseHandler;
        if (mouseHandler != null) {
            mouseHandler.reset();
        }
        // Only the slice from off to off+len is copied out, so the transport never sees the rest
        // of data.
        host.transport.sendBytes(ArraysKt.copyOfRange(data, off, len + off));
    }

    @Override
    public final void onResize(int cols, int rows) {
        PaneTerminal host = this.host;
        TerminalOutput2 transport = host.transport;
        if (!host.pendingFlag) {
            host.pendingFlag = true;
            transport.createTab(host.paneName, cols, rows, host.settings.herdrSingleColumn.getValue(AppSettings.settingProperties[2]));
        } else {
            transport.resize(cols, rows);
        }
    }
}
