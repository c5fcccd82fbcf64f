package app.ui2;

import app.upload.PaneController;

import java.util.HashMap;

/**
 * Entries start empty, lastSync starts at 0, and both the loading and error holders start as null.
 */
public final class SessionStore {
    public final PaneController settings;
    public final HashMap entries;
    public long lastSync;
    public final g2.j1_2 loading;
    public final g2.j1_2 error;

    public SessionStore(PaneController paneController) {
        this.settings = paneController;
        this.entries = new HashMap();
        this.lastSync = 0L;
        this.loading = g2.b_2.q(null);
        this.error = g2.b_2.q(null);
    }
}
