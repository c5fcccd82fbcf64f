package app.ui;

import app.sync.FloatSource;

public final class FloatState implements r7.f_2 {
    public final FloatSource state;

    public FloatState(FloatSource mutableState) {
        this.state = mutableState;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        // Equality delegates to the wrapped sources, so two wrappers of one source are equal.
        // hashCode follows the same rule.
        if ((other instanceof FloatState)) {
            same = this.state.equals(((r7.f_2) other).b());
        }
        else {
            return false;
        }
        return same;
    }

    @Override
    public final d7.e_2 b() {
        return this.state;
    }

    public final float getValue() {
        // get() must return a Number, otherwise the cast throws ClassCastException.
        return ((Number) this.state.get()).floatValue();
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }
}
