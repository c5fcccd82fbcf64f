package app.upload;

import app.selbevik.herdrmobile.HmobApp;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final q7.a_2 callback;

    public ActionRunnable(q7.a_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every kind ends in the same callback.a() call. Kind 0 also reads HmobApp.instance first.
        int kind = this.kind;
        q7.a_2 callback = this.callback;
        switch (kind) {
            case 0: {
                HmobApp app = HmobApp.instance;
                callback.a();
                return;
            }
            case 1: {
                callback.a();
                return;
            }
            case 2: {
                callback.a();
                return;
            }
            case 3: {
                callback.a();
                return;
            }
            case 4: {
                callback.a();
                return;
            }
            case 5: {
                callback.a();
                return;
            }
            default: {
                callback.a();
                return;
            }
        }
    }
}
