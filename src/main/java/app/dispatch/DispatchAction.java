package app.dispatch;

import app.compose.j2_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;

import app.core.Annotation;
import app.core.HostClient;
import app.core.PairingPayload;
import app.ui2.WebRenderer;

import animation.e_2;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

import app.inbox.sync.g1_2;
import app.inbox.sync.i_2;
import app.inbox.sync.z0_2;

import app.sync.f1_2;
import app.sync.m3_2;

import kotlin.Unit;

import app.ui.v0_2;
import app.ui.w0_2;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ReceiveChannel;

import f1.p0_2;
import f1.p1_2;

import app.helpers.d_2;

import g2.j1_2;
import g2.v1_2;
import g2.y1_2;

import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import o8.j0_2;

import p1.b1_2;

import q2.u_2;
import q2.v_2;

import q3.f_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import y0.i0_2;

import z2.l_2;
import z2.m_2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Runs one of several unrelated actions, chosen by kind. The payload must be the type that kind's
 * case casts to, or a ClassCastException is thrown.
 */
public final class DispatchAction implements Function0 {
   public final int kind;
   public final Object payload;

   public DispatchAction(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable payload) throws T {
      throw (T) payload;
   }

   @Override
   public final Object invoke() {
      // Every throwable, checked ones included, leaves invoke() unchanged and unwrapped through
      // rethrow.
      try {
         switch (this.kind) {
         case 0:
            // Ordinals 0 to 3 map to the same int. Any other ordinal throws NoWhenBranchMatchedException, so a new enum
            // constant needs its own branch here.
            int ordinal = ((BaseProvider)this.payload).provide().ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                     } else {
                        return 3;
                     }
                  } else {
                     return 2;
                  }
               } else {
                  return 1;
               }
            } else {
               return 0;
            }
         case 1:
            return e_2.k(((CoroutineScope)this.payload).getCoroutineContext());
         case 2:
            OkHttpClient.Builder builder = ((HostClient)this.payload).httpClient.newBuilder();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Intrinsics.checkNotNullParameter(unit, "unit");
            builder.readTimeout(0L, unit);
            builder.pingInterval(60L, TimeUnit.SECONDS);
            return new OkHttpClient(builder);
         case 3:
            f_2.l((c2.a_2)this.payload);
            return Unit.INSTANCE;
         case 4:
            Function0 callback = ((d1.y_2)this.payload).y0_3;
            if (callback != null) {
               callback.invoke();
            }

            return Boolean.TRUE;
         case 5:
            g1_2 node = (g1_2)this.payload;
            // o0 is rebuilt from n0's four fields on every run, and becomes null whenever n0 is
            // null.
            d1.j_2 current = (d1.j_2)f_2.i(node, z0_2.a);
            node.n0 = current;
            i_2 copy;
            if (current != null) {
               copy = new i_2(current.a, current.b, current.c, current.d);
            } else {
               copy = null;
            }

            node.o0 = copy;
            return Unit.INSTANCE;
         case 6:
            ((f1_2)this.payload).R.a();
            return Unit.INSTANCE;
         case 7:
            return new n4.f_2(d_2.x(w0_2.d, w0_2.e, ((v0_2)this.payload).a()));
         case 8:
            return ((m3_2)this.payload).c;
         case 9:
            return (float)((Double)this.payload).doubleValue();
         case 10:
            ((WebRenderer)this.payload).render();
            return Unit.INSTANCE;
         case 11:
            return g2.b_2.q(((Annotation)this.payload).comment);
         case 12:
            ((Context)this.payload).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://site.example/")));
            return Unit.INSTANCE;
         case 13:
            return g2.b_2.q(((PairingPayload)this.payload).getRelayName());
         case 14:
            return ArrayIteratorKt.iterator((Object[])this.payload);
         case 15:
            Object result = ChannelAdapters.tryReceive((ReceiveChannel)this.payload);
            // A ChannelResult.Failed is turned into null before the cast, so that type never reaches the
            // p0_2 cast.
            if (result instanceof ChannelResult.Failed) {
               result = null;
            }

            return (p0_2)result;
         case 16:
            return ((p1_2)this.payload).b0;
         case 17:
            y1_2 recomposer = (y1_2)this.payload;
            CancellableContinuation continuation;
            // The continuation is taken and the shutdown state checked under lock b. It is resumed
            // only after the lock is released.
            synchronized(recomposer.b) {
               continuation = recomposer.w();
               // A state at or below ShuttingDown throws CancellationException with d as its
               // cause, and no continuation is resumed.
               if (((v1_2)recomposer.t.getValue()).compareTo(v1_2.ShuttingDown) <= 0) {
                  Throwable cause = recomposer.d;
                  CancellationException shutdown = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                  shutdown.initCause(cause);
                  throw shutdown;
               }
            }

            if (continuation != null) {
               ((CancellableContinuationImpl)continuation).resumeWith(Unit.INSTANCE);
            }

            return Unit.INSTANCE;
         case 18:
            return ((m_2)(l_2)this.payload).c;
         case 19:
            l4.b_2 painter = (l4.b_2)this.payload;
            j1_2 sizeState = painter.Q;
            Shader shader;
            // The shader is null when the stored size equals this constant or c() accepts it.
            // Otherwise brush.c is returned.
            if (((y2.d_2)sizeState.getValue()).a_3 == 9205357640488583168L
                  || y2.d_2.c(((y2.d_2)sizeState.getValue()).a_3)) {
               shader = null;
            } else {
               m_2 brush = painter.O;
               long packedSize = ((y2.d_2)sizeState.getValue()).a_3;
               shader = brush.c;
            }

            return shader;
         case 20:
            return (y2.b_2)this.payload;
         case 21:
            m8.f_2 source = (m8.f_2)this.payload;
            return j0_2.c(source, source.i);
         case 22:
            n1.a_2 toggle = (n1.a_2)this.payload;
            toggle.A0.invoke(!toggle.z0);
            return Unit.INSTANCE;
         case 23:
            AtomicLong counter = ((j2_2)this.payload).d;
            // Zero is never returned. If the counter yields 0, including after wrapping past
            // Long.MAX_VALUE, the next value is drawn.
            long id = counter.getAndIncrement();

            while(id == 0L) {
               id = counter.getAndIncrement();
            }

            return id;
         case 24:
            f1.v0_2 orientation = (f1.v0_2)this.payload;
            return new b1_2(orientation, 0.0F);
         case 25:
            return ((p1.j0_2)this.payload).d();
         case 26:
            p2.a_2 saveable = (p2.a_2)this.payload;
            p2.i_2 saver = saveable.O;
            Object value = saveable.R;
            // An unset value is rejected here, before the saver ever sees it.
            if (value == null) {
               throw new IllegalArgumentException("Value should be initialized");
            }

            return saver.d(saveable, value);
         case 27:
            Bundle bundle = a.a_2.j(Arrays.copyOf(new Pair[0], 0));
            ((p2.h_2)this.payload).P.D(bundle);
            // An empty bundle is returned as null, so callers get either null or a bundle with
            // entries.
            if (bundle.isEmpty()) {
               bundle = null;
            }

            return bundle;
         case 28:
            v_2 observer = (v_2)this.payload;
            // Flag c, set under lock g, stops a nested call from rescanning. The outer loop
            // repeats for as long as b() returns true.
            do {
               synchronized(observer.g) {
                  if (!observer.c) {
                     observer.c = true;
                     try {
                        i2.e_2 scopeMaps = observer.f;
                        Object[] items = scopeMaps.O;
                        int size = scopeMaps.Q;

                        for(int index = 0; index < size; ++index) {
                           u_2 scopeMap = (u_2)items[index];
                           i0_2 set = scopeMap.g;
                           Function1 onChanged = scopeMap.a;
                           Object[] elements = set.b;
                           long[] metadata = set.a;
                           // Each metadata long packs eight one-byte slot states. A byte below 128
                           // marks a filled slot, whose element is at group * 8 + slot, e.g. group
                           // 2 slot 3 is element 19.
                           int lastGroup = metadata.length - 2;
                           if (lastGroup >= 0) {
                              int group = 0;

                              while(true) {
                                 long word = metadata[group];
                                 // Skip groups whose slots are all empty or deleted.
                                 if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every group before lastGroup scans 8 slots. lastGroup itself
                                    // scans 7, because ~(0) >>> 31 is 1.
                                    int count = 8 - (~(group - lastGroup) >>> 31);

                                    for(int slot = 0; slot < count; ++slot) {
                                       if ((word & 0xffL) < 128L) {
                                          onChanged.invoke(elements[(group << 3) + slot]);
                                       }

                                       // Each shift brings the next slot's byte into the low 8
                                       // bits, the only bits tested.
                                       word >>= 8;
                                    }

                                    if (count != 8) {
                                       break;
                                    }
                                 }

                                 if (group == lastGroup) {
                                    break;
                                 }

                                 ++group;
                              }
                           }

                           set.b();
                        }
                     } finally {
                        // Runs even if a callback throws, so a later call can scan again.
                        observer.c = false;
                     }
                  }
               }
            } while(observer.b());

            return Unit.INSTANCE;
         default:
            return ((w1.e_2)this.payload).r0();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Always builds kind 18. The long argument is not stored.
    */
   public DispatchAction(l_2 source, long ignored) {
      this.kind = 18;
      this.payload = source;
   }
}
