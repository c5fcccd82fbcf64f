/*
 * Three content kinds, each carrying its lowercase label string.
 */
package app.ui2;

public enum ContentType {
    MARKDOWN("markdown"),
    CODE("code"),
    IMAGE("image");

    public final String label;

    ContentType(String str) {
        this.label = str;
    }
}
