// Stand-in for the relay, written from the app's client code (RelayClient): joins the two peers of a pair.
package stub.relay;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Every request with {@code Authorization: Bearer <token>} is upgraded to a WebSocket (401
 * without one, or with a token that {@code --token} didn't name). On it a peer sends
 * {@code {t:"join", role:"phone"|"host", pair}} and gets {@code {t:"$joined"}}; the other role of
 * the same pair hears {@code {t:"$peer", online:true}}, and {@code online:false} when it leaves.
 * {@code {t:"ping"}} gets {@code {t:"$pong"}}. Any other message of a joined peer ({@code hello},
 * {@code confirm}, {@code f}) goes to the other role untouched, as text or as binary like it came;
 * with no other role there it gets {@code {t:"$error", code:"push-not-joined"}}. A pair belongs to
 * the token it was first joined with.
 */
final class Relay extends Dispatcher {
    private final Set<String> tokens;
    /** Pairs by id; guarded by this. */
    private final Map<String, Pair> pairs = new HashMap<>();

    /** @param tokens the tokens let in; empty lets any token in */
    Relay(Set<String> tokens) {
        this.tokens = tokens;
    }

    /** The two roles of one pair id, and the token the pair was first joined with. */
    private static final class Pair {
        String token;
        final Map<String, Peer> peers = new HashMap<>();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (token.isEmpty() || (!tokens.isEmpty() && !tokens.contains(token))) {
            return new MockResponse().setResponseCode(401)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(write(map("error", "unknown relay token")));
        }
        return new MockResponse().withWebSocketUpgrade(new Peer(token));
    }

    /** One connected socket: a phone or a host, once it has joined. */
    final class Peer extends WebSocketListener {
        final String token;
        volatile WebSocket socket;
        String pair;
        String role;

        Peer(String token) {
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handle(webSocket, text, null);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            handle(webSocket, bytes.utf8(), bytes);
        }

        private void handle(WebSocket webSocket, String text, ByteString binary) {
            socket = webSocket;
            JsonObject message;
            try {
                JsonElement element = kotlinx.serialization.json.Json.Default.parseToJsonElement(text);
                message = element instanceof JsonObject ? (JsonObject) element : null;
            } catch (RuntimeException e) {
                message = null;
            }
            String t = message == null ? null : string(message, "t");
            if (t == null) {
                send(map("t", "$error", "m", "not a relay message", "code", "bad-message", "retryable", false));
                return;
            }
            switch (t) {
                case "join":
                    join(this, string(message, "role"), string(message, "pair"));
                    return;
                case "ping":
                    send(map("t", "$pong"));
                    return;
                default:
                    forward(this, text, binary);
            }
        }

        void send(Map<String, Object> message) {
            WebSocket ws = socket;
            if (ws != null) {
                ws.send(write(message));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            leave(this);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            leave(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave(this);
        }
    }

    private void join(Peer peer, String role, String pairId) {
        if (!"phone".equals(role) && !"host".equals(role)) {
            peer.send(map("t", "$error", "m", "unknown role " + role, "code", "bad-role", "retryable", false));
            return;
        }
        if (pairId == null || pairId.isEmpty()) {
            peer.send(map("t", "$error", "m", "no pair id", "code", "bad-pair", "retryable", false));
            return;
        }
        leave(peer);
        Peer other;
        synchronized (this) {
            Pair pair = pairs.computeIfAbsent(pairId, id -> new Pair());
            if (pair.token == null) {
                pair.token = peer.token;
            } else if (!pair.token.equals(peer.token)) {
                peer.send(map("t", "$error", "m", "this pair belongs to another token", "code", "wrong-token",
                        "retryable", false));
                return;
            }
            Peer held = pair.peers.get(role);
            if (held != null) {
                peer.send(map("t", "$error", "m", "role already connected", "code", "role-taken", "retryable", true));
                return;
            }
            pair.peers.put(role, peer);
            peer.pair = pairId;
            peer.role = role;
            other = pair.peers.get(otherRole(role));
        }
        System.out.println(role + " joined " + pairId + (other != null ? " (peer online)" : ""));
        peer.send(map("t", "$joined"));
        if (other != null) {
            other.send(map("t", "$peer", "online", true));
        }
    }

    private void leave(Peer peer) {
        Peer other;
        String pairId;
        String role;
        synchronized (this) {
            pairId = peer.pair;
            role = peer.role;
            if (pairId == null) {
                return;
            }
            peer.pair = null;
            peer.role = null;
            Pair pair = pairs.get(pairId);
            if (pair == null || pair.peers.get(role) != peer) {
                return;
            }
            pair.peers.remove(role);
            other = pair.peers.get(otherRole(role));
        }
        System.out.println(role + " left " + pairId);
        if (other != null) {
            other.send(map("t", "$peer", "online", false));
        }
    }

    private void forward(Peer from, String text, ByteString binary) {
        Peer to;
        synchronized (this) {
            if (from.pair == null) {
                from.send(map("t", "$error", "m", "join first", "code", "not-joined", "retryable", true));
                return;
            }
            Pair pair = pairs.get(from.pair);
            to = pair == null ? null : pair.peers.get(otherRole(from.role));
        }
        WebSocket ws = to == null ? null : to.socket;
        if (ws == null) {
            from.send(map("t", "$error", "m", "the other side isn't connected", "code", "push-not-joined",
                    "retryable", false));
            return;
        }
        if (binary != null) {
            ws.send(binary);
        } else {
            ws.send(text);
        }
    }

    private static String otherRole(String role) {
        return "phone".equals(role) ? "host" : "phone";
    }

    private static String string(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v instanceof JsonPrimitive && ((JsonPrimitive) v).isString() ? ((JsonPrimitive) v).getContent() : null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A flat map of strings and booleans as a JSON object. */
    static String write(Map<String, Object> map) {
        Map<String, JsonElement> content = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            content.put(e.getKey(), v instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) v)
                    : JsonElementKt.JsonPrimitive(String.valueOf(v)));
        }
        return new JsonObject(content).toString();
    }
}
