/*
 * Serves two layout hooks for one pane from a stored SessionStore and pane id, selected by id. The
 * disposable-effect form only checks its scope and returns a disposal object. The layout form
 * writes the pane's bounds into store.paneBounds.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Id 0 returns a PaneBoundsDisposal built from store and pane. Any other id records the pane's bounds.
 */
public final class PaneRegistration implements Function1 {
    public final int id;
    public final SessionStore store;
    public final String pane;

    public PaneRegistration(SessionStore store, String pane, int id) {
        this.id = id;
        this.store = store;
        this.pane = pane;
    }

    @Override
    public final Object invoke(Object o) {
        switch (id) {
            case 0:
                // The scope is checked for null and then unused, and the returned
                // PaneBoundsDisposal holds the same store and pane.
                Intrinsics.checkNotNullParameter((DisposableEffectScope) o, "$this$DisposableEffect");
                return new PaneBoundsDisposal(store, pane);
            default:
                {
                    LayoutCoordinates coordinates = (LayoutCoordinates) o;
                    Intrinsics.checkNotNullParameter(coordinates, "it");
                    // Bounds of the pane in root coordinates
                    Rect bounds = LayoutCoordinatesKt.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);
                    SessionStore target = store;
                    String paneId = pane;
                    Intrinsics.checkNotNullParameter(paneId, "pane");
                    // put replaces any earlier bounds for the same pane id, so the map keeps only
                    // the bounds from the latest layout pass.
                    target.paneBounds.put(paneId, bounds);
                    return Unit.INSTANCE;
                }
        }
    }
}
