/*
 * Returns uploaded bytes divided by the fixed total as a float, so 512 of 2048 gives 0.25. A zero
 * total gives NaN or infinity, since float division does not throw.
 */
package app.ui2;

import app.upload.UploadTask;
import kotlin.jvm.functions.Function0;

/** The uploaded fraction of an upload task's total size. */
public final class ProgressFraction implements Function0 {
    public final UploadTask session;
    public final long total;

    public ProgressFraction(UploadTask session, long total) {
        this.session = session;
        this.total = total;
    }

    @Override
    public final Object invoke() {
        return ((float) this.session.uploadedBytes.getLongValue()) / ((float) this.total);
    }
}
