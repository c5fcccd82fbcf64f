// Stand-in for the herdr host, written from the app's client code: the terminal WebSocket of a pane.
package stub.host;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One phone's live terminal on a pane ({@code /ws?session=...&cols=&rows=}). The pane's output goes
 * out as binary messages, first what the pane kept, then everything new. From the phone come
 * {@code {t:"i", d}} (input), {@code {t:"r", c, r}} (resize) and {@code {t:"s", u, n, r}} (scroll).
 * When the pane's process ends the phone gets {@code {t:"exit", reason}}.
 */
final class TerminalSocket extends WebSocketListener implements Pane.Listener {
    private final Herd herd;
    private final Pane pane;
    private final int cols;
    private final int rows;
    private volatile WebSocket socket;

    TerminalSocket(Herd herd, Pane pane, int cols, int rows) {
        this.herd = herd;
        this.pane = pane;
        this.cols = cols;
        this.rows = rows;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        socket = webSocket;
        pane.resize(cols, rows);
        herd.seen(pane);
        pane.attach(this);
    }

    @Override
    public void output(byte[] bytes) {
        WebSocket ws = socket;
        if (ws != null) {
            ws.send(ByteString.of(bytes));
        }
    }

    @Override
    public void exited(String reason) {
        WebSocket ws = socket;
        if (ws != null) {
            ws.send(Json.write(Json.map("t", "exit", "reason", reason)));
            ws.close(1000, null);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Map<String, Object> m = Json.parseObject(text);
        String t = Json.str(m, "t");
        if (t == null) {
            return;
        }
        try {
            switch (t) {
                case "i": {
                    String d = Json.str(m, "d");
                    if (d != null) {
                        pane.write(d.getBytes(StandardCharsets.UTF_8));
                        herd.seen(pane);
                    }
                    break;
                }
                case "r": {
                    Long c = Json.num(m, "c");
                    Long r = Json.num(m, "r");
                    if (c != null && r != null) {
                        pane.resize(c.intValue(), r.intValue());
                    }
                    break;
                }
                default:
                    // "s" (scroll) moves the TUI's own view in herdr; a plain pane has none to move.
                    break;
            }
        } catch (IOException e) {
            webSocket.send(Json.write(Json.map("t", "error", "m", e.getMessage())));
            webSocket.close(1000, null);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // The phone sends text only.
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        pane.detach(this);
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        pane.detach(this);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        pane.detach(this);
    }
}
