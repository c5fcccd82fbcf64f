package common;

/**
 * The minifier's outlined step of a data class's hashCode: adds a nullable string's hash to the
 * hash so far and multiplies by the next factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
