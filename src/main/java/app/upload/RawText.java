package app.upload;

import app.util.ObjectUtils;

/**
 * Literal text shown as is; resolve returns it without using the context, and equality is by text
 * alone.
 */
public final class RawText implements UiText {
    public final String text;

    public RawText(final String text) {
        r7.j_2.e(text, "text");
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
        return r7.j_2.a(this.text, rawText.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return ObjectUtils.concatTriple("Raw(text=", this.text, ")");
    }
}
