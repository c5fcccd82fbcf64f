/*
 * Wraps a KProperty0 as a function adapter whose identity is the property itself: equality and
 * hash code both come from the property, and getValue reads the property as a float.
 */
package app.ui;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.reflect.KProperty0;

public final class FloatState implements FunctionAdapter {
    public final KProperty0 state;

    public FloatState(KProperty0 mutableState) {
        this.state = mutableState;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        if ((other instanceof FloatState)) {
            // Two wrappers are equal when their delegate properties are equal.
            same = this.state.equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        else {
            return false;
        }
        return same;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.state;
    }

    public final float getValue() {
        // Throws ClassCastException when the property's value is not a Number.
        return ((Number) this.state.get()).floatValue();
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }
}
