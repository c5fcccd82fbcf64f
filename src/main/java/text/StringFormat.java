package text;

/** The minifier's outlined string building of the data classes' toString. */
public final class StringFormat {
    private StringFormat() {
    }

    /** A builder holding the five pieces in order. */
    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
}
