package app.core;

/** Who wrote a transcript entry; value is the host's `role` text for it. */
public enum TranscriptRole {
    USER("user"),
    ASSISTANT("assistant"),
    TOOL("tool");

    public final String value;

    TranscriptRole(String value) {
        this.value = value;
    }
}
