package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.upload.PaneController;

import java.util.HashMap;

/**
 * Entries start empty, lastSync starts at 0, and both the dragged and target pane holders start as null.
 */
public final class SessionStore {
    public final PaneController controller;
    public final HashMap paneBounds;
    public long lastSync;
    public final MutableState draggedPane;
    public final MutableState targetPane;

    public SessionStore(PaneController paneController) {
        this.controller = paneController;
        this.paneBounds = new HashMap();
        this.lastSync = 0L;
        this.draggedPane = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.targetPane = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
