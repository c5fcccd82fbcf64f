package app.compose;

import app.compose.t_2;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ValueWrapper implements t_2, FunctionAdapter {
    public final Function0 callback;

    public ValueWrapper(Function0 callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override // a2.t_2
    public final long a() {
        // The callback must return a y2.a_2, or this throws ClassCastException.
        y2.a_2 offset = (y2.a_2) this.callback.invoke();
        return offset.a_3;
    }

    @Override
    public final boolean equals(Object obj) {
        // This wrapper equals any t_2 that is also a FunctionAdapter whose getFunctionDelegate() matches this callback.
        // hashCode uses the same callback to stay consistent.
        if (obj instanceof t_2 && (obj instanceof FunctionAdapter)) {
            Function delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            Function0 callback = this.callback;
            return Intrinsics.areEqual(callback, delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
