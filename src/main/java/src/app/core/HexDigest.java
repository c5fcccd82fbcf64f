/*
 * Wraps a hex string compared by value. toString prints it in the form Valid(hex=...).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class HexDigest {
    public final String hex;

    public HexDigest(String hex) {
        this.hex = hex;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HexDigest)) {
            return false;
        }
        HexDigest hexDigest = (HexDigest) other;
        if (!Intrinsics.areEqual(this.hex, hexDigest.hex)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Throws NullPointerException when hex is null, while equals compares a null hex without
        // error.
        return this.hex.hashCode();
    }

    public final String toString() {
        return "Valid(hex=" + this.hex + ")";
    }
}
