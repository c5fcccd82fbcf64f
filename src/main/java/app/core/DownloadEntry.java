/*
 * Per-download record that pairs a request with a newly created file in a random subdirectory of
 * the app directory, plus a mutable DownloadState guarded by a lock. acquire and release bracket a
 * transfer so that only one runs at a time, and getState reads the state under the lock.
 * checkLimit validates a size against the configured cap and an optional guard, and reset empties
 * both the state and the file.
 */
package app.core;

import app.fs.FileNames;
import app.util.AppContext;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class DownloadEntry {
    public final FileDownloadRequest config;
    public final File file;
    public volatile Function1 guard;
    public final Object lock;
    public boolean running;
    public final AppContext storage;
    public DownloadState state;

    public DownloadEntry(FileDownloadRequest fileDownloadRequest, AppContext appContext) throws WrappedException2, IOException {
        this.config = fileDownloadRequest;
        this.storage = appContext;
        String name = FileNames.fileName(fileDownloadRequest.path);
        Intrinsics.checkNotNullParameter(name, "name");
        // A random UUID directory keeps downloads of files with the same name apart. If mkdirs
        // returns false, including when the directory already exists, construction aborts with
        // WrappedException2.
        File file = new File((File) appContext.directory, UUID.randomUUID().toString());
        if (!file.mkdirs()) {
            throw new WrappedException2("Couldn't make a place for the download", null);
        }
        File file2 = new File(file, FileNames.fileName(name));
        file2.createNewFile();
        this.file = file2;
        this.lock = new Object();
        // The starting state has zero bytes received, no pieces, no etag, no total and finished
        // set to false.
        this.state = new DownloadState((String) null, (Long) null, 63);
    }

    public final void acquire() {
        try {
            synchronized (this.lock) {
                // A second acquire before release throws WrappedException, so concurrent transfers
                // on one entry are refused.
                if (this.running) {
                    throw new WrappedException("A download of this file is still running", null);
                }
                this.running = true;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void checkLimit(long j) throws FileSizeException {
        Long l = this.config.limitBytes;
        // A size passes only if it is within the limit (8388608 bytes when none is set) and the
        // guard, if present, returns true. For example, 9000000 with no limit throws
        // FileSizeException without consulting the guard.
        if (j <= (l != null ? l.longValue() : 8388608L)) {
            Function1 limitCheck = this.guard;
            if (limitCheck == null || ((Boolean) limitCheck.invoke(Long.valueOf(j))).booleanValue()) {
                return;
            }
        }
        throw new FileSizeException(j);
    }

    public final void release() {
        synchronized (this.lock) {
            this.running = false;
        }
    }

    public final DownloadState getState() {
        DownloadState downloadState;
        synchronized (this.lock) {
            downloadState = this.state;
        }
        return downloadState;
    }

    public final long totalSize() {
        Long l = getState().total;
        // A total reported in the state takes precedence; until one is set, the requested size
        // from the config is used.
        return l != null ? l.longValue() : this.config.size;
    }

    public final void reset() {
        synchronized (this.lock) {
            DownloadState downloadState = this.state;
            Intrinsics.checkNotNullParameter(downloadState, "it");
            // The state is cleared under the lock first. Truncation then happens outside the lock,
            // and any exception from opening or shortening the file is swallowed.
            this.state = new DownloadState((String) null, (Long) null, 63);
        }
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.file, "rw");
            try {
                randomAccessFile.setLength(0L);
                randomAccessFile.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(randomAccessFile, th);
                    throw th2;
                }
            }
        } catch (Exception e) {
            // Truncation failures are ignored
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
