/*
 * Value type that tags a code block with its language string. Equality and hash depend only on
 * that string, so two blocks with the same language are interchangeable, and toString prints it as
 * Code(language=...).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CodeBlock extends LanguageTable {
    public final String language;

    public CodeBlock(final String language) {
        this.language = language;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CodeBlock)) return false;
        final CodeBlock that = (CodeBlock) other;
        if (!Intrinsics.areEqual(this.language, that.language)) return false;
        return true;
    }

    public int hashCode() {
        return this.language.hashCode();
    }

    public String toString() {
        return "Code(language=" + this.language + ")";
    }
}
