// Stand-in for the herdr host, written from the app's client code: the JSON API and the WebSocket.
package stub.host;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Routes the app's requests: {@code POST /api/pair} trades the pairing code for a token; every other
 * path needs {@code Authorization: Bearer <token>}. Answers are JSON objects under the keys the app
 * reads; errors are {@code {error}} with a status (401 for a missing or unknown token).
 */
final class Api extends Dispatcher {
    static final List<String> FEATURES =
            List.of("upload", "upload.files", "download", "agent.new", "agent.new.workspace", "commands");

    private final Herd herd;
    private final FileService files;
    private final String code;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, StringBuilder> texts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Called with each new token, to keep it (--state). */
    java.util.function.Consumer<String> onToken = t -> {};

    Api(Herd herd, FileService files, String code) {
        this.herd = herd;
        this.files = files;
        this.code = code;
    }

    void allow(String token) {
        tokens.add(token);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        String method = request.getMethod();
        try {
            if (path.equals("/api/pair") && "POST".equals(method)) {
                return json(200, pair(body(request)));
            }
            if (!authorized(request)) {
                return json(401, Json.map("error", "Not paired: pair again"));
            }
            if (path.equals("/ws")) {
                return terminal(url);
            }
            Map<String, Object> body = "POST".equals(method) ? body(request) : null;
            switch (method + " " + path) {
                case "GET /api/state":
                    return json(200, hostState());
                case "GET /api/agents":
                    return json(200, Json.map("agents", herd.agentList()));
                case "GET /api/tree":
                    return json(200, herd.tree());
                case "GET /api/tui/state":
                case "GET /api/core/state":
                    return json(200, herd.state());
                case "POST /api/tui/do":
                case "POST /api/core/do":
                    return command(body);
                case "POST /api/focus":
                    herd.focus(Json.str(body, "tab"), Json.str(body, "workspace"));
                    return json(200, Json.map("ok", true));
                case "POST /api/keys":
                    return keys(body);
                case "POST /api/text":
                    return text(body);
                case "GET /api/pane/read":
                    return paneRead(url);
                case "POST /api/pane/text":
                    return paneText(body);
                case "GET /api/tui/history":
                    return history(url);
                case "GET /api/tui/transcript":
                    return transcript(url);
                case "GET /api/agent/kinds":
                    return json(200, Json.map("kinds", herd.agents.installed(), "all", herd.agents.all()));
                case "GET /api/agent/commands":
                    return commands(url);
                case "POST /api/fs/list":
                    return json(200, files.list(body));
                case "POST /api/fs/read":
                    return json(200, files.read(body));
                case "GET /api/fs/download":
                    return files.download(request);
                case "POST /api/upload":
                    return json(200, files.upload(body));
                default:
                    return json(404, Json.map("error", "unknown path " + path));
            }
        } catch (HttpError e) {
            return json(e.code, Json.map("error", e.getMessage()));
        } catch (Herd.Refused e) {
            return json(404, Json.map("error", e.getMessage()));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return json(500, Json.map("error", String.valueOf(e.getMessage())));
        }
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.write(body));
    }

    private static Map<String, Object> body(RecordedRequest request) throws HttpError {
        String text = request.getBody().readString(StandardCharsets.UTF_8);
        Map<String, Object> body = Json.parseObject(text.isEmpty() ? "{}" : text);
        if (body == null) {
            throw new HttpError(400, "The body is not a JSON object");
        }
        return body;
    }

    private boolean authorized(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        return auth != null && auth.startsWith("Bearer ") && tokens.contains(auth.substring(7).trim());
    }

    /** {code, name}: the printed code gives a new token; any other code is refused. */
    private Map<String, Object> pair(Map<String, Object> body) throws HttpError {
        String given = Json.str(body, "code");
        if (given == null || !java.security.MessageDigest.isEqual(
                given.trim().getBytes(StandardCharsets.UTF_8), code.getBytes(StandardCharsets.UTF_8))) {
            throw new HttpError(403, "Wrong pairing code");
        }
        byte[] raw = new byte[32];
        random.nextBytes(raw);
        String token = java.util.HexFormat.of().formatHex(raw);
        tokens.add(token);
        onToken.accept(token);
        System.out.println("paired: " + Json.str(body, "name"));
        return Json.map("token", token);
    }

    private Map<String, Object> hostState() {
        String host;
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            host = "localhost";
        }
        List<Object> sessions = new ArrayList<>();
        sessions.add(Json.map("name", "default", "running", true, "default", true));
        return Json.map("host", host, "user", System.getProperty("user.name"), "herdr", HostMain.VERSION,
                "core", HostMain.VERSION, "sessions", sessions, "agents", herd.agentList(),
                "features", FEATURES, "upload_max_bytes", files.uploadMax);
    }

    /** {command, args}: {ok:true, result} or {ok:false, error}. */
    private MockResponse command(Map<String, Object> body) throws IOException {
        String command = Json.str(body, "command");
        Map<String, Object> args = Json.obj(body, "args");
        try {
            Map<String, Object> result = herd.run(String.valueOf(command), args != null ? args : new HashMap<>());
            return json(200, Json.map("ok", true, "result", result));
        } catch (Herd.Refused e) {
            return json(200, Json.map("ok", false, "error", e.getMessage()));
        }
    }

    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        KEYS.put("enter", "\r");
        KEYS.put("return", "\r");
        KEYS.put("esc", "\u001b");
        KEYS.put("escape", "\u001b");
        KEYS.put("tab", "\t");
        KEYS.put("space", " ");
        KEYS.put("backspace", "\u007f");
        KEYS.put("up", "\u001b[A");
        KEYS.put("down", "\u001b[B");
        KEYS.put("right", "\u001b[C");
        KEYS.put("left", "\u001b[D");
        KEYS.put("home", "\u001b[H");
        KEYS.put("end", "\u001b[F");
        KEYS.put("pageup", "\u001b[5~");
        KEYS.put("pagedown", "\u001b[6~");
        KEYS.put("delete", "\u001b[3~");
    }

    private static final java.util.regex.Pattern CTRL = java.util.regex.Pattern.compile("(?:ctrl[-+]|c-)([a-z])");

    /** A key name as bytes: named keys, ctrl-X / C-x, or one character as itself. */
    static String keyBytes(String key) throws HttpError {
        String k = key.toLowerCase();
        if (KEYS.containsKey(k)) {
            return KEYS.get(k);
        }
        java.util.regex.Matcher ctrl = CTRL.matcher(k);
        if (ctrl.matches()) {
            return String.valueOf((char) (ctrl.group(1).charAt(0) - 'a' + 1));
        }
        if (key.codePointCount(0, key.length()) == 1) {
            return key;
        }
        throw new HttpError(400, "Unknown key " + key);
    }

    /** {target, keys:[name], agent}: the keys go to the pane, in order. */
    private MockResponse keys(Map<String, Object> body) throws HttpError, Herd.Refused, IOException {
        Pane pane = herd.paneOrRefuse(Json.str(body, "target"));
        Object list = body.get("keys");
        if (!(list instanceof List)) {
            throw new HttpError(400, "keys must be a list");
        }
        StringBuilder out = new StringBuilder();
        for (Object k : (List<?>) list) {
            out.append(keyBytes(String.valueOf(k)));
        }
        pane.write(out.toString().getBytes(StandardCharsets.UTF_8));
        herd.seen(pane);
        return json(200, Json.map("ok", true));
    }

    /** {pane, text} or pieces {pane, text, upload, more}: the text goes to the pane once it is whole. */
    private MockResponse text(Map<String, Object> body) throws Herd.Refused, IOException {
        Pane pane = herd.paneOrRefuse(Json.str(body, "pane"));
        String text = String.valueOf(Json.str(body, "text"));
        String upload = Json.str(body, "upload");
        if (upload != null) {
            synchronized (texts) {
                StringBuilder sb = texts.computeIfAbsent(upload, u -> new StringBuilder());
                sb.append(text);
                if (Json.bool(body, "more")) {
                    return json(200, Json.map("ok", true, "pending", true));
                }
                texts.remove(upload);
                text = sb.toString();
            }
        }
        pane.write(text.getBytes(StandardCharsets.UTF_8));
        herd.seen(pane);
        return json(200, Json.map("ok", true));
    }

    private static int intParam(HttpUrl url, String name, int fallback) throws HttpError {
        String v = url.queryParameter(name);
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Bad " + name + " " + v);
        }
    }

    /** GET /api/pane/read?pane&lines&source: the last lines of the pane's text. */
    private MockResponse paneRead(HttpUrl url) throws HttpError, Herd.Refused {
        Pane pane = herd.paneOrRefuse(url.queryParameter("pane"));
        int lines = intParam(url, "lines", pane.rows);
        return json(200, Json.map("text", TermText.tail(pane.lines(), lines)));
    }

    private static final java.util.regex.Pattern LINK = java.util.regex.Pattern.compile("https?://[^\\s\"'<>]+");

    /** POST /api/pane/text {pane?}: the pane's screen (its last rows) and the links in it. */
    private MockResponse paneText(Map<String, Object> body) throws Herd.Refused {
        Pane pane = herd.paneOrRefuse(Json.str(body, "pane"));
        String text = TermText.tail(pane.lines(), pane.rows);
        List<String> links = new ArrayList<>();
        java.util.regex.Matcher m = LINK.matcher(text);
        while (m.find()) {
            String link = m.group().replaceAll("[.,;:)\\]]+$", "");
            if (!links.contains(link)) {
                links.add(link);
            }
        }
        return json(200, Json.map("pane", pane.id, "text", text, "links", links));
    }

    /**
     * GET /api/tui/history?pane&lines: the pane's text, its history and then its screen, the last
     * {@code lines} lines of it (the phone asks for the history lines that the state reports plus
     * twice the screen's rows).
     */
    private MockResponse history(HttpUrl url) throws HttpError, Herd.Refused {
        Pane pane = herd.paneOrRefuse(url.queryParameter("pane"));
        return json(200, Json.map("text", TermText.tail(pane.lines(), intParam(url, "lines", 1000))));
    }

    /** GET /api/tui/transcript?pane&offset&before: a page of an agent pane's conversation. */
    private MockResponse transcript(HttpUrl url) throws HttpError, Herd.Refused {
        Pane pane = herd.paneOrRefuse(url.queryParameter("pane"));
        if (pane.conversation == null) {
            throw new HttpError(404, "This pane has no conversation");
        }
        return json(200, pane.conversation.page(intParam(url, "offset", 0), url.queryParameter("before")));
    }

    /** GET /api/agent/commands?pane&agent: the agent's slash commands. */
    private MockResponse commands(HttpUrl url) throws Herd.Refused {
        Pane pane = herd.paneOrRefuse(url.queryParameter("pane"));
        String agent = Agents.normalize(pane.agent != null ? pane.agent : url.queryParameter("agent"));
        return json(200, Json.map("ok", true, "commands", herd.agents.slashCommands(agent, pane.cwd())));
    }

    /** /ws?session=default|shell|pane:<id>|core:<id>&cols&rows: upgrades to the pane's terminal socket. */
    private MockResponse terminal(HttpUrl url) throws HttpError, IOException {
        String session = String.valueOf(url.queryParameter("session"));
        Pane pane = herd.session(session);
        if (pane == null) {
            // {t:"error"} makes the phone stop trying, which a failed handshake would not.
            String message = "No session " + session;
            return new MockResponse().withWebSocketUpgrade(new okhttp3.WebSocketListener() {
                @Override
                public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                    webSocket.send(Json.write(Json.map("t", "error", "m", message)));
                    webSocket.close(1000, null);
                }
            });
        }
        int cols = intParam(url, "cols", 80);
        int rows = intParam(url, "rows", 24);
        return new MockResponse().withWebSocketUpgrade(new TerminalSocket(herd, pane, cols, rows));
    }
}
