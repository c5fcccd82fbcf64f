// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers. In this fork a session runs no local process: the
// host's output is fed in with feed(), and what the user types leaves through the Sink.
package com.termux.terminal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TerminalSession {
    /** Where the session's input goes (to the host), and the terminal size it should use. */
    public interface Sink {
        void onInput(byte[] data, int offset, int length);

        void onResize(int columns, int rows);
    }

    private final int mTranscriptRows;
    private final TerminalSessionClient mClient;
    private final Sink mSink;
    private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();
    private final AtomicBoolean mPosted = new AtomicBoolean();
    private TerminalEmulator mEmulator;

    public TerminalSession(int transcriptRows, TerminalSessionClient client, Sink sink) {
        mTranscriptRows = transcriptRows;
        mClient = client;
        mSink = sink;
    }

    /** Null until the view has given the session a size. */
    public TerminalEmulator getEmulator() {
        return mEmulator;
    }

    /**
     * Output from the host. Processed at once on the main thread (from other threads it is
     * posted there), then the client hears onTextChanged. Bytes that come before the first size
     * wait for it.
     */
    public void feed(byte[] data, int length) {
        synchronized (mPending) {
            mPending.write(data, 0, length);
        }
        Looper main = Looper.getMainLooper();
        if (main == null || main.isCurrentThread()) processPending();
        else if (!mPosted.getAndSet(true)) new Handler(main).post(() -> {
            mPosted.set(false);
            processPending();
        });
    }

    private void processPending() {
        if (mEmulator == null) return;
        byte[] bytes;
        synchronized (mPending) {
            bytes = mPending.toByteArray();
            mPending.reset();
        }
        if (bytes.length == 0) return;
        mEmulator.append(bytes, bytes.length);
        if (mClient != null) mClient.onTextChanged(this);
    }

    /** Called by the view with the size that fits it; a new size goes to Sink.onResize. */
    public void updateSize(int columns, int rows) {
        if (mEmulator == null) {
            mEmulator = new TerminalEmulator(this, columns, rows, mTranscriptRows);
        } else if (mEmulator.mColumns != columns || mEmulator.mRows != rows) {
            mEmulator.resize(columns, rows);
        } else {
            return;
        }
        if (mSink != null) mSink.onResize(columns, rows);
        processPending();
    }

    /** Input for the host (keys, paste, replies to the host's queries). */
    public void write(byte[] data, int offset, int count) {
        if (mSink != null) mSink.onInput(data, offset, count);
    }

    public void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        write(bytes, 0, bytes.length);
    }

    public void writeCodePoint(boolean prependEscape, int codePoint) {
        write((prependEscape ? "\u001b" : "") + new String(Character.toChars(codePoint)));
    }
}
