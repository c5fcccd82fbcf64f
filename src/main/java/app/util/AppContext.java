package app.util;

import java.io.File;

/** Where the app keeps the files it downloads: a folder of its own. */
public final class AppContext {
    public final File directory;

    public AppContext(File directory) {
        this.directory = directory;
    }
}
