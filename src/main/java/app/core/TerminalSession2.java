/*
 * Drives one terminal over a WebSocket to the host. createTab or resume opens the socket, input,
 * resize and scroll go out as small JSON messages, and connection events are posted through
 * EventSink. lock guards the state shared with socket callbacks and retry timers. Each connect
 * raises generation, so a listener or retry from an older connection is ignored. After a drop,
 * reconnectWithBackoff retries with a doubling delay until maxRetries is exceeded.
 */
package app.core;

import kotlin.collections.MapsKt;
import app.compose.SwitchLambda;
import app.net.HostHttpKt;
import app.events.EventSink;
import app.util.AddressUtils;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Pair;
import okhttp3.WebSocket;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalSession2 implements TerminalOutput2 {
   /**
    * One daemon timer thread shared by every session and used for retry delays.
    */
   public static final ScheduledExecutorService sharedTimer;
   public Function1 stateHandler;
   public Function1 messageHandler;
   public WebSocket socket;
   /**
    * Raised by connect and pause; a listener or retry holding a different value is stale.
    */
   public int generation;
   public boolean compact;
   public Pair size;
   /**
    * Whether the session should stay connected. Pause, exits, errors, auth rejection and giving up
    * clear it, and a cleared flag stops retries.
    */
   public boolean connected;
   public int retryCount;
   public final ServerConfig config;
   public final EventSink deliver;
   public final OkHttpClient client;
   public final ScheduledExecutorService scheduler;
   public final Object lock;
   public String session;
   public long backoffMillis;
   public final int maxRetries;

   static {
      ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory(1));
      Intrinsics.checkNotNullExpressionValue(service, "newSingleThreadScheduledExecutor(...)");
      sharedTimer = service;
   }

   public TerminalSession2(ServerConfig config, EventSink deliver) {
      OkHttpClient client = HostHttpKt.buildHttpClient(config.fingerprint, 0L, 0L, 20L);
      Intrinsics.checkNotNullParameter(deliver, "deliver");
      Intrinsics.checkNotNullParameter(sharedTimer, "timer");
      this.config = config;
      this.deliver = deliver;
      this.client = client;
      this.scheduler = sharedTimer;
      this.lock = new Object();
      this.session = "default";
      this.backoffMillis = 500L;
      this.maxRetries = 6;
   }

   public static final void reconnectWithBackoff(TerminalSession2 session, String reason) {
      synchronized(session.lock) {
         if (session.connected) {
            session.socket = null;
            // Each drop counts an attempt; the seventh consecutive drop exceeds maxRetries and
            // gives up.
            int attempt = session.retryCount + 1;
            session.retryCount = attempt;
            if (attempt > session.maxRetries) {
               session.connected = false;
               session.dispatch((ConnectionState)(new GivenUp(reason)));
               return;
            }

            session.dispatch((ConnectionState)(new RetryAttempt(attempt)));
            long delay = session.backoffMillis;
            // The delay doubles up to an 8000 ms cap, so attempts 1 to 6 wait 500, 1000, 2000,
            // 4000, 8000 and 8000 ms; a successful open resets it to 500.
            session.backoffMillis = Math.min(2L * delay, 8000L);
            int generation = session.generation;
            // The task keeps the current generation, so it does nothing if the session is paused
            // or reconnected before it fires.
            session.scheduler.schedule(new DispatchTask(generation, 0, session), delay, TimeUnit.MILLISECONDS);
            return;
         }
      }
   }

   @Override
   public final void sendBytes(byte[] bytes) {
      String text = null;
      try {
         CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
         CodingErrorAction action = CodingErrorAction.REPORT;
         // REPORT makes invalid bytes throw instead of being replaced, so the whole array is
         // dropped rather than partly sent.
         text = decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(bytes)).toString();
      } catch (CharacterCodingException ignored) {
         // bytes that are not valid UTF-8 are dropped
      }

      if (text == null) {
         return;
      }

      this.sendText(text);
   }

   @Override
   public final void resize(int cols, int rows) {
      // Sizes of 1 or less in either dimension are ignored entirely, neither stored nor sent.
      if (cols > 1 && rows > 1) {
         synchronized(this.lock) {
            this.size = new Pair(cols, rows);
         }

         // Message with t "r" and the columns and rows; it is dropped when no socket is open.
         this.send(MapsKt.mapOf(new Pair("t", "r"), new Pair("c", cols), new Pair("r", rows)));
      }
   }

   /**
    * Opens a new socket with the stored size, session name and layout; createTab, resume and the
    * kind 0 DispatchTask all call it while holding lock.
    */
   public final void connect() {
      try {
         Pair size = this.size;
         if (size == null) {
            size = new Pair(80, 24);
         }

         int cols = ((Number)size.getFirst()).intValue();
         int rows = ((Number)size.getSecond()).intValue();
         int retries = this.retryCount;
         // A first attempt reports Connecting, and a retry reports RetryAttempt with the current
         // count.
         this.dispatch(retries == 0 ? Connecting.INSTANCE : new RetryAttempt(retries));
         // The new generation makes the listeners of earlier sockets and any pending retries
         // stale.
         int generation = ++this.generation;
         Request.Builder builder = new Request.Builder();
         String session = this.session;
         boolean compact = this.compact;
         ServerConfig config = this.config;
         int port = config.port;
         String host = config.host;
         Intrinsics.checkNotNullParameter(session, "session");
         StringBuilder query = new StringBuilder("session=");
         String encoded = URLEncoder.encode(session, "UTF-8");
         Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
         // URLEncoder uses form encoding, which turns spaces into +, so they are rewritten as %20:
         // "my tab" becomes "my%20tab".
         query.append(StringsKt.replace(encoded, "+", "%20", false));
         query.append("&cols=");
         query.append(cols);
         query.append("&rows=");
         query.append(rows);
         // Example query: session=default&cols=80&rows=24, plus &layout=single in compact mode.
         if (compact) {
            query.append("&layout=single");
         }

         String url = "wss://" + AddressUtils.formatHost(host) + ":" + port + "/ws?" + query;
         Intrinsics.checkNotNullParameter(url, "<this>");
         // the request builder is given the https form of the address
         int schemeIndex = StringsKt.indexOf(url, "wss://", 0, false);
         builder.url(schemeIndex >= 0 ? StringsKt.replaceRange(url, schemeIndex, "wss://".length() + schemeIndex, "https://").toString() : url);
         builder.header("Origin", "https://" + AddressUtils.formatHost(host) + ":" + port);
         builder.header("Authorization", "Bearer " + config.token);
         Request request = builder.build();
         SessionSocketListener listener = new SessionSocketListener(this, generation, 1);
         this.socket = this.client.newWebSocket(request, listener);
      } catch (Throwable thrown) {
         // Any failure, including the checked exception URLEncoder.encode declares, is rethrown
         // unchanged without being declared.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void sendText(String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.send(MapsKt.mapOf(new Pair("t", "i"), new Pair("d", text)));
   }

   @Override
   public final void detach(Function1 handler) {
      this.messageHandler = handler;
   }

   @Override
   public final void attach(Function1 handler) {
      this.stateHandler = handler;
   }

   /**
    * Switches to another session under lock: the old socket is cancelled outright, connected is
    * set and a new connection opens with a fresh generation.
    */
   @Override
   public final void createTab(String session, int cols, int rows, boolean compact) {
      Intrinsics.checkNotNullParameter(session, "session");
      synchronized(this.lock) {
         this.session = session;
         this.compact = compact;
         this.size = new Pair(cols, rows);
         WebSocket current = this.socket;
         if (current != null) {
            current.cancel();
         }

         this.socket = null;
         this.connected = true;
         this.connect();
      }
   }

   @Override
   public final void scroll(int lines, int rows, boolean up) {
      // Line and row counts below 1 are raised to 1, so scroll(0, 0, true) sends n 1 and r 1.
      this.send(MapsKt.mapOf(new Pair("t", "s"), new Pair("u", up), new Pair("n", Math.max(1, lines)), new Pair("r", Math.max(1, rows))));
   }

   /**
    * Clearing connected and raising generation under lock makes every callback and retry of the
    * current socket stale before the socket is closed with 1001.
    */
   @Override
   public final void pause() {
      WebSocket current;
      synchronized(this.lock) {
         this.connected = false;
         this.generation += 1;
         current = this.socket;
         this.socket = null;
      }

      if (current != null) {
         current.close(1001, (String)null);
      }

   }

   @Override
   public final void resume() {
      // Does nothing until resize or createTab has set a size; otherwise it cancels any socket,
      // resets the backoff state and reconnects.
      synchronized(this.lock) {
         if (this.size != null) {
            WebSocket current = this.socket;
            if (current != null) {
               WebSocket canceler = current;
               Intrinsics.checkNotNull(canceler);
               canceler.cancel();
            }

            this.socket = null;
            this.retryCount = 0;
            this.backoffMillis = 500L;
            this.connected = true;
            this.connect();
            return;
         }
      }
   }

   public final void dispatch(ConnectionState event) {
      SwitchLambda task = new SwitchLambda(9, this, event);
      EventSink.post(task);
   }

   public final void send(Map message) {
      WebSocket current;
      synchronized(this.lock) {
         // Only the read of socket is locked; the send happens outside lock.
         current = this.socket;
      }

      if (current == null) {
         return;
      }

      current.send(Json.toJsonString(message));
   }

   /**
    * Throws its argument as an unchecked type so checked exceptions pass without a throws clause;
    * the return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
