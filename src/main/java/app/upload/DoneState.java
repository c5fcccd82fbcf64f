/*
 * Final task state holding the produced file. The constructor rejects a null file, and equality
 * and hash follow the file alone, so two Done states for equal File paths compare equal.
 */
package app.upload;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DoneState implements TaskState {
    public final File file;

    public DoneState(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoneState)) {
            return false;
        }
        return Intrinsics.areEqual(this.file, ((DoneState) other).file);
    }

    public final int hashCode() {
        return this.file.hashCode();
    }

    public final String toString() {
        return "Done(file=" + this.file + ")";
    }
}
