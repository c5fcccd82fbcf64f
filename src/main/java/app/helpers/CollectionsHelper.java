package app.helpers;

import app.keys.KeyEncoding;

/** The key encoding of the core terminal's key rows. */
public final class CollectionsHelper {
    private CollectionsHelper() {
    }

    /**
     * A cursor key ({@code A} up, {@code B} down, {@code C} right, {@code D} left, {@code H} home,
     * {@code F} end) with the latched Shift, Alt and Ctrl, as xterm sends it.
     */
    public static String encodeKey(char key, Boolean shift, boolean alt, boolean ctrl) {
        return KeyEncoding.encodeCharKey(key, shift, alt, ctrl);
    }
}
