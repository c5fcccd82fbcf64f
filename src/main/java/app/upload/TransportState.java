/*
 * Result state wrapping a single UiText message; equals, hashCode and toString are defined by that
 * text alone.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class TransportState implements ResultState {
    public final UiText text;

    public TransportState(final UiText text) {
        this.text = text;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransportState)) {
            return false;
        }
        final TransportState transportState = (TransportState)o;
        return Intrinsics.areEqual(this.text, transportState.text);
    }

    @Override
    public final int hashCode() {
        // Throws when text is null, since the field is hashed directly.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "Transport(text=" + this.text + ")";
    }
}
