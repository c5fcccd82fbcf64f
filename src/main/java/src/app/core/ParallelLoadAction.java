/*
 * Coroutine body that starts a pool of file-flush workers. invoke builds a fresh copy through
 * create, which carries over every constructor argument and records the coroutine scope, and then
 * runs invokeSuspend on that copy. invokeSuspend launches the workers in that scope and returns
 * Unit at once, without waiting for them. Every worker receives the same deque, file, both
 * mutexes, both holders and the result callback, so whatever they share is shared through these
 * objects.
 */
package app.core;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.core2.TaggedHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;
import java.io.RandomAccessFile;

public final class ParallelLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayDeque config;
    public final Mutex writer;
    public final TaggedHolder reader;
    public final Mutex sink;
    public final RandomAccessFile file;
    public final TaggedHolder listener;
    public final Function2 onResult;
    /**
     * Set by create to the CoroutineScope receiver. invokeSuspend reads it back to launch workers.
     */
    public Object scope;

    public ParallelLoadAction(ArrayDeque config, Continuation completion, RandomAccessFile file, Mutex sink, Mutex writer, Function2 onResult, TaggedHolder reader, TaggedHolder listener) {
        super(2, completion);
        this.config = config;
        this.writer = writer;
        this.reader = reader;
        this.sink = sink;
        this.file = file;
        this.listener = listener;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ParallelLoadAction loadAction = (ParallelLoadAction) create((CoroutineScope) receiver, (Continuation) completion);
        loadAction.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ParallelLoadAction loadAction = new ParallelLoadAction(this.config, completion, this.file, this.sink, this.writer, this.onResult, this.reader, this.listener);
        loadAction.scope = value;
        return loadAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(result);
        // Launch at most six workers.
        int workers = Math.min(6, this.config.size());
        // The worker count is the smaller of six and the deque size. For example, 3 queued items
        // start 3 workers, 20 start 6, and an empty deque starts none.
        for (int i = 0; i < workers; i++) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileFlushCoroutine(this.config, null, this.file, this.sink, this.writer, this.onResult, this.reader, this.listener));
        }
        return Unit.INSTANCE;
    }
}
