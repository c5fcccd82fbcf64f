package app.core;

import app.compose.SwitchLambda;
import app.events.EventSink;
import app.json.JsonFields;
import app.util.ExceptionUtils;
import kotlinx.serialization.json.JsonObject;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Listens to the terminal WebSocket of one connection (one generation) of a {@link TerminalSession2},
 * the terminal kind of SessionSocketListener. Events of a socket whose generation is no longer
 * current are ignored.
 */
public final class TerminalSocketListener extends WebSocketListener {
    public final TerminalSession2 session;
    public final int generation;

    public TerminalSocketListener(TerminalSession2 session, int generation) {
        this.session = session;
        this.generation = generation;
    }

    /** Resets the retry state, reports the connection, and sends the last known size again. */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        synchronized (session.lock) {
            if (generation != session.generation) {
                return;
            }
            session.retryCount = 0;
            session.backoffMillis = 500L;
        }
        session.dispatch(Scroller.INSTANCE);
        kotlin.Pair size = session.size;
        if (size != null) {
            session.resize(((Number) size.getFirst()).intValue(), ((Number) size.getSecond()).intValue());
        }
    }

    /** The terminal's output: posted to the main thread. */
    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        if (isCurrent()) {
            EventSink.post(new SwitchLambda(10, session, bytes.toByteArray()));
        }
    }

    /** Control messages: "exit" ends the session, "error" gives up; both stop the reconnects. */
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        if (!isCurrent()) {
            return;
        }
        JsonObject json = Json.parseObject(text);
        if (json == null) {
            return;
        }
        String type = JsonFields.getString(json, "t");
        if ("exit".equals(type)) {
            synchronized (session.lock) {
                session.connected = false;
            }
            session.dispatch(new SessionExited(JsonFields.getString(json, "reason")));
        } else if ("error".equals(type)) {
            synchronized (session.lock) {
                session.connected = false;
            }
            String message = JsonFields.getString(json, "m");
            session.dispatch(new GivenUp(message != null ? message : "The host reported an error"));
        }
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        if (isCurrent()) {
            TerminalSession2.reconnectWithBackoff(session, "closed (" + code + ")");
        }
    }

    /** 401 and 403 reject the credentials, so there is no retry; any other failure is retried. */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        if (!isCurrent()) {
            return;
        }
        Integer status = response != null ? response.code() : null;
        if (response != null) {
            response.close();
        }
        if (status == null || status != 401 && status != 403) {
            TerminalSession2.reconnectWithBackoff(session, ExceptionUtils.messageOf(error));
        } else {
            synchronized (session.lock) {
                session.connected = false;
            }
            session.dispatch(AuthRejected.INSTANCE);
        }
    }

    private boolean isCurrent() {
        synchronized (session.lock) {
            return generation == session.generation;
        }
    }
}
