/*
 * Runs one of three deferred jobs chosen by kind. Kinds 0 and 1 both pass a relay text message to
 * RelayClient.onRelayMessage, but only while the listener's generation still equals the client's.
 * The no-argument constructor makes kind 2, which calls the stored task and posts its outcome to
 * the Handler held in value.
 */
package app.core;

import android.os.Handler;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object task;
    public Object value;
    public Object callback;

    /**
     * Leaves task, value and callback null, so they must be assigned before run or the casts in
     * run fail.
     */
    public TaskRunnable() {
        this.kind = 2;
    }

    public TaskRunnable(SessionSocketListener listener, RelayClient client, String message, int kind) {
        this.kind = kind;
        this.task = listener;
        this.callback = client;
        this.value = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (((SessionSocketListener) this.task).generation == ((RelayClient) this.callback).generation) {
                    RelayClient.onRelayMessage((RelayClient) this.callback, (String) this.value);
                }
                break;
            case 1:
                if (((SessionSocketListener) this.task).generation == ((RelayClient) this.callback).generation) {
                    RelayClient.onRelayMessage((RelayClient) this.callback, (String) this.value);
                }
                break;
            default: {
                Object result = null;
                try {
                    // The call runs on whatever thread runs this Runnable; post only moves the
                    // outcome to the Handler's thread. Only Exception is caught, so an Error
                    // escapes and nothing is posted.
                    result = ((b5.f_2) this.task).call();
                } catch (Exception e) {
                    // A failed call delivers a null result.
                }
                b5.g_2 receiver = (b5.g_2) this.callback;
                ((Handler) this.value).post(new i0.h_2(2, receiver, result));
                break;
            }
        }
    }
}
