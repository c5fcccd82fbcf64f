package app.core;

/**
 * What to do with the body of a download answer, judged from its status and headers against the
 * part already held: write it (WriteProgress), or one of the outcomes below.
 */
public interface WriteMarker {
    /** The file is not the one held (or the answer doesn't fit it): start again from zero. */
    WriteMarker Changed = new Outcome("Changed");
    /** A full answer that gives no size. */
    WriteMarker Unavailable = new Outcome("Unavailable");
    /** The held part is already the whole file. */
    WriteMarker Satisfied = new Outcome("Satisfied");
    /** The host refused the token (401). */
    WriteMarker Unauthorized = new Outcome("Unauthorized");
    /** Any other status. */
    WriteMarker UnexpectedStatus = new Outcome("UnexpectedStatus");

    /** One of the outcomes that carry no data. */
    final class Outcome implements WriteMarker {
        private final String name;

        private Outcome(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
