package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Id 0 returns a b1.i0_2 built from store and pane. Any other id records the pane's bounds.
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
                Intrinsics.checkNotNullParameter((g2.i0_2) o, "$this$DisposableEffect");
                return new b1.i0_2(2, store, pane);
            default:
                {
                    o3.w_2 coordinates = (o3.w_2) o;
                    Intrinsics.checkNotNullParameter(coordinates, "it");
                    // Bounds of the pane in root coordinates
                    y2.b_2 bounds = o3.h1_2.g(coordinates).J(coordinates, true);
                    SessionStore target = store;
                    String paneId = pane;
                    Intrinsics.checkNotNullParameter(paneId, "pane");
                    // put replaces any earlier bounds stored under the same pane id, so the map
                    // keeps only the latest value.
                    target.paneBounds.put(paneId, bounds);
                    return Unit.INSTANCE;
                }
        }
    }
}
