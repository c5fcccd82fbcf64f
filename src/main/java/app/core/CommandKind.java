package app.core;

/** Where a slash command comes from; value is the host's `source` text for it. */
public enum CommandKind {
    USER("user"),
    PROJECT("project"),
    BUILTIN("builtin");

    public final String value;

    CommandKind(String value) {
        this.value = value;
    }
}
