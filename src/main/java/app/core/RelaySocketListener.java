package app.core;

import app.util.ExceptionUtils;
import kotlin.collections.EmptySet;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Listens to the relay's WebSocket of one connection (one generation), the relay kind of
 * SessionSocketListener. Every event is handed to the link's executor, where an event of an older
 * generation is ignored.
 */
public final class RelaySocketListener extends WebSocketListener {
    public final RelayClient relay;
    public final int generation;

    public RelaySocketListener(RelayClient relay, int generation) {
        this.relay = relay;
        this.generation = generation;
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        relay.executor.execute(() -> {
            if (generation == relay.generation) {
                RelayClient.onRelayMessage(relay, text);
            }
        });
    }

    /** The relay may send its messages as binary UTF-8 too. */
    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        String text = bytes.utf8();
        relay.executor.execute(() -> {
            if (generation == relay.generation) {
                RelayClient.onRelayMessage(relay, text);
            }
        });
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        relay.executor.execute(() -> {
            if (generation == relay.generation) {
                relay.scheduleRetry(generation, "The relay closed the connection (" + code + ")");
            }
        });
    }

    /**
     * 401 and 403 mean the relay refused this pairing: no retry. Any other failure reconnects. The
     * response is closed here; only its code travels on.
     */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        Integer status = response != null ? response.code() : null;
        if (response != null) {
            response.close();
        }
        relay.executor.execute(() -> {
            if (generation != relay.generation) {
                return;
            }
            if (status == null || (status != 401 && status != 403)) {
                relay.scheduleRetry(generation, ExceptionUtils.messageOf(error));
            } else {
                relay.confirmFailed = true;
                relay.retryEnabled = false;
                relay.reset();
                relay.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                relay.emit(AuthRejected.INSTANCE);
            }
        });
    }
}
