// Stand-in for the herdr host, written from the app's client code: the host's end of the relay.
package stub.host;

import app.core.ChannelError;
import app.core.ChannelException;
import app.core.Hkdf;
import app.core.SecureChannel;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.collections.ArraysKt;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.Certificates;
import okhttp3.tls.HandshakeCertificates;
import okio.Buffer;

/**
 * The host's end of the relay ({@code --relay wss://...}): joins the relay as {@code role:"host"}
 * under the pair id of the root secret, answers the phone's hello and confirm with the project's
 * own {@link SecureChannel}, and then serves the sealed frames: {@code api} through the same
 * {@link Api} as the HTTPS API ({@code api_res}), the main session ({@code open}, {@code resize},
 * {@code scroll}, input of type 2) and the extra terminals ({@code sattach}, {@code sresize},
 * {@code sscroll}, {@code sdetach}, input {@code [3, sid_hi, sid_lo, data]}) like the terminal
 * WebSocket. Output goes out as {@code [2, data]} and {@code [3, sid_hi, sid_lo, data]}. The
 * relay token and the root secret go into the pairing link as {@code &relay=&token=&secret=}.
 */
final class RelayLink extends WebSocketListener {
    /** GETs of the HTTPS API: over the relay their query comes as the body's fields. */
    private static final Set<String> GETS = Set.of("/api/state", "/api/agents", "/api/tree", "/api/tui/state",
            "/api/core/state", "/api/pane/read", "/api/tui/history", "/api/tui/transcript", "/api/agent/kinds",
            "/api/agent/commands", "/api/fs/download");
    private static final int CHUNK = 16384;

    /** RecordedRequest reads its URL's host and port from a socket: this one names this machine. */
    private static final Socket LOCAL = new Socket() {
        @Override
        public InetAddress getLocalAddress() {
            return InetAddress.getLoopbackAddress();
        }

        @Override
        public int getLocalPort() {
            return 443;
        }
    };

