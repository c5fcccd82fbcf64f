/*
 * Delivers one deferred callback chosen by mode: an intent-sender launch failure turned into a
 * result intent, a camera capture completion or failure for a request code, or a payload relayed
 * through a presence source's output relay. All four fields are set once in the constructor and
 * only read in run().
 */
package app.callbacks;

import android.content.Intent;
import android.content.IntentSender;

import app.async.CaptureResultInfo;
import app.cameraimpl.CameraStateHolder;
import app.cameraimpl.CaptureFailureInfo;
import app.presence.CameraPresenceSource;
import app.relay.OutputRelay;

public final class ActivityResultRunnable implements Runnable {
    public final int mode;
    public final Object receiver;
    public final int requestCode;
    public final Object payload;

    public ActivityResultRunnable(Object receiver, int requestCode, Object payload, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ResultDispatcher dispatcher = (ResultDispatcher) receiver;
                IntentSender.SendIntentException e = (IntentSender.SendIntentException) payload;
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e);
                // Result code 0 equals Activity.RESULT_CANCELED, so the launch failure arrives as
                // a cancelled result whose intent carries the SendIntentException under the
                // contract's extra key.
                dispatcher.dispatchResult(requestCode, 0, intent);
                return;
            }
            case 1: {
                CameraStateHolder registry = (CameraStateHolder) receiver;
                CaptureResultInfo result = (CaptureResultInfo) payload;
                registry.onCompleted(requestCode, result);
                return;
            }
            case 2: {
                CameraStateHolder registry = (CameraStateHolder) receiver;
                CaptureFailureInfo callback = (CaptureFailureInfo) payload;
                registry.onFailed(requestCode, callback);
                return;
            }
            // Every mode other than 0, 1 and 2 lands here, with receiver cast to
            // CameraPresenceSource.
            default: {
                CameraPresenceSource source = (CameraPresenceSource) receiver;
                OutputRelay outputRelay = (OutputRelay) source.relay;
                outputRelay.dispatch(requestCode, payload);
                return;
            }
        }
    }
}
