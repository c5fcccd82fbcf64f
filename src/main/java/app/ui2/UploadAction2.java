package app.ui2;

import android.content.Context;

import app.core.InboxManager;
import app.model.Connection;
import app.model.PendingItem;
import app.upload.ReviewUploadJob;

import java.nio.charset.Charset;

/**
 * Two kinds. Kind 0 (second constructor) uploads a review. Kind 1 (first constructor) launches an
 * ItemActionJob. The types of firstCallback and secondCallback depend on the kind.
 */
public final class UploadAction2 implements q7.a_2 {
    public final int kind;
    public final c8.t_2 scope;
    public final g2.a1_2 statusState;
    public final Object firstCallback;
    public final InboxManager inbox;
    public final String content;
    public final String target;
    public final Context context;
    public final g2.a1_2 busyState;
    public final Object secondCallback;
    public final g2.a1_2 resultState;

    public UploadAction2(c8.t_2 scope, g2.a1_2 statusState, PendingItem item, InboxManager inbox, String content, String target, Context context, g2.a1_2 busyState,
            g2.g1_2 intState, g2.a1_2 resultState) {
        this.kind = 1;
        this.scope = scope;
        this.statusState = statusState;
        this.firstCallback = item;
        this.inbox = inbox;
        this.content = content;
        this.target = target;
        this.context = context;
        this.busyState = busyState;
        this.secondCallback = intState;
        this.resultState = resultState;
    }

    @Override // q7.a_2
    public final Object a() {
        d7.y_2 unit = d7.y_2.a;
        InboxManager inbox = this.inbox;
        g2.a1_2 statusState = this.statusState;
        switch (this.kind) {
            case 0:
                q7.c_2 onDone = (q7.c_2) this.firstCallback;
                q7.a_2 onDismiss = (q7.a_2) this.secondCallback;
                // Any earlier status message is cleared before validation, so only the outcome of
                // this attempt is shown.
                statusState.setValue(null);
                Charset charset = z7.a_2.a;
                byte[] bytes = this.content.getBytes(charset);
                r7.j_2.d(bytes, "getBytes(...)");
                int length = bytes.length;
                Context context = this.context;
                // Reviews above the size limit are rejected, reporting their size in KiB
                if (length > 30000) {
                    statusState.setValue(context.getString(app.selbevik.herdrmobile.R.string.review_too_long, Integer.valueOf(length / 1024)));
                    return unit;
                }
                Connection connection = inbox.getConnection();
                String target = this.target;
                g2.a1_2 busyState = this.busyState;
                // A connection and a target are both required. If either is null, the
                // not-connected message is shown and no job starts.
                if (connection != null && target != null) {
                    // busyState is set to true before the job is launched, and the job receives
                    // busyState as well.
                    busyState.setValue(Boolean.TRUE);
                    ReviewUploadJob uploadJob = new ReviewUploadJob(connection, target, this.content, onDone, onDismiss, context, this.resultState, statusState, busyState, null);
                    c8.w_2.q(this.scope, null, uploadJob, 3);
                    return unit;
                }
                statusState.setValue(context.getString(app.selbevik.herdrmobile.R.string.upload_not_connected));
                return unit;
            default:
                PendingItem item = (PendingItem) this.firstCallback;
                g2.g1_2 intState = (g2.g1_2) this.secondCallback;
                // The flag is cleared before the item job is launched.
                Widgets.setFlag(statusState, false);
                ItemActionJob actionJob = new ItemActionJob(item, inbox, this.content, this.target, this.context, this.busyState, intState, this.resultState, null, 1);
                c8.w_2.q(this.scope, null, actionJob, 3);
                return unit;
        }
    }

    public UploadAction2(String content, Context context, InboxManager inbox, String target, c8.t_2 scope, g2.a1_2 statusState, g2.a1_2 busyState, q7.c_2 onDone,
            q7.a_2 onDismiss, g2.a1_2 resultState) {
        this.kind = 0;
        this.content = content;
        this.context = context;
        this.inbox = inbox;
        this.target = target;
        this.scope = scope;
        this.statusState = statusState;
        this.busyState = busyState;
        this.firstCallback = onDone;
        this.secondCallback = onDismiss;
        this.resultState = resultState;
    }
}
