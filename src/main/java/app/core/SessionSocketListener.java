/*
 * Handles WebSocket callbacks in two modes chosen by kind. With kind 0 the target is a
 * RelayClient, and each event becomes a task on the relay's executor. Otherwise the target is a
 * TerminalSession2, and most callbacks act only while the generation captured with this listener
 * still matches the session's, so a replaced or paused socket is ignored. Current events reset the
 * backoff, forward output, report exits and errors, or trigger reconnection.
 */
package app.core;

import app.compose.SwitchLambda;
import app.events.EventSink;
import kotlinx.serialization.json.JsonObject;
import app.json.JsonFields;
import app.util.ExceptionUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class SessionSocketListener extends WebSocketListener {
   public final int kind;
   public final TerminalOutput2 target;
   /**
    * Session generation when this listener's socket was created; isCurrent compares against it.
    */
   public final int generation;

   public SessionSocketListener(TerminalOutput2 target, int generation, int kind) {
      this.kind = kind;
      this.target = target;
      this.generation = generation;
   }

   @Override
   public void onOpen(WebSocket webSocket, Response response) {
      // Only kind 1 reacts to the open; other kinds ignore it.
      if (this.kind == 1) {
         TerminalSession2 session = (TerminalSession2)this.target;
         synchronized(session.lock) {
            if (this.generation != session.generation) {
               return;
            }

            // A successful open resets the retry count and the 500 ms starting delay, so the next
            // failure starts the backoff over.
            session.retryCount = 0;
            session.backoffMillis = 500L;
         }

         ((TerminalSession2)this.target).dispatch(Scroller.INSTANCE);
         TerminalSession2 current = (TerminalSession2)this.target;
         // Resends the last known size so the host's terminal matches the view after a reconnect;
         // resize itself skips sizes of 1 or less.
         Pair size = current.size;
         if (size != null) {
            current.resize(((Number)size.getFirst()).intValue(), ((Number)size.getSecond()).intValue());
         }
      }

   }

   @Override
   public final void onClosing(WebSocket webSocket, int code, String reason) {
      // Both kinds answer the peer's close with a normal close, code 1000.
      if (this.kind != 0) {
         Intrinsics.checkNotNullParameter(webSocket, "webSocket");
         ((WebSocket)webSocket).close(1000, (String)null);
      } else {
         Intrinsics.checkNotNullParameter(webSocket, "webSocket");
         ((WebSocket)webSocket).close(1000, (String)null);
      }

   }

   @Override
   public final void onMessage(WebSocket webSocket, ByteString message) {
      switch(this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            // Binary frames for the relay are decoded as UTF-8 and then handled like text frames.
            String text = message.utf8();
            RelayClient relay = (RelayClient)this.target;
            relay.executor.execute(new RelayMessageTask(this, relay, text));
            break;
         default:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            if (this.isCurrent()) {
               byte[] bytes = message.toByteArray();
               TerminalSession2 session = (TerminalSession2)this.target;
               EventSink deliver = session.deliver;
               // The bytes go to EventSink as a kind 10 task together with the session.
               SwitchLambda task = new SwitchLambda(10, session, bytes);
               EventSink.post(task);
            }
      }

   }

   @Override
   public final void onMessage(WebSocket webSocket, String text) {
      switch(this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            RelayClient relay = (RelayClient)this.target;
            relay.executor.execute(new RelayMessageTask(this, relay, text));
            break;
         default:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            if (this.isCurrent()) {
               JsonObject json = Json.parseObject(text);
               if (json != null) {
                  TerminalSession2 session = (TerminalSession2)this.target;
                  String type = JsonFields.getString(json, "t");
                  // Messages are JSON objects whose t field names the type; types other than exit
                  // and error are ignored here.
                  if (Intrinsics.areEqual(type, "exit")) {
                     // Clearing connected first makes any reconnectWithBackoff triggered by a
                     // later close or failure a no-op, so an exit is not retried.
                     synchronized(session.lock) {
                        session.connected = false;
                     }

                     session.dispatch((ConnectionState)(new SessionExited(JsonFields.getString(json, "reason"))));
                  } else if (Intrinsics.areEqual(type, "error")) {
                     synchronized(session.lock) {
                        session.connected = false;
                     }

                     String message = JsonFields.getString(json, "m");
                     if (message == null) {
                        // Fallback when the error message has no m field.
                        message = "The host reported an error";
                     }

                     session.dispatch((ConnectionState)(new GivenUp(message)));
                  }
               }
            }
      }

   }

   @Override
   public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
      switch(this.kind) {
         case 0:
            // The status is read before the response is closed.
            Integer code = response != null ? response.code() : null;
            if (response != null) {
               response.close();
            }

            RelayClient relay = (RelayClient)this.target;
            relay.executor.execute(new FailedRunnable(this, relay, code, error));
            break;
         default:
            if (this.isCurrent()) {
               Integer status = response != null ? response.code() : null;
               if (response != null) {
                  response.close();
               }

               // 401 and 403 mean the credentials were rejected, so retrying is pointless
               if (status == null || status != 401 && status != 403) {
                  // A null status, meaning a failure with no HTTP response, also takes this retry
                  // path, with the exception's message as the reason.
                  TerminalSession2.reconnectWithBackoff((TerminalSession2)this.target, ExceptionUtils.messageOf(error));
               } else {
                  TerminalSession2 session = (TerminalSession2)this.target;
                  synchronized(session.lock) {
                     // Clearing connected stops a later close from retrying.
                     session.connected = false;
                  }

                  ((TerminalSession2)this.target).dispatch(AuthRejected.INSTANCE);
               }
            }
      }

   }

   @Override
   public final void onClosed(WebSocket webSocket, int code, String reason) {
      switch(this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            RelayClient relay = (RelayClient)this.target;
            relay.executor.execute(new ClosedRunnable(this, relay, code));
            break;
         default:
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            if (this.isCurrent()) {
               // For example, a close with code 1006 retries with the reason "closed (1006)".
               TerminalSession2.reconnectWithBackoff((TerminalSession2)this.target, "closed (" + code + ")");
            }
      }

   }

   /**
    * Reads generation under lock so it sees the value that connect or pause set on another thread.
    */
   public boolean isCurrent() {
      TerminalSession2 session = (TerminalSession2)this.target;
      synchronized(session.lock) {
         return this.generation == session.generation;
      }
   }
}
