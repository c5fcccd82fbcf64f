/*
 * Connects a phone-side client to a paired host through a WebSocket relay and runs an encrypted
 * terminal protocol over it. connect() opens the socket, sends a join, and starts a heartbeat and
 * a join timeout; the relay's replies go through onRelayMessage, which runs the hello/confirm
 * handshake on a SecureChannel and then passes decrypted frames to handleFrame. Outgoing data goes
 * out through sendFrame as sealed "f" messages. Frames tied to an API request are queued while the
 * channel is not confirmed and replayed after confirmation. A generation counter, bumped by
 * reset() and connect(), lets retry logic ignore callbacks that belong to an older connection, and
 * retries back off exponentially up to 12 attempts.
 */
package app.core;

import app.compose.IndexedLambda;
import app.compose.SwitchLambda;
import app.events.EventSink;
import app.json.JsonFields;
import app.tasks.SendBytesTask;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.json.JsonObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public final class RelayClient implements TerminalOutput2 {
    /**
     * Built once on first use and shared by every instance; the constructor casts its value to
     * OkHttpClient.
     */
    public static final Lazy clientLazy = LazyKt.lazy(new IndexedLambda(8));

    /**
     * One single-threaded scheduler shared by all instances, so tasks posted through executor by
     * any client run one at a time in submission order.
     */
    public static final ScheduledExecutorService scheduler;
    public final ServerConfig config;
    public final EventSink deliverer;
    public final OkHttpClient client;
    public final Function0 clock;
    public final ScheduledExecutorService executor;
    /**
     * Derived once from the config's root secret; every SecureChannel this client creates is keyed
     * from it.
     */
    public final byte[] pairKey;
    /**
     * Sixteen lowercase hex characters, which are the first eight bytes of a SHA-256 digest, sent
     * in the join message to name the pairing.
     */
    public final String pairId;
    public SecureChannel session;
    public String sessionKind;
    public final ByteArrayOutputStream pendingBytes;
    public final ArrayList pendingFrames;
    public Function1 messageListener;
    public Function1 statusListener;
    public final HashMap terminals;
    public final HashSet openSessionIds;
    /**
     * Both sequence counters start at 1.
     */
    public int streamSeq;
    public int requestSeq;
    /**
     * Maps a request index to the continuation waiting for its api_res; an entry is removed when
     * it is answered, failed or aborted.
     */
    public final HashMap pendingRequests;
    /**
     * Keyed like pendingRequests; failPending and abortPendingRequests use whether an id is
     * present here to choose how a lost request is reported.
     */
    public final HashMap requestTimes;
    public boolean bufferPending;
    /**
     * Counts open requests still waiting for "opened"; while above zero, session output and "exit"
     * are dropped so output from the replaced session is not shown.
     */
    public int skipCount;
    public int flushCount;
    public WebSocket socket;
    public ScheduledFuture heartbeatTask;
    public boolean retryEnabled;
    public int retryCount;
    public boolean established;
    public boolean active;
    /**
     * Incremented by reset() and connect(); scheduled work tagged with an older value is ignored
     * by scheduleRetry.
     */
    public int generation;
    /**
     * Guards sendHello so at most one hello goes out until a "$peer" message clears it.
     */
    public boolean joined;
    public Long timestamp;
    public boolean resizePending;
    public Pair pendingSize;
    public boolean singleColumn;
    public boolean confirmFailed;
    /**
     * Incremented by each hello and each successful confirm, so the attempt number captured by a
     * pending HelloTimeoutTask stops matching once a later event occurs.
     */
    public int confirmCount;
    public boolean retryScheduled;
    /**
     * Clock reading taken on every relay message received and every JSON message sent.
     */
    public long lastActivity;

    public RelayClient(ServerConfig config, EventSink deliverer) {
        try {
            OkHttpClient client = (OkHttpClient) clientLazy.getValue();
            // Kept as this.clock; every SecureChannel built here and the timestamps in this class
            // read time from it.
            IndexedLambda clockSource = new IndexedLambda(7);

            this.config = config;
            this.deliverer = deliverer;
            this.client = client;
            this.clock = clockSource;
            this.executor = scheduler;
            byte[] label = Hkdf.PROTOCOL_LABEL;
            Base64.Decoder decoder = Base64.getDecoder();
            String pairing = config.rootSecret;
            // Construction fails with IllegalStateException when the config has no root secret.
            if (pairing == null) {
                throw new IllegalStateException("not a relay pairing");
            }
            byte[] relayKey = decoder.decode(pairing);
            byte[] emptySalt = new byte[0];
            byte[] keyLabel = Hkdf.PROTOCOL_LABEL;
            Charset charset = Charsets.UTF_8;
            byte[] bytes = " channel root".getBytes(charset);
            // pairKey comes from Hkdf.derive, given the Base64-decoded root secret, an empty salt,
            // and the protocol label followed by " channel root".
            this.pairKey = Hkdf.derive(relayKey, emptySalt, ArraysKt.plus(keyLabel, bytes));
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            byte[] pairBytes = "hmob/pair-id".getBytes(charset);
            // The pair id is hashed from the derived key rather than the raw secret, with a fixed
            // suffix appended before hashing.
            byte[] digest = instance.digest(ArraysKt.plus(this.pairKey, pairBytes));
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence)"");
            int index = 0;
            for (byte value : digest) {
                if (++index > 1) {
                    builder.append((CharSequence)"");
                }
                // Each byte becomes exactly two hex digits, so a 32-byte digest gives 64
                // characters and the substring below keeps the first 16.
                builder.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[] {Byte.valueOf(value)}, 1)));
            }
            builder.append((CharSequence)"");
            String pairHex = builder.toString().substring(0, 16);
            this.pairId = pairHex;
            this.session = new SecureChannel(this.pairKey, this.clock);
            this.sessionKind = "default";
            this.pendingBytes = new ByteArrayOutputStream();
            this.pendingFrames = new ArrayList();
            this.terminals = new HashMap();
            this.openSessionIds = new HashSet();
            this.streamSeq = 1;
            this.requestSeq = 1;
            this.pendingRequests = new HashMap();
            this.requestTimes = new HashMap();
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged. This includes the checked exception from
            // MessageDigest.getInstance and the IllegalArgumentException from a root secret that is not
            // valid Base64.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles one text message from the relay. Each message refreshes lastActivity first, even one
     * that is later ignored. A message that is not a JSON object, or that lacks a string "t", is
     * dropped. Most failure branches either schedule a retry for the current generation, or stop
     * retrying, fail all pending requests and emit a terminal state.
     */
    public static final void onRelayMessage(RelayClient relay, String message) {
        relay.lastActivity = ((Number) relay.clock.invoke()).longValue();
        JsonObject response = Json.parseObject(message);
        if (response == null) {
            return;
        }
        String type = JsonFields.getString(response, "t");
        if (type == null) {
            return;
        }

        // Each case label is the String hash of the literal that its branch then checks with
        // equals, so a hash collision falls through to a return.
        switch (type.hashCode()) {
            case 36683654:
                if (!type.equals("$peer")) {
                    return;
                }
                // Only an explicit online=false counts as the host leaving. A missing field or
                // true while unconfirmed clears joined so that sendHello really sends again.
                if (Intrinsics.areEqual(JsonFields.getBoolean(response, "online"), Boolean.FALSE)) {
                    relay.scheduleRetry(relay.generation, "The host left the relay, reconnecting");
                } else if (!relay.session.confirmed) {
                    relay.joined = false;
                    relay.sendHello();
                }
                return;
            case 102: {
                if (!type.equals("f")) {
                    return;
                }
                byte[] payload = decodePayload(response);
                if (payload == null) {
                    return;
                }
                SecureChannel channel = relay.session;
                // Data frames are ignored until acceptHello has keyed the channel.
                if (channel.sendKey == null) {
                    return;
                }
                ArrayList frames;
                try {
                    frames = channel.receive(payload);
                } catch (ChannelException ex) {
                    // Only a frame gap forces a reconnect; any other ChannelException drops just
                    // this message.
                    if (ex.error == ChannelError.FRAME_GAP) {
                        relay.scheduleRetry(relay.generation, "The relay lost a frame, reconnecting");
                    }
                    return;
                }
                // Frames decrypted before confirmation are not dispatched here; the confirm branch
                // later handles whatever drainPending returns.
                if (!relay.session.confirmed) {
                    return;
                }
                int count = frames.size();
                for (int index = 0; index < count; index++) {
                    relay.handleFrame((byte[])frames.get(index));
                }
                return;
            }
            case 730831981:
                if (!type.equals("$joined")) {
                    return;
                }
                relay.sendHello();
                return;
            case 951117504: {
                if (!type.equals("confirm")) {
                    return;
                }
                byte[] payload = decodePayload(response);
                if (payload == null) {
                    relay.scheduleRetry(relay.generation, "Bad confirmation data, reconnecting");
                    return;
                }
                try {
                    // A failed verification is treated as a rejected pairing. Retries are switched
                    // off, so the client stays down until something calls connect again.
                    relay.session.verifyConfirm(payload);
                } catch (Exception exc) {
                    relay.confirmFailed = true;
                    relay.retryEnabled = false;
                    relay.reset();
                    relay.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                    relay.emit(AuthRejected.INSTANCE);
                    return;
                }
                relay.retryCount = 0;
                relay.established = true;
                relay.confirmCount++;
                // The order below matters. The main session is reopened and terminals reattached
                // before buffered frames are handled and queued request frames replayed, so the
                // host sees opens and attaches first.
                relay.emit(Scroller.INSTANCE);
                if (relay.resizePending) {
                    Pair pendingPair = relay.pendingSize;
                    if (pendingPair == null) {
                        // With no recorded size, the reopen uses 80 columns by 24 rows.
                        Integer integer = 80;
                        Integer integer2 = 24;
                        pendingPair = new Pair(integer, integer2);
                    }
                    relay.sendOpen(((Number)pendingPair.getFirst()).intValue(), ((Number)pendingPair.getSecond()).intValue(), relay.sessionKind);
                }
                Set terminalIds = relay.terminals.keySet();
                // Iterates over a copied list of terminal ids rather than the live key set.
                for (Number id : (List<Number>)CollectionsKt.toList((Iterable)terminalIds)) {
                    relay.attachTerminal(id.intValue());
                }
                ArrayList drained = relay.session.drainPending();
                int count2 = drained.size();
                for (int index2 = 0; index2 < count2; index2++) {
                    relay.handleFrame((byte[])drained.get(index2));
                }
                ArrayList pending = relay.pendingFrames;
                // Checks again that the connection is up before replaying; pendingFrames is copied
                // and cleared so the replay does not iterate the list it is draining.
                if (!relay.established || !relay.session.confirmed || pending.isEmpty()) {
                    return;
                }
                ArrayList copy = new ArrayList(pending);
                pending.clear();
                Iterator iterator = copy.iterator();
                while (iterator.hasNext()) {
                    Payload queued = (Payload)iterator.next();
                    Integer payloadIndex = queued.index;
                    // A queued frame whose request has since been answered or failed is skipped;
                    // frames with no index are always sent.
                    if (payloadIndex != null && !relay.pendingRequests.containsKey(payloadIndex)) {
                        continue;
                    }
                    try {
                        Pair[] pairs = new Pair[2];
                        pairs[0] = new Pair("t", "f");
                        byte[] encrypted = relay.session.sealFrame(queued.data);
                        String encoded = Base64.getEncoder().encodeToString(encrypted);
                        pairs[1] = new Pair("d", encoded);
                        relay.sendJson(MapsKt.mapOf(pairs));
                    } catch (ChannelException ex) {
                        return;
                    }
                }
                return;
            }
            case 1127434340:
                if (!type.equals("$error")) {
                    return;
                }
                String message2 = JsonFields.getString(response, "m");
                if (message2 == null) {
                    message2 = "The relay refused this connection";
                }
                String code = JsonFields.getString(response, "code");
                Boolean retryable = JsonFields.getBoolean(response, "retryable");
                // An explicit "retryable" flag decides; without it, only the two exact messages
                // "role already connected" and "join first" are retried.
                boolean retry = retryable != null ? retryable : message2.equals("role already connected") || message2.equals("join first");
                if (Intrinsics.areEqual(code, "push-not-joined")) {
                    // this error is ignored
                } else if (retry) {
                    relay.scheduleRetry(relay.generation, "The relay doesn't know this connection yet, retrying");
                } else {
                    relay.retryEnabled = false;
                    relay.reset();
                    relay.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                    relay.emit(new GivenUp(message2));
                }
                return;
            case 36693532:
                if (!type.equals("$pong")) {
                    return;
                }
                return;
            case 99162322: {
                // A hello is only accepted while the channel has no send key, so a repeated hello
                // after keying is ignored.
                if (!type.equals("hello") || relay.session.sendKey != null) {
                    return;
                }
                byte[] payload = decodePayload(response);
                if (payload == null) {
                    relay.scheduleRetry(relay.generation, "Bad handshake data, reconnecting");
                    return;
                }
                try {
                    relay.session.acceptHello(payload);
                    Pair confirm = new Pair("t", "confirm");
                    SecureChannel channel = relay.session;
                    byte[] hello = channel.hello;
                    if (hello == null) {
                        throw new ChannelException(ChannelError.NOT_ESTABLISHED);
                    }
                    Pair[] pairs = new Pair[2];
                    pairs[0] = confirm;
                    // The confirmation sealed with the new keys is CONFIRM_LABEL, then this side's
                    // nonce, then the peer's hello bytes, concatenated in that order.
                    byte[] encrypted = channel.sealFrame(ArraysKt.plus(ArraysKt.plus(SecureChannel.CONFIRM_LABEL, channel.nonce), hello));
                    String encoded = Base64.getEncoder().encodeToString(encrypted);
                    pairs[1] = new Pair("d", encoded);
                    relay.sendJson(MapsKt.mapOf(pairs));
                    return;
                } catch (Exception e) {
                    relay.retryEnabled = false;
                    relay.reset();
                    relay.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                    relay.emit(new GivenUp("Handshake failed: " + e.getMessage()));
                    return;
                }
            }
        }
    }

    /**
     * Returns null when "d" is missing or is not valid Base64, so callers treat both cases the
     * same way.
     */
    public static byte[] decodePayload(JsonObject response) {
        String data = JsonFields.getString(response, "d");
        if (data == null) return null;
        try {
            return Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException exc) {
            return null;
        }
    }

    /**
     * Tears down the current connection without failing requests. Bumping generation first makes
     * retries and timeouts tied to the old socket stale. The heartbeat is cancelled without
     * interrupting a run in progress. Queued frames and buffered output are discarded, and
     * skipCount is cleared.
     */
    public final void reset() {
        generation++;
        established = false;
        retryScheduled = false;
        Future heartbeat = heartbeatTask;
        if (heartbeat != null) {
            heartbeat.cancel(false);
        }
        heartbeatTask = null;
        WebSocket sock = socket;
        if (sock != null) {
            WebSocket call = sock;
            call.cancel();
        }
        socket = null;
        pendingFrames.clear();
        pendingBytes.reset();
        bufferPending = false;
        skipCount = 0;
    }

    @Override
    public final void sendBytes(byte[] data) {
        // The caller's array is copied before the task is queued, so later changes to it cannot
        // alter what gets sent.
        byte[] copy = Arrays.copyOf(data, data.length);
        SendBytesTask task = new SendBytesTask(4, this, copy);
        executor.execute(task);
    }

    @Override
    public final void resize(int i, int i2) {
        // Sizes of one or fewer columns or rows are ignored.
        if (i <= 1 || i2 <= 1) return;
        ResizeTask task = new ResizeTask(this, i, i2);
        executor.execute(task);
    }

    /**
     * Dispatches one decrypted frame by its first byte. For kind 3, bytes 1 and 2 form a
     * big-endian terminal id: 0x01, 0x02 gives 258. The rest goes to that terminal only if it is
     * marked dirty, which "sopened" sets and attachTerminal clears. Kind 2 posts session output
     * unless an open is pending. Kind 1 is UTF-8 JSON after the prefix byte. Empty frames and
     * other kinds are ignored.
     */
    public final void handleFrame(byte[] bytes) {
        TerminalSession3 session;
        Object object3;
        Object object4;
        Object object5;
        EventSink sink;
        int kind;
        HashMap terminals;
        sink = this.deliverer;
        terminals = this.terminals;
        if (bytes.length == 0) {
            return;
        }
        // first byte: 3 = terminal output, 2 = session output, 1 = JSON control message
        kind = bytes[0];
        if (kind == 3) {
            if (bytes.length < 3) return;
            object3 = terminals.get(((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF));
            if (object3 == null) return;
            TerminalSession3 terminal = (TerminalSession3) object3;
            boolean result = terminal.dirty;
            Object obj = object3;
            if (!result) {
                obj = null;
            }
            if (obj == null) return;
            object3 = terminal;
            object5 = ArraysKt.copyOfRange(bytes, 3, bytes.length);
            SwitchLambda event = new SwitchLambda(7, object3, object5);
            sink.getClass();
            EventSink.post(event);
            return;
        }
        if (kind != 2) {
            if (kind != 1) return;
            kotlinx.serialization.json.Json json = Json.json;
            JsonObject response = Json.parseObject(new String(bytes, 1, bytes.length - 1, Charsets.UTF_8));
            if (response == null) return;
            String kindStr = JsonFields.getString(response, "t");
            if (kindStr == null) return;
            switch (kindStr) {
                case "sopened":
                    Number number = JsonFields.getNumber(response, "sid");
                    if (number == null) return;
                    int sid = number.intValue();
                    TerminalSession3 existing = (TerminalSession3) terminals.get(sid);
                    if (existing == null) return;
                    existing.dirty = true;
                    return;
                case "opened":
                    // Floored at zero, so an unmatched "opened" cannot push the counter negative.
                    skipCount = Math.max(0, skipCount - 1);
                    return;
                case "exit":
                    if (skipCount > 0) return;
                    emit(new SessionExited(JsonFields.getString(response, "reason")));
                    return;
                case "sexit":
                    Integer sid2 = JsonFields.getNumber(response, "sid");
                    if (sid2 == null) return;
                    // The terminal is removed from the map before its exit event is posted;
                    // openSessionIds is updated under its own lock.
                    session = (TerminalSession3) terminals.remove(sid2);
                    if (session == null) return;
                    synchronized (openSessionIds) {
                        openSessionIds.remove(sid2);
                    }
                    String reason = JsonFields.getString(response, "reason");
                    object3 = session;
                    object5 = reason;
                    SwitchLambda event = new SwitchLambda(5, object3, object5);
                    sink.getClass();
                    EventSink.post(event);
                    return;
                case "api_res":
                    Integer requestId = JsonFields.getNumber(response, "id");
                    if (requestId == null) return;
                    Continuation callback = (CancellableContinuation) pendingRequests.remove(requestId);
                    requestTimes.remove(requestId);
                    Integer callStatus = JsonFields.getNumber(response, "status");
                    // A missing status counts as 500, and a missing body as an empty object. Only
                    // 200 resumes with the body. Otherwise the error string from the body is used,
                    // or for example "HTTP 404" when it has none.
                    int status = callStatus != null ? callStatus : 500;
                    JsonObject body = JsonFields.getObject(response, "body");
                    if (body == null) {
                        body = new JsonObject(MapsKt.emptyMap());
                    }
                    // The entry has already been removed above, so a reply whose request was
                    // cancelled or failed is dropped here.
                    if (callback == null) return;
                    if (status == 200) {
                        callback.resumeWith(body);
                    } else {
                        String error = JsonFields.getString(body, "error");
                        if (error == null) {
                            error = "HTTP " + status;
                        }
                        callback.resumeWith(ResultKt.createFailure(new HttpStatusException(status, error, JsonFields.getObject(body, "detail"))));
                    }
                    return;
                default:
                    return;
            }
        }
        if (skipCount > 0) return;
        object4 = ArraysKt.copyOfRange(bytes, 1, bytes.length);
        SwitchLambda event2 = new SwitchLambda(8, this, object4);
        sink.getClass();
        EventSink.post(event2);
    }

    @Override
    public final void attach(Function1 listener) {
        statusListener = listener;
    }

    @Override
    public final void detach(Function1 listener) {
        messageListener = listener;
    }

    /**
     * createTab, scroll, pause and resume queue their work on the shared scheduler rather than
     * acting on the calling thread.
     */
    @Override
    public final void createTab(String session, int cols, int rows, boolean dirty) {
        ConnectionStartTask task = new ConnectionStartTask(this, session, dirty, cols, rows);
        executor.execute(task);
    }

    @Override
    public final void scroll(int i, int i2, boolean z) {
        ScrollTask task = new ScrollTask(z, i, i2, this);
        executor.execute(task);
    }

    @Override
    public final void pause() {
        ConnectionTask task = new ConnectionTask(2, this);
        executor.execute(task);
    }

    @Override
    public final void resume() {
        ConnectionTask task = new ConnectionTask(6, this);
        executor.execute(task);
    }

    /**
     * Fails every pending request whose id is not in exclude. The ids are copied to a list first
     * so that removing entries from pendingRequests does not disturb iteration over its key set. A
     * ConnectionLostException is swapped for a ContentTooLargeException with the "unclear whether
     * this took effect" message when the id has no requestTimes entry. Both maps lose the id
     * either way.
     */
    public final void failPending(SessionException error, Set exclude) {
        HashMap pending = pendingRequests;
        Set keys = pending.keySet();
        Iterable iterable = (Iterable)keys;
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            Object key = element;
            if (exclude.contains((Integer)key)) continue;
            list.add(element);
        }
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object requestId = list.get(index);
            index++;
            int intValue = ((Number)requestId).intValue();
            Integer localRequestId = intValue;
            HashMap requestTimes = this.requestTimes;
            boolean containsKey = requestTimes.containsKey(localRequestId);
            SessionException effective = error instanceof ConnectionLostException && !containsKey ? new ContentTooLargeException("Connection lost. It's unclear whether this took effect; check the state before trying again.") : error;
            Continuation callback = (CancellableContinuation) pending.remove(Integer.valueOf(intValue));
            if (callback != null) {
                callback.resumeWith(ResultKt.createFailure(effective));
            }
            requestTimes.remove(Integer.valueOf(intValue));
        }
    }

    /**
     * Sends whatever output has been buffered as kind-2 chunks. The buffer is cleared and
     * flushCount incremented even when nothing was buffered.
     */
    public final void flushBuffer() {
        ByteArrayOutputStream stream = pendingBytes;
        byte[] bytes = stream.toByteArray();
        stream.reset();
        bufferPending = false;
        flushCount++;
        if (bytes.length == 0) return;
        sendChunks(bytes);
    }

    /**
     * Acts only for the current generation, so a late call from an old socket does nothing. The
     * delay is 500 ms times 2^retryCount, capped at 15 s: retryCount 0 gives 500 ms, 3 gives 4000
     * ms, and 5 would give 16000 ms, capped to 15000. With retries off or 12 already used,
     * everything is torn down and pending requests fail. When retryCount reaches 12 with retries
     * still on, the next attempt number is 13 and the client gives up.
     */
    public final void scheduleRetry(int gen, String message) {
        if (gen != generation) {
            return;
        }
        boolean retry = retryEnabled && retryCount < 12;
        long delay = retry ? Math.min((long) (Math.pow(2.0, (double)retryCount) * 500), 15000L) : 0L;
        if (retry) {
            // abortPendingRequests resets the connection itself and keeps some requests queued for
            // replay instead of failing them all.
            abortPendingRequests(new ConnectionLostException(), delay);
        } else {
            reset();
            failPending(new DisconnectedException(), EmptySet.INSTANCE);
        }
        if (!retryEnabled) {
            return;
        }
        int attempt = retryCount + 1;
        retryCount = attempt;
        if (attempt > 12) {
            retryEnabled = false;
            emit(new GivenUp(message));
            return;
        }
        emit(new RetryAttempt(attempt));
        int currentGen = generation;
        retryScheduled = true;
        // The retry task captures the generation read after the reset above, so a further reset
        // before it fires makes it stale.
        RelayTask retryTask = new RelayTask(this, currentGen, 2);
        ScheduledExecutorService timer = executor;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        timer.schedule(retryTask, delay, unit);
    }

    public final void connect() {
        String relayToken = this.config.relayToken;
        if (relayToken == null) return;
        String host = this.config.relayHost;
        String validHost = null;
        if (host != null) {
            String host2 = host;
            if (!StringsKt.contains(host2, "://", false)) {
                host2 = "wss://".concat(host2);
            }
            if (StringsKt.startsWith(host2, "wss://", false)) {
                validHost = host2;
            } else if (StringsKt.startsWith(host2, "ws://", false)) {
                // unencrypted relays are refused too
                validHost = null;
            } else {
                validHost = null;
            }
        }
        if (validHost == null) {
            retryEnabled = false;
            emit(new GivenUp("Invalid relay address"));
            return;
        }
        int currentGen = generation + 1;
        generation = currentGen;
        established = false;
        retryScheduled = false;
        Function0 channelClock = this.clock;
        Function0 clock = channelClock;
        session = new SecureChannel(this.pairKey, clock);
        joined = false;
        long now = ((Number) clock.invoke()).longValue();
        lastActivity = now;
        Request request;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(validHost);
            // The relay token goes in a Bearer Authorization header. An address that
            // Request.Builder rejects with IllegalArgumentException is reported the same way as a
            // bad scheme.
            requestBuilder.header("Authorization", "Bearer ".concat(relayToken));
            request = requestBuilder.build();
        } catch (IllegalArgumentException exc) {
            retryEnabled = false;
            emit(new GivenUp("Invalid relay address"));
            return;
        }
        SessionSocketListener listener = new SessionSocketListener(this, currentGen, 0);
        WebSocket webSocket = client.newWebSocket(request, listener);
        socket = webSocket;
        Future heartbeat = heartbeatTask;
        if (heartbeat != null) {
            heartbeat.cancel(false);
        }
        RelayTask heartbeatTask = new RelayTask(currentGen, this);
        ScheduledExecutorService timer = executor;
        TimeUnit unit = TimeUnit.SECONDS;
        // The heartbeat first runs after 1 s and then 1 s after each run ends; any earlier
        // heartbeat is cancelled first so only one runs.
        this.heartbeatTask = timer.scheduleWithFixedDelay(heartbeatTask, 1L, 1L, unit);
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("t", "join");
        pairs[1] = new Pair("role", "phone");
        pairs[2] = new Pair("pair", pairId);
        sendJson(MapsKt.mapOf(pairs));
        RelayTask joinTimeout = new RelayTask(this, currentGen, 0);
        ScheduledExecutorService joinTimer = executor;
        TimeUnit joinUnit = TimeUnit.SECONDS;
        joinTimer.schedule(joinTimeout, 6L, joinUnit);
    }

    /**
     * Called when a retry will follow. It resets first, which empties pendingFrames, and then
     * re-queues the requests to replay. The deadline is now + delay + 15000 ms: at now 100000 with
     * a 2000 ms delay it is 117000. A request still pending whose recorded size field exceeds that
     * value is queued and excluded. The rest fail with the given error.
     */
    public final void abortPendingRequests(ConnectionLostException error, long delay) {
        reset();
        HashSet abortIds = new HashSet();
        Function0 channelClock = this.clock;
        long deadline = ((Number)channelClock.invoke()).longValue() + delay + 15000L;
        Iterator iterator = requestTimes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            int id = ((Number)mapEntry.getKey()).intValue();
            FilePayload sent = (FilePayload)mapEntry.getValue();
            if (!pendingRequests.containsKey(id)) continue;
            if (!(sent.size > deadline)) continue;
            Payload queued = new Payload(sent.bytes, Integer.valueOf(id));
            pendingFrames.add(queued);
            abortIds.add(id);
        }
        failPending(error, abortIds);
    }

    /**
     * State changes are posted through EventSink together with this client rather than handed to a
     * listener directly.
     */
    public final void emit(ConnectionState event) {
        SwitchLambda postTask = new SwitchLambda(6, this, event);
        deliverer.getClass();
        EventSink.post(postTask);
    }

    /**
     * Suspends until the reply arrives. The timeout is never below 20 s: null or 5000 gives 20000,
     * and 60000 stays 60000. The IntRef is shared by the send task and the cancel handler, so both
     * refer to the same request slot. getResult returns either the suspension marker or an
     * already-available result.
     */
    public final Object request(String method, Map map, boolean z, Long l, Continuation continuation) {
        long timeout = Math.max(l != null ? l.longValue() : 20000L, 20000L);
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        Ref.IntRef boxedIndex = new Ref.IntRef();
        SendApiRequestTask task = new SendApiRequestTask(cont, this, boxedIndex, method, map, z, timeout);
        executor.execute(task);
        cont.invokeOnCancellation(new RequestCancelHandler(this, boxedIndex));
        return cont.getResult();
    }

    public final void sendOpen(int cols, int rows, String session) {
        // An open only counts toward skipCount when it will be sent now; a queued or dropped open
        // must not suppress output.
        if (established && this.session.confirmed) {
            skipCount++;
        }
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("t", "open");
        pairs[1] = new Pair("session", session);
        Integer integer = cols;
        pairs[2] = new Pair("cols", integer);
        Integer integer2 = rows;
        pairs[3] = new Pair("rows", integer2);
        Map fields = MapsKt.mutableMapOf(pairs);
        // single_column is added only when set; otherwise the field is left out.
        if (singleColumn) {
            fields.put("single_column", Boolean.TRUE);
        }
        sendControl(fields);
    }

    /**
     * Before the channel is established and confirmed, only frames tied to a request index are
     * kept, queued for replay after confirm. Unindexed frames are dropped. Afterwards, an indexed
     * frame is sent only while its request is still pending. A sealing failure drops the frame
     * silently.
     */
    public final void sendFrame(byte[] payload, Integer index) {
        if (!established || !session.confirmed) {
            if (index == null) return;
            Payload queued = new Payload(payload, index);
            pendingFrames.add(queued);
            return;
        }
        if (index == null || pendingRequests.containsKey(index)) {
            try {
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair("t", "f");
                byte[] encrypted = session.sealFrame(payload);
                String encoded = Base64.getEncoder().encodeToString(encrypted);
                pairs[1] = new Pair("d", encoded);
                sendJson(MapsKt.mapOf(pairs));
            } catch (ChannelException ex) {
                return;
            }
            return;
        }
    }

    public final void attachTerminal(int id) {
        TerminalSession3 terminal = (TerminalSession3)terminals.get(id);
        if (terminal == null) return;
        // Clearing dirty suppresses this terminal's output until the host answers with "sopened"
        // for the same id.
        terminal.dirty = false;
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("t", "sattach");
        Integer sid = id;
        pairs[1] = new Pair("sid", sid);
        String terminalName = terminal.terminal;
        pairs[2] = new Pair("terminal", terminalName);
        Integer colsBoxed = terminal.cols;
        pairs[3] = new Pair("cols", colsBoxed);
        Integer rowsBoxed = terminal.rows;
        pairs[4] = new Pair("rows", rowsBoxed);
        Map fields = MapsKt.mutableMapOf(pairs);
        String kind = terminal.agent;
        // kind is included only when the terminal has an agent value.
        if (kind != null) {
            fields.put("kind", kind);
        }
        sendControl(fields);
    }

    public final void sendControl(Map map) {
        // Buffered output is flushed first so it reaches the host before this control message. The
        // leading byte 1 marks JSON, matching the kind-1 branch of handleFrame.
        flushBuffer();
        byte[] prefix = new byte[] {1};
        String json = Json.toJsonString(map);
        byte[] body = json.getBytes(Charsets.UTF_8);
        byte[] filled = ArraysKt.plus(prefix, body);
        sendFrame(filled, null);
    }

    public final void sendHello() {
        if (joined) return;
        joined = true;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("t", "hello");
        byte[] nonce = session.nonce;
        // A copy of the channel nonce is sent. A HelloTimeoutTask follows 10 s later with the
        // current generation and this hello's attempt number.
        byte[] copy = Arrays.copyOf(nonce, nonce.length);
        String encoded = Base64.getEncoder().encodeToString(copy);
        pairs[1] = new Pair("d", encoded);
        sendJson(MapsKt.mapOf(pairs));
        int attempt = ++confirmCount;
        HelloTimeoutTask checkTask = new HelloTimeoutTask(this, generation, attempt);
        ScheduledExecutorService timer = executor;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        timer.schedule(checkTask, 10000L, unit);
    }

    /**
     * Splits output into frames of at most 16384 bytes, each prefixed with byte 2: 40000 bytes
     * become 16384, 16384 and 7232. An empty buffer sends nothing.
     */
    public final void sendChunks(byte[] buffer) {
        int min;
        for (int offset = 0; offset < buffer.length; offset = min) {
            min = Math.min(offset + 16384, buffer.length);
            byte[] slice = ArraysKt.copyOfRange(buffer, offset, min);
            byte[] prefix = new byte[] {2};
            byte[] filled = ArraysKt.plus(prefix, slice);
            sendFrame(filled, null);
        }
    }

    /**
     * Silently does nothing when there is no socket, for example after reset().
     */
    public final void sendJson(Map map) {
        WebSocket sock = socket;
        if (sock == null) return;
        lastActivity = ((Number) clock.invoke()).longValue();
        String message = Json.toJsonString(map);
        sock.send(message);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs once when the class loads, so every instance shares this one scheduler thread.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(0));
        scheduler = service;
    }
}
