package app.core;

/** Bytes with an optional index. */
public final class Payload {
    public final byte[] data;
    /**
     * Boxed so it can be null; data is stored unchecked.
     */
    public final Integer index;

    public Payload(byte[] data, Integer num) {
        this.data = data;
        this.index = num;
    }
}
