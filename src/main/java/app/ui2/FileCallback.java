/*
 * Zero-argument callback that passes the file of a finished upload entry (entry.file) to onFile
 * when invoked. kind picks a branch, but both branches make the same call, so the result is the
 * same for any kind value.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.upload.DoneState;

public final class FileCallback implements Function0 {
    public final int kind;
    public final Function1 onFile;
    public final DoneState entry;

    public FileCallback(Function1 onFile, DoneState entry, int kind) {
        this.kind = kind;
        this.onFile = onFile;
        this.entry = entry;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onFile.invoke(this.entry.file);
                return Unit.INSTANCE;
            default:
                this.onFile.invoke(this.entry.file);
                return Unit.INSTANCE;
        }
    }
}
