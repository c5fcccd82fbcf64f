/*
 * Age case for an elapsed time in whole minutes, with value equality on the count. AgeFormatter
 * produces it for 60 to 3599 seconds.
 */
package app.core;

public final class Minutes implements Age {

    public final long minutes;

    public Minutes(long minutes) {
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Minutes)) {
            return false;
        }
        return this.minutes == ((Minutes) obj).minutes;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.minutes);
    }

    public final String toString() {
        // The count is printed under the label n.
        return "Minutes(n=" + this.minutes + ")";
    }
}
