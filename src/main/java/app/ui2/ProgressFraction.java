package app.ui2;

import app.upload.UploadTask;

/** The uploaded fraction of an upload task's total size. */
public final class ProgressFraction implements q7.a_2 {
    public final UploadTask session;
    public final long total;

    public ProgressFraction(UploadTask session, long total) {
        this.session = session;
        this.total = total;
    }

    @Override
    public final Object a() {
        // This is float division, so a total of 0 gives NaN or Infinity rather than an exception.
        // 50 of 200 gives 0.25.
        return ((float) this.session.uploadedBytes.g()) / ((float) this.total);
    }
}
