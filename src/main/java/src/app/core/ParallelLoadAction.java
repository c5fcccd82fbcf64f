package app.core;

import app.core2.TaggedHolder;
import c8.CoroutineScope;
import d7.Unit;
import e7.k_2;
import h7.Continuation;
import j7.SuspendLambda;
import k8.a_2;
import k8.c_2;
import q7.e_2;
import java.io.RandomAccessFile;

/**
 * Fans out FileFlushCoroutine workers in the receiving scope. All workers share the same file,
 * sink, writer, reader, listener and result callback.
 */
public final class ParallelLoadAction extends SuspendLambda implements e_2 {
    public final k_2 config;
    public final c_2 writer;
    public final TaggedHolder reader;
    public final a_2 sink;
    public final RandomAccessFile file;
    public final TaggedHolder listener;
    public final e_2 onResult;
    public Object scope;

    public ParallelLoadAction(k_2 config, Continuation completion, RandomAccessFile file, a_2 sink, c_2 writer, e_2 onResult, TaggedHolder reader, TaggedHolder listener) {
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
    public final Object f(Object receiver, Object completion) {
        ParallelLoadAction loadAction = (ParallelLoadAction) n((Continuation) completion, (CoroutineScope) receiver);
        loadAction.q(Unit.a);
        return Unit.a;
    }

    @Override
    public final Continuation n(Continuation completion, Object value) {
        // Each invocation gets a fresh copy bound to its own scope, while the captured
        // collaborators are reused.
        ParallelLoadAction loadAction = new ParallelLoadAction(this.config, completion, this.file, this.sink, this.writer, this.onResult, this.reader, this.listener);
        loadAction.scope = value;
        return loadAction;
    }

    @Override
    public final Object q(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        d7.a_2.e(result);
        // Launch at most six workers.
        int workers = Math.min(6, this.config.Q);
        for (int i = 0; i < workers; i++) {
            c8.w_2.q(coroutineScope, null, new FileFlushCoroutine(this.config, null, this.file, this.sink, this.writer, this.onResult, this.reader, this.listener), 3);
        }
        return Unit.a;
    }
}
