package app.util;

/** The step of a data class's hash for a String field: (hash + the field's hash) times the multiplier; null counts as 0. */
public final class StringHasher {
    private StringHasher() {
    }

    public static int hashString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