    private final Herd herd;
    private final Api api;
    private final String url;
    final String token;
    final byte[] secret;
    private final byte[] pairKey;
    final String pairId;
    private final OkHttpClient client;
    /** A token the API lets in, for the calls that come through the channel. */
    private final String apiToken;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("relay-timer"));
    /** Terminal frames, one at a time and in order (a resize may wait for the pane). */
    private final ExecutorService terminals = Executors.newSingleThreadExecutor(daemon("relay-terminals"));
    private final ExecutorService calls = Executors.newCachedThreadPool(daemon("relay-api"));

    /** Guards the socket, the channel and its generation: a seal and its send go out together. */
    private final Object lock = new Object();
    private WebSocket socket;
    private SecureChannel channel;
    private int generation;
    private long backoffMs = 1000;
    /** The main session (sid 0) and the extra terminals by sid; used on the terminals thread. */
    private final Map<Integer, Viewer> viewers = new HashMap<>();

    RelayLink(Herd herd, Api api, String url, String token, byte[] secret, Path relayCert) throws IOException {
        this.herd = herd;
        this.api = api;
        this.url = url;
        this.token = token;
        this.secret = secret;
        this.pairKey = Hkdf.derive(secret, new byte[0],
                ArraysKt.plus(Hkdf.PROTOCOL_LABEL, " channel root".getBytes(StandardCharsets.UTF_8)));
        this.pairId = pairId(pairKey);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (relayCert != null) {
            HandshakeCertificates trust = new HandshakeCertificates.Builder()
                    .addPlatformTrustedCertificates()
                    .addTrustedCertificate(Certificates.decodeCertificatePem(
                            Files.readString(relayCert, StandardCharsets.US_ASCII)))
                    .build();
            builder.sslSocketFactory(trust.sslSocketFactory(), trust.trustManager());
        }
        this.client = builder.build();
        byte[] raw = new byte[32];
        new SecureRandom().nextBytes(raw);
        this.apiToken = HexFormat.of().formatHex(raw);
        api.allow(apiToken);
        this.channel = new SecureChannel(pairKey, System::currentTimeMillis);
    }

    /** The pair id, as the phone works it out: the first 16 hex digits of SHA-256(pairKey || "hmob/pair-id"). */
    private static String pairId(byte[] pairKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(ArraysKt.plus(pairKey, "hmob/pair-id".getBytes(StandardCharsets.UTF_8)));
            return HexFormat.of().formatHex(digest).substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the pairing link gets for the relay: {@code &relay=&token=&secret=} (the secret in URL-safe base64). */
    String linkParams() {
        return "&relay=" + enc(url) + "&token=" + enc(token)
                + "&secret=" + Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    void start() {
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + token).build();
        synchronized (lock) {
            socket = client.newWebSocket(request, this);
        }
    }

    private void reconnect(WebSocket from, String why) {
        long delay;
        synchronized (lock) {
            if (socket != from) {
                return;
            }
            socket = null;
            resetChannel();
            delay = backoffMs;
            backoffMs = Math.min(backoffMs * 2, 15000);
        }
        System.out.println("relay: " + why + "; again in " + delay + " ms");
        timer.schedule(this::start, delay, TimeUnit.MILLISECONDS);
    }

    /** A new channel for the next handshake; the viewers of the old one are let go. */
    private void resetChannel() {
        channel = new SecureChannel(pairKey, System::currentTimeMillis);
        generation++;
        terminals.execute(this::dropViewers);
    }

    // ── the relay's messages ──

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        webSocket.send(Json.write(Json.map("t", "join", "role", "host", "pair", pairId)));
    }

    @Override
    public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
        onMessage(webSocket, bytes.utf8());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (lock) {
            if (webSocket != socket) {
                return;
            }
        }
        Map<String, Object> m = Json.parseObject(text);
        String t = Json.str(m, "t");
        if (t == null) {
            return;
        }
        try {
            switch (t) {
                case "$joined":
                    synchronized (lock) {
                        backoffMs = 1000;
                    }
                    System.out.println("relay: joined as the host of pair " + pairId);
                    break;
                case "$peer":
                    if (Boolean.FALSE.equals(m.get("online"))) {
                        synchronized (lock) {
                            resetChannel();
                        }
                    }
                    break;
                case "$error":
                    if (!"push-not-joined".equals(Json.str(m, "code"))) {
                        System.out.println("relay: " + Json.str(m, "m"));
                        if (!Boolean.FALSE.equals(m.get("retryable"))) {
                            webSocket.cancel();
                            reconnect(webSocket, "refused for now");
                        }
                    }
                    break;
                case "hello":
                    hello(webSocket, decode(m));
                    break;
                case "confirm":
                    confirm(decode(m));
                    break;
                case "f":
                    frame(decode(m));
                    break;
                default:
                    break;
            }
        } catch (ChannelException | IllegalArgumentException e) {
            System.out.println("relay: dropped a " + t + ": " + e.getMessage());
        }
    }

    private static byte[] decode(Map<String, Object> m) {
        String d = Json.str(m, "d");
        if (d == null) {
            throw new IllegalArgumentException("no data");
        }
        return Base64.getDecoder().decode(d);
    }

    /** The phone's hello: a new one starts a new channel; this end answers with its own hello and its confirm. */
    private void hello(WebSocket webSocket, byte[] peerHello) throws ChannelException {
        synchronized (lock) {
            if (channel.confirmed || (channel.hello != null && !Arrays.equals(channel.hello, peerHello))) {
                resetChannel();
            }
            if (channel.hello != null) {
                // the same hello again (the phone repeats it when this end comes online): answered already
                return;
            }
            channel.acceptHello(peerHello);
            webSocket.send(Json.write(Json.map("t", "hello", "d", Base64.getEncoder().encodeToString(channel.nonce))));
            byte[] confirm = channel.sealFrame(ArraysKt.plus(ArraysKt.plus(SecureChannel.CONFIRM_LABEL, channel.nonce),
                    channel.hello));
            webSocket.send(Json.write(Json.map("t", "confirm", "d", Base64.getEncoder().encodeToString(confirm))));
        }
    }

    private void confirm(byte[] sealed) {
        synchronized (lock) {
            try {
                channel.verifyConfirm(sealed);
                System.out.println("relay: the phone is confirmed");
            } catch (ChannelException e) {
                System.out.println("relay: the phone's confirmation doesn't match (another root secret?)");
                resetChannel();
            }
        }
    }

    private void frame(byte[] sealed) throws ChannelException {
        List<byte[]> frames = new ArrayList<>();
        int gen;
        synchronized (lock) {
            if (channel.receiveKey == null) {
                return;
            }
            try {
                for (Object f : channel.receive(sealed)) {
                    frames.add((byte[]) f);
                }
            } catch (ChannelException e) {
                if (e.error == ChannelError.FRAME_GAP) {
                    resetChannel();
                }
                throw e;
            }
            if (!channel.confirmed) {
                return;
            }
            gen = generation;
        }
        for (byte[] f : frames) {
            inner(gen, f);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        reconnect(webSocket, "the relay closed the connection (" + code + ")");
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        reconnect(webSocket, "the relay closed the connection (" + code + ")");
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        reconnect(webSocket, response != null ? "the relay answered " + response.code() : t.toString());
    }

    // ── sending ──

    /** Seals and sends one frame, unless the channel of {@code gen} is gone. */
    private void send(int gen, byte[] plain) {
        synchronized (lock) {
            WebSocket ws = socket;
            if (gen != generation || ws == null || !channel.confirmed) {
                return;
            }
            try {
                ws.send(Json.write(Json.map("t", "f", "d", Base64.getEncoder().encodeToString(channel.sealFrame(plain)))));
            } catch (ChannelException e) {
                System.out.println("relay: couldn't seal a frame: " + e.getMessage());
            }
        }
    }

    private void control(int gen, Map<String, Object> message) {
        send(gen, ArraysKt.plus(new byte[] {1}, Json.write(message).getBytes(StandardCharsets.UTF_8)));
    }

    // ── the phone's frames ──

    private void inner(int gen, byte[] f) {
        if (f.length == 0) {
            return;
        }
        if (f[0] == 1) {
            Map<String, Object> m = Json.parseObject(new String(f, 1, f.length - 1, StandardCharsets.UTF_8));
            String t = Json.str(m, "t");
            if ("api".equals(t)) {
                calls.execute(() -> apiCall(gen, m));
            } else if (t != null) {
                terminals.execute(() -> terminalControl(gen, t, m));
            }
        } else if (f[0] == 2) {
            byte[] data = Arrays.copyOfRange(f, 1, f.length);
            terminals.execute(() -> input(gen, 0, data));
        } else if (f[0] == 3 && f.length >= 3) {
            int sid = ((f[1] & 0xFF) << 8) | (f[2] & 0xFF);
            byte[] data = Arrays.copyOfRange(f, 3, f.length);
            terminals.execute(() -> input(gen, sid, data));
        }
    }

    /** {t:"api", id, path, body}: the HTTPS API's answer as {t:"api_res", id, status, body}. */
    private void apiCall(int gen, Map<String, Object> m) {
        Long id = Json.num(m, "id");
        String path = Json.str(m, "path");
        Map<String, Object> body = Json.obj(m, "body");
        if (id == null || path == null) {
            return;
        }
        int status;
        Map<String, Object> answer;
        try {
            MockResponse response = api.dispatch(request(path, body != null ? body : new HashMap<>()));
            String[] line = response.getStatus().split(" ");
            status = line.length > 1 ? Integer.parseInt(line[1]) : 500;
            Buffer raw = response.getBody();
            answer = Json.parseObject(raw == null ? "{}" : raw.readUtf8());
            if (answer == null) {
                status = 502;
                answer = Json.map("error", "The host's answer to " + path + " isn't JSON");
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = Json.map("error", String.valueOf(e.getMessage()));
        }
        control(gen, Json.map("t", "api_res", "id", id, "status", status, "body", answer));
    }

    /** The request the HTTPS API would have got: a GET with the body's fields as its query, else a POST. */
    private RecordedRequest request(String path, Map<String, Object> body) {
        Headers headers = new Headers.Builder()
                .add("Authorization", "Bearer " + apiToken)
                .add("Accept", "application/json")
                .build();
        Buffer buffer = new Buffer();
        String line;
        if (GETS.contains(path)) {
            StringBuilder target = new StringBuilder(path);
            char sep = '?';
            for (Map.Entry<String, Object> e : body.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                target.append(sep).append(enc(e.getKey())).append('=').append(enc(String.valueOf(e.getValue())));
                sep = '&';
            }
            line = "GET " + target + " HTTP/1.1";
        } else {
            buffer.writeUtf8(Json.write(body));
            line = "POST " + path + " HTTP/1.1";
        }
        return new RecordedRequest(line, headers, List.of(), buffer.size(), buffer, 0, LOCAL);
    }

    // ── terminals ──

    /** One phone's view of a pane: the main session (sid 0) or an extra terminal. */
    private final class Viewer implements Pane.Listener {
        final int gen;
        final int sid;
        final Pane pane;

        Viewer(int gen, int sid, Pane pane) {
            this.gen = gen;
            this.sid = sid;
            this.pane = pane;
        }

        @Override
        public void output(byte[] bytes) {
            byte[] prefix = sid == 0 ? new byte[] {2} : new byte[] {3, (byte) (sid >> 8), (byte) sid};
            for (int start = 0; start < bytes.length; start += CHUNK) {
                send(gen, ArraysKt.plus(prefix, Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + CHUNK))));
            }
        }

        @Override
        public void exited(String reason) {
            terminals.execute(() -> {
                if (viewers.get(sid) == this) {
                    viewers.remove(sid);
                }
            });
            control(gen, sid == 0 ? Json.map("t", "exit", "reason", reason)
                    : Json.map("t", "sexit", "sid", sid, "reason", reason));
        }
    }

    private void dropViewers() {
        for (Viewer v : viewers.values()) {
            v.pane.detach(v);
        }
        viewers.clear();
    }

    private void drop(int sid) {
        Viewer old = viewers.remove(sid);
        if (old != null) {
            old.pane.detach(old);
        }
    }

    private Viewer viewer(int gen, int sid) {
        Viewer v = viewers.get(sid);
        return v != null && v.gen == gen ? v : null;
    }

    private static int size(Map<String, Object> m, String key, int fallback) {
        Long v = Json.num(m, key);
        return v == null ? fallback : v.intValue();
    }

    private void terminalControl(int gen, String t, Map<String, Object> m) {
        switch (t) {
            case "open": {
                // session: "default" (the focused pane), "shell", "pane:<id>" or "core:<id>", as on /ws
                String session = String.valueOf(Json.str(m, "session"));
                Pane pane;
                try {
                    pane = herd.session(session);
                } catch (IOException e) {
                    pane = null;
                }
                drop(0);
                control(gen, Json.map("t", "opened"));
                if (pane == null) {
                    control(gen, Json.map("t", "exit", "reason", "No session " + session));
                    return;
                }
                attach(gen, 0, pane, size(m, "cols", 80), size(m, "rows", 24));
                return;
            }
            case "sattach": {
                Long sid = Json.num(m, "sid");
                if (sid == null) {
                    return;
                }
                String terminal = Json.str(m, "terminal");
                Pane pane = terminal == null ? null : herd.pane(terminal);
                drop(sid.intValue());
                if (pane == null) {
                    control(gen, Json.map("t", "sexit", "sid", sid, "reason", "No terminal " + terminal));
                    return;
                }
                control(gen, Json.map("t", "sopened", "sid", sid));
                attach(gen, sid.intValue(), pane, size(m, "cols", 80), size(m, "rows", 24));
                return;
            }
            case "resize":
            case "sresize": {
                Viewer v = viewer(gen, t.equals("resize") ? 0 : size(m, "sid", -1));
                if (v != null) {
                    v.pane.resize(size(m, "cols", v.pane.cols), size(m, "rows", v.pane.rows));
                }
                return;
            }
            case "sdetach":
                drop(size(m, "sid", -1));
                return;
            default:
                // "scroll" and "sscroll" move the TUI's own view in herdr; a plain pane has none to move.
                return;
        }
    }

    private void attach(int gen, int sid, Pane pane, int cols, int rows) {
        synchronized (lock) {
            if (gen != generation) {
                return;
            }
        }
        Viewer v = new Viewer(gen, sid, pane);
        viewers.put(sid, v);
        pane.resize(cols, rows);
        herd.seen(pane);
        pane.attach(v);
    }

    private void input(int gen, int sid, byte[] data) {
        Viewer v = viewer(gen, sid);
        if (v == null) {
            return;
        }
        try {
            v.pane.write(data);
            herd.seen(v.pane);
        } catch (IOException e) {
            control(gen, sid == 0 ? Json.map("t", "exit", "reason", e.getMessage())
                    : Json.map("t", "sexit", "sid", sid, "reason", e.getMessage()));
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
