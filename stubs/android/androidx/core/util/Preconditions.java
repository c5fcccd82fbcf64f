// Stand-in for androidx.core.util.Preconditions (androidx.core is an AAR): the checks the app calls.
package androidx.core.util;

public final class Preconditions {
    private Preconditions() {}

    public static int checkArgumentNonnegative(int value) {
        if (value < 0) throw new IllegalArgumentException();
        return value;
    }
}
