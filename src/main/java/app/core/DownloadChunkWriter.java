/*
 * Coroutine body that streams an HTTP response body into the download entry's file, starting at a
 * given byte offset. It truncates the file to that offset, then repeatedly fills a 64 KiB buffer
 * and checks the running total against the entry's size limit and the caller's end bound. It then
 * writes the bytes, advances the entry's received count under the entry's lock and reports
 * progress. When the stream is exhausted, the file is closed and Unit is returned; any failure
 * closes the file and propagates.
 */
package app.core;

import app.util.ExceptionUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadChunkWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long limit;
    public final Function1 onProgress;
    public final TaggedHolder holder;
    public Object scope;
    public final long start;
    public final Response response;

    public DownloadChunkWriter(Response response, TaggedHolder taggedHolder, long j, long j2, Function1 onProgress, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.holder = taggedHolder;
        this.start = j;
        this.limit = j2;
        this.onProgress = onProgress;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadChunkWriter downloadChunkWriter = 
                new DownloadChunkWriter(this.response, this.holder, this.start, this.limit, this.onProgress, continuation);
        downloadChunkWriter.scope = obj;
        return downloadChunkWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // invoke builds a fresh instance bound to the given scope and runs its body directly,
        // returning Unit whatever the body produced.
        DownloadChunkWriter downloadChunkWriter = (DownloadChunkWriter) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadChunkWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            TaggedHolder taggedHolder = this.holder;
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // A failed prior result is rethrown before any body or file is touched.
            ResultKt.throwOnFailure(obj);
            ResponseBody body = this.response.body();
            if (body == null) {
                // A response without a body aborts with WrappedException2 before the file is
                // opened.
                throw new WrappedException2("No body in the host's answer", null);
            }
            InputStream stream = body.source().inputStream();
            RandomAccessFile file = new RandomAccessFile(((DownloadEntry) taggedHolder.first).file, "rw");
            long offset = this.start;
            long end = this.limit;
            Function1 progress = this.onProgress;
            Throwable error;
            prepare: {
                byte[] buffer;
                try {
                    // Truncating to the start offset discards everything past it. For example, a
                    // download resumed at offset 1000 rewrites the file from byte 1000 onward.
                    file.setLength(offset);
                    file.seek(offset);
                    buffer = new byte[65536];
                } catch (Throwable t) {
                    error = t;
                    break prepare;
                }
                while (true) {
                    DownloadEntry entry = (DownloadEntry) taggedHolder.first;
                    try {
                        // Fill the whole buffer unless the stream ends first
                        int filled;
                        int read;
                        // A single read may return fewer bytes than requested. For example, reads
                        // of 16384 and then 49152 fill the 65536-byte buffer in two steps, while a
                        // -1 stops the fill early with whatever was gathered.
                        for (filled = 0; filled < 65536; filled += read) {
                            int remaining = 65536 - filled;
                            try {
                                read = stream.read(buffer, filled, remaining);
                            } catch (IOException e) {
                                // An IOException raised after the scope stops being active is
                                // reported as a CancellationException with the message paused.
                                // Otherwise it becomes a TransferException carrying the I/O
                                // message.
                                if (!CoroutineScopeKt.isActive(coroutineScope)) {
                                    throw new CancellationException("paused");
                                }
                                throw new TransferException(ExceptionUtils.messageOf(e), e);
                            }
                            if (read < 0) {
                                break;
                            }
                        }
                        if (filled > 0) {
                            // The projected total is the entry's current received count plus this
                            // chunk. It is checked before writing, so no byte past either bound
                            // reaches the file.
                            long received = entry.getState().received + filled;
                            Long maxBytes = entry.config.limitBytes;
                            long defaultMax = 8388608L;
                            // Without a configured limit the cap is 8388608 bytes (8 MiB). For
                            // example, 8000000 received plus a 400000-byte chunk exceeds it and
                            // throws FileTooLargeException2 with both numbers.
                            if (received > (maxBytes != null ? maxBytes.longValue() : 8388608L)) {
                                Long currentMax;
                                throw new FileTooLargeException2(received, (currentMax = entry.config.limitBytes) != null ? currentMax.longValue() : defaultMax);
                            }
                            // The end bound is compared with the same projected total, so a chunk
                            // that crosses it throws RangeExceededException and none of that chunk
                            // is written.
                            if (received > end) {
                                throw new RangeExceededException();
                            }
                            file.write(buffer, 0, filled);
                            synchronized (entry.lock) {
                                DownloadState state = entry.state;
                                // Mask 62 changes only the received count and keeps every other
                                // field of the state, including finished.
                                entry.state = DownloadState.copy(state, state.received + filled, null, null, null, 62);
                            }
                            // The progress callback receives false after each chunk is written.
                            progress.invoke(Boolean.FALSE);
                            continue;
                        }
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                    file.close();
                    return Unit.INSTANCE;
                }
            }
            Throwable thrown = error;
            // A failure from setup or from the loop is rethrown after closeFinally closes the
            // file; an error from closing is attached to it as suppressed.
            try {
                throw thrown;
            } finally {
                CloseableKt.closeFinally(file, thrown);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked by casting it through a type parameter. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
