package app.core;

import app.callbacks.CallbackRegistry;
import app.camera.SurfaceRequest;
import app.capture.CameraCallback;
import app.helpers.Completer;
import app.listeners.AgentReadyListener;
import app.livedata.MutableLiveData;
import app.registry.RegistryEntry;
import app.surface.DeferrableSurface;
import app.surface.SurfaceAction;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.function.IntConsumer;

/**
 * One runnable for several deferred actions: kind decides how target is cast and what index means,
 * whether a generation, a registry slot, an argument or an error code.
 */
public final class DispatchTask implements Runnable {
   public final int kind;
   public final Object target;
   public final int index;

   public DispatchTask(int index, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         // Reconnect timer task. If the generation changed since scheduling, or the session is no
         // longer connected, a newer connect, pause or resume has superseded it and nothing
         // happens.
         case 0:
            TerminalSession2 session = (TerminalSession2)this.target;
            int generation = this.index;
            synchronized(session.lock) {
               if (generation == session.generation && session.connected) {
                  session.connect();
               }

               return;
            }
         // Completes the key at this slot with TRUE. With no camera callback the key moves from
         // pending to resolved. Otherwise the listener fires only for the call that removes the
         // key from active.
         case 1:
            CallbackRegistry registry = (CallbackRegistry)this.target;
            int slot = this.index;
            Boolean value = Boolean.TRUE;
            String key = (String)registry.keys.get(slot);
            if (key != null) {
               RegistryEntry entry = (RegistryEntry)registry.entries.get(key);
               CameraCallback callback = entry != null ? entry.camera : null;
               if (callback == null) {
                  registry.pending.remove(key);
                  registry.resolved.put(key, value);
                  return;
               }

               if (registry.active.remove(key)) {
                  MutableLiveData liveData = (MutableLiveData)callback.target;
                  ((AgentReadyListener)liveData.getValue()).onReady(value);
               }
            }

            return;
         case 2:
            SurfaceAction action = (SurfaceAction)this.target;
            int argument = this.index;
            action.apply(argument);
            return;
         case 3:
            LinkedHashSet<SurfaceRequest> requests = (LinkedHashSet<SurfaceRequest>)this.target;
            int errorCode = this.index;

            for(SurfaceRequest request : requests) {
               // Only error code 5 closes pending surfaces; any other code leaves every request
               // untouched.
               if (errorCode == 5) {
                  Object requestLock = request.lock;
                  synchronized(requestLock) {
                     // Checked under the request lock, so surfaces of a request that is no longer
                     // active are left alone.
                     if (request.isActive() && request.pending != null) {
                        request.log("Close DeferrableSurfaces for CameraDevice error.");
                        ArrayList pending = request.pending;

                        for(Object surface : pending) {
                           ((DeferrableSurface)surface).close();
                        }
                     }
                  }
               }
            }

            return;
         // Any other kind casts target to IntConsumer, so an unexpected kind with another target
         // throws ClassCastException.
         default:
            IntConsumer consumer = (IntConsumer)this.target;
            int value2 = this.index;
            consumer.accept(value2);
      }
   }

   public DispatchTask(CallbackRegistry registry, int index, Completer completer) {
      this.kind = 1;
      this.target = registry;
      this.index = index;
   }
}
