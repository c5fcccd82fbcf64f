package app.compose;

import app.compose.t_2;
import q7.a_2;
import r7.f_2;

public final class ValueWrapper implements t_2, f_2 {
    public final a_2 callback;

    public ValueWrapper(a_2 callback) {
        this.callback = callback;
    }

    @Override // r7.f_2
    public final d7.e_2 b() {
        return this.callback;
    }

    @Override // a2.t_2
    public final long a() {
        // The callback must return a y2.a_2, or this throws ClassCastException.
        y2.a_2 offset = (y2.a_2) this.callback.a();
        return offset.a_3;
    }

    @Override
    public final boolean equals(Object obj) {
        // This wrapper equals any t_2 that is also an f_2 whose b() matches this callback.
        // hashCode uses the same callback to stay consistent.
        if (obj instanceof t_2 && (obj instanceof f_2)) {
            d7.e_2 delegate = ((f_2) obj).b();
            a_2 callback = this.callback;
            return r7.j_2.a(callback, delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
