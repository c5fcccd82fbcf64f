package app.ui2;

import app.core.FileEntry;

/**
 * Both kinds do the same thing: they pass entry.file to onFile.
 */
public final class FileCallback implements q7.a_2 {
    public final int kind;
    public final q7.c_2 onFile;
    public final FileEntry entry;

    public FileCallback(q7.c_2 onFile, FileEntry entry, int kind) {
        this.kind = kind;
        this.onFile = onFile;
        this.entry = entry;
    }

    @Override // q7.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.onFile.h(this.entry.file);
                return d7.y_2.a;
            default:
                this.onFile.h(this.entry.file);
                return d7.y_2.a;
        }
    }
}
