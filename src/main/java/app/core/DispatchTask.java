/*
 * Runnable whose kind chooses the action and how target and index are read. Kind 0 retries a
 * terminal connection, kind 1 delivers a true result to an ActivityResultRegistry callback, kind 2
 * calls an IntFunction, kind 3 closes camera surfaces on a device error, and any other kind calls
 * an IntConsumer. index is the generation, request code, argument or error code accordingly.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl;
import androidx.camera.core.impl.DeferrableSurface;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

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
         case 0:
            TerminalSession2 session = (TerminalSession2)this.target;
            int generation = this.index;
            synchronized(session.lock) {
               // reconnectWithBackoff schedules this with the generation of that moment. A later
               // connect or pause raises generation, and pause clears connected, so a stale or
               // cancelled retry does nothing.
               if (generation == session.generation && session.connected) {
                  session.connect();
               }

               return;
            }
         case 1:
            ActivityResultRegistry registry = (ActivityResultRegistry)this.target;
            int slot = this.index;
            Boolean value = Boolean.TRUE;
            String key = (String)registry.rcToKey.get(slot);
            if (key != null) {
               ActivityResultRegistry.CallbackAndContract entry = (ActivityResultRegistry.CallbackAndContract)registry.keyToCallback.get(key);
               ActivityResultCallback callback = entry != null ? entry.callback : null;
               // With no callback registered, the value is parked as a parsed pending result and
               // replaces any raw pending result for the key.
               if (callback == null) {
                  registry.pendingResults.remove(key);
                  registry.parsedPendingResults.put(key, value);
                  return;
               }

               // Removing the key from launchedKeys means the callback fires only for a launched
               // request, and only once.
               if (registry.launchedKeys.remove(key)) {
                  callback.onActivityResult(value);
               }
            }

            return;
         case 2:
            IntFunction action = (IntFunction)this.target;
            int argument = this.index;
            // The returned value is discarded.
            action.apply(argument);
            return;
         case 3:
            LinkedHashSet<SynchronizedCaptureSessionImpl> requests = (LinkedHashSet<SynchronizedCaptureSessionImpl>)this.target;
            int errorCode = this.index;

            for(SynchronizedCaptureSessionImpl request : requests) {
               // Only error code 5 closes surfaces; for any other code the loop does nothing.
               if (errorCode == 5) {
                  Object requestLock = request.mLock;
                  synchronized(requestLock) {
                     // Done under each session's own mLock, and only while its capture session is
                     // open and it has surfaces.
                     if (request.isCameraCaptureSessionOpen() && request.mDeferrableSurfaces != null) {
                        request.debugLog("Close DeferrableSurfaces for CameraDevice error.");
                        List pending = request.mDeferrableSurfaces;

                        for(Object surface : pending) {
                           ((DeferrableSurface)surface).close();
                        }
                     }
                  }
               }
            }

            return;
         default:
            IntConsumer consumer = (IntConsumer)this.target;
            int value2 = this.index;
            consumer.accept(value2);
      }
   }

   /**
    * Always builds a kind 1 task for registry with index as the request code.
    */
   public DispatchTask(ActivityResultRegistry registry, int index, SynchronousResult completer) {
      this.kind = 1;
      this.target = registry;
      this.index = index;
   }
}
