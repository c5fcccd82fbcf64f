package app.core;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Splits code points into segments at '/' and '\', dropping bidirectional
 * formatting marks and control characters.
 */
public final class PathSegmenter implements IntConsumer {
    public final StringBuilder current;
    public final ArrayList segments;

    /**
     * Both objects come from the caller and are changed in place: finished segments go into
     * segments, and the segment in progress builds up in current.
     */
    public PathSegmenter(ArrayList segments, StringBuilder current) {
        this.segments = segments;
        this.current = current;
    }

    @Override
    public final void accept(int codePoint) {
        StringBuilder builder = this.current;
        // Code points 47 and 92 are slash and backslash. Each one closes a segment even if it is
        // empty, so a//b adds a and an empty string and leaves b in current, where it stays until
        // the caller takes it.
        if (codePoint == 47 || codePoint == 92) {
            this.segments.add(builder.toString());
            builder.setLength(0);
        } else {
            // Skips U+202A to U+202E, U+2066 to U+2069, U+200E, U+200F, U+061C and any code point
            // whose Character.getType is CONTROL (15); every other code point is appended.
            if (!(8234 <= codePoint && codePoint < 8239)) {
                if (!(8294 <= codePoint && codePoint < 8298) && codePoint != 8206 && codePoint != 8207 && codePoint != 1564 && Character.getType(codePoint) != 15) {
                    builder.appendCodePoint(codePoint);
                    return;
                }
                return;
            }
        }
    }
}
