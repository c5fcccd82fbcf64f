package app.upload;

import g2.h1_2;

public final class RecordProgressContinuation extends j7.i_2 implements q7.e_2 {
    public final UploadTask owner;
    public final long offset;
    public final long size;

    public RecordProgressContinuation(UploadTask uploadTask, long j, long j2, h7.c_2 continuation) {
        super(2, continuation);
        this.owner = uploadTask;
        this.offset = j;
        this.size = j2;
    }

    @Override
    public final Object f(Object p1, Object p2) {
        c8.t_2 holder = (c8.t_2) p1;
        RecordProgressContinuation type = (RecordProgressContinuation) n((h7.c_2) p2, holder);
        d7.y_2 source = d7.y_2.a;
        type.q(source);
        return source;
    }

    @Override
    public final h7.c_2 n(h7.c_2 continuation, Object obj) {
        long initializer = this.offset;
        long defer = this.size;
        return new RecordProgressContinuation(this.owner, initializer, defer, continuation);
    }

    /**
     * offset goes to uploadedBytes and size to sentBytes. remainingBytes changes only when size >
     * 0, so a report of 500 and 0 leaves it as it was.
     */
    @Override
    public final Object q(Object obj) {
        d7.a_2.e(obj);
        h8.c_2 aggregate = UploadTask.appScope;
        UploadTask task = this.owner;
        task.uploadedBytes.h(this.offset);
        h1_2 sent = task.sentBytes;
        long size = this.size;
        sent.h(size);
        if (size > 0L) {
            task.remainingBytes.h(size);
        }
        return d7.y_2.a;
    }
}
