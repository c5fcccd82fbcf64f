/*
 * Click handler with two behaviours, chosen by kind and fixed by the constructor used. kind 0
 * checks the size of the review text and that a connection exists, then launches a ReviewUploadJob
 * on scope. kind 1 resets statusState through setBoolState and launches a LoadImageContinuation.
 * firstCallback and secondCallback hold different types per kind and are cast back in invoke. Both
 * paths only start work and return Unit at once, and the jobs report later through the
 * MutableState objects they are given.
 */
package app.ui2;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.core.LanguageTable;
import app.core.SessionApi;
import app.upload.HostManager;
import app.upload.ReviewUploadJob;

import java.nio.charset.Charset;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadAction2 implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final MutableState statusState;
    public final Object firstCallback;
    public final HostManager inbox;
    public final String content;
    public final String target;
    public final Context context;
    public final MutableState busyState;
    public final Object secondCallback;
    public final MutableState resultState;

    /**
     * Builds kind 1. firstCallback holds the LanguageTable item, secondCallback holds the
     * MutableIntState, and statusState is used as a boolean state.
     */
    public UploadAction2(CoroutineScope scope, MutableState statusState, LanguageTable item, HostManager inbox, String content, String target, Context context, MutableState busyState,
            MutableIntState intState, MutableState resultState) {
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

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HostManager inbox = this.inbox;
        MutableState statusState = this.statusState;
        switch (this.kind) {
            case 0:
                Function1 onDone = (Function1) this.firstCallback;
                Function0 onDismiss = (Function0) this.secondCallback;
                // Clears any earlier message first, so a message from a previous attempt does not
                // stay visible next to a new result.
                statusState.setValue(null);
                Charset charset = Charsets.UTF_8;
                // Size is measured in UTF-8 bytes, not characters, so text with multi-byte
                // characters reaches the 30000 limit with fewer characters.
                byte[] bytes = this.content.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                int length = bytes.length;
                Context context = this.context;
                // Reviews above the size limit are rejected, reporting their size in KiB
                if (length > 30000) {
                    // The size is reported with integer division. For example, 40000 bytes gives
                    // 40000 / 1024 = 39.
                    statusState.setValue(context.getString(app.selbevik.herdrmobile.R.string.review_too_long, Integer.valueOf(length / 1024)));
                    return unit;
                }
                // Both a transport and a target are required. If either is null, only the
                // not-connected message is set and busyState is not touched.
                SessionApi connection = inbox.resolveTransport();
                String target = this.target;
                MutableState busyState = this.busyState;
                if (connection != null && target != null) {
                    // busyState is set to true before the launch and is then handed to the job
                    // together with statusState and resultState.
                    busyState.setValue(Boolean.TRUE);
                    ReviewUploadJob uploadJob = new ReviewUploadJob(connection, target, this.content, onDone, onDismiss, context, this.resultState, statusState, busyState, null);
                    // Launched with the default start on scope. invoke returns before the upload
                    // runs.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, uploadJob);
                    return unit;
                }
                statusState.setValue(context.getString(app.selbevik.herdrmobile.R.string.upload_not_connected));
                return unit;
            default:
                LanguageTable item = (LanguageTable) this.firstCallback;
                MutableIntState intState = (MutableIntState) this.secondCallback;
                // In kind 1, statusState holds a boolean, which is set to false here before the
                // job is launched.
                AgentDialogsKt.setBoolState(statusState, false);
                LoadImageContinuation actionJob = new LoadImageContinuation(item, inbox, this.content, this.target, this.context, this.busyState, intState, this.resultState, null, 1);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, actionJob);
                return unit;
        }
    }

    /**
     * Builds kind 0. firstCallback holds onDone and secondCallback holds onDismiss, and both are
     * passed to the ReviewUploadJob.
     */
    public UploadAction2(String content, Context context, HostManager inbox, String target, CoroutineScope scope, MutableState statusState, MutableState busyState, Function1 onDone,
            Function0 onDismiss, MutableState resultState) {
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
