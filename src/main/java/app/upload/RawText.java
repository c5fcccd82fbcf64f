/*
 * Literal UI text that needs no resource lookup; UiText.resolve returns its string unchanged. The
 * text must be non-null, and equality and hashing follow the string.
 */
package app.upload;

import app.util.ObjectUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RawText implements UiText {
    public final String text;

    public RawText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RawText)) {
            return false;
        }
        final RawText rawText = (RawText)o;
        return Intrinsics.areEqual(this.text, rawText.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        // Passes the prefix, the text and the closing parenthesis to concatTriple.
        return ObjectUtils.concatTriple("Raw(text=", this.text, ")");
    }
}
