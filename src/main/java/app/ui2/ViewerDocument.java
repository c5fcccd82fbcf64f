/*
 * Immutable value holding one viewer document, where mode and language must be non-null. equals
 * compares all nine fields in declaration order, using == for the enum, boolean and ints and
 * null-aware equality for the strings. hashCode folds the same fields with multiplier 31, so equal
 * documents hash equally, and toString names every field.
 */
package app.ui2;

import app.util.ObjectUtils;
import app.util.StringHasher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Content and display settings of one document shown in the viewer.
 */
public final class ViewerDocument {

    public final ContentType mode;

    public final String text;

    public final String path;

    public final String language;

    public final boolean wrap;

    public final int fontSize;

    public final String note;

    public final String anchor;

    public final int revision;

    /**
     * @param mode     content mode
     * @param text     text payload
     * @param path     document path
     * @param language editor language
     * @param wrap     soft-wrap state
     * @param fontSize font size
     * @param note     optional note
     * @param anchor   optional anchor
     * @param revision document revision
     */
    public ViewerDocument(ContentType mode, String text, String path, String language, boolean wrap, int fontSize, String note, String anchor, int revision) {
        // Only mode and language are checked, so text, path, note and anchor accept null.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(language, "language");
        this.mode = mode;
        this.text = text;
        this.path = path;
        this.language = language;
        this.wrap = wrap;
        this.fontSize = fontSize;
        this.note = note;
        this.anchor = anchor;
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true without comparing any fields.
        if (this != obj) {
            if (!(obj instanceof ViewerDocument)) {
                return false;
            }
            ViewerDocument other = (ViewerDocument) obj;
            // Enum constants are singletons, so an identity check is enough.
            if (this.mode != other.mode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.path, other.path)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.language, other.language)) {
                return false;
            }
            if (this.wrap != other.wrap) {
                return false;
            }
            if (this.fontSize != other.fontSize) {
                return false;
            }
            if (!Intrinsics.areEqual(this.note, other.note)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.anchor, other.anchor)) {
                return false;
            }
            if (this.revision != other.revision) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold starts from mode.hashCode() * 31 and passes the running value with 31 to a
        // helper for text, path, language and wrap in turn.
        int hashBoolean = ObjectUtils.hashBoolean(StringHasher.hashString(StringHasher.hashString(StringHasher.hashString(this.mode.hashCode() * 31, 31, this.text), 31, this.path), 31, this.language), 31, this.wrap);
        int hashInt = ObjectUtils.hashInt(this.fontSize, hashBoolean, 31);
        String str = this.note;
        // A null note adds 0 before the next multiplication by 31.
        int hashCode = (hashInt + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.anchor;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        int i = this.revision;
        // A revision of 0 adds 0, the same as Integer.hashCode(0), so the branch only skips a
        // call. With note, anchor and revision all empty or zero, the result is hashInt * 961.
        return hashCode2 + (i != 0 ? Integer.hashCode(i) : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViewerDocument(mode=");
        sb.append(this.mode);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", path=");
        ObjectUtils.appendAll(sb, this.path, ", language=", this.language, ", wrap=");
        sb.append(this.wrap);
        sb.append(", fontSize=");
        sb.append(this.fontSize);
        sb.append(", note=");
        ObjectUtils.appendAll(sb, this.note, ", anchor=", this.anchor, ", revision=");
        sb.append(this.revision);
        sb.append(")");
        return sb.toString();
    }
}
