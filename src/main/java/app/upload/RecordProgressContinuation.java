/*
 * Coroutine body that publishes a transfer's byte counters to the owning UploadTask's Compose
 * state. invoke builds a fresh copy bound to the given completion and runs its body at once with
 * Unit, so the whole update happens in one pass with no suspension.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableLongState;

public final class RecordProgressContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadTask owner;
    public final long offset;
    public final long size;

    public RecordProgressContinuation(UploadTask uploadTask, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.owner = uploadTask;
        this.offset = j;
        this.size = j2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope holder = (CoroutineScope) p1;
        RecordProgressContinuation type = (RecordProgressContinuation) create(holder, (Continuation) p2);
        Unit source = Unit.INSTANCE;
        type.invokeSuspend(source);
        return source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long initializer = this.offset;
        long defer = this.size;
        return new RecordProgressContinuation(this.owner, initializer, defer, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value it is resumed with is a failure, before any counter changes.
        ResultKt.throwOnFailure(obj);
        CoroutineScope aggregate = UploadTask.appScope;
        UploadTask task = this.owner;
        task.uploadedBytes.setLongValue(this.offset);
        MutableLongState sent = task.sentBytes;
        long size = this.size;
        sent.setLongValue(size);
        // A zero or negative size leaves remainingBytes as it was, for example the task's starting
        // size. A size of 500 sets both sentBytes and remainingBytes to 500.
        if (size > 0L) {
            task.remainingBytes.setLongValue(size);
        }
        return Unit.INSTANCE;
    }
}
