/*
 * Each constant carries a fixed human-readable text, which ChannelException passes on as its
 * exception message.
 */
package app.core;

/**
 * Why an encrypted-channel operation failed.
 */
public enum ChannelError {
    NOT_ESTABLISHED("Encrypted channel not established yet"),
    BAD_HELLO_LENGTH("Handshake data has the wrong length"),
    FRAME_TOO_SHORT("Frame too short"),
    REPLAYED_OR_OUT_OF_ORDER("Replayed or out-of-order frame"),
    /**
     * Kept apart from REPLAYED_OR_OUT_OF_ORDER: its message treats a missing frame as ending trust
     * in the whole connection.
     */
    FRAME_GAP("A frame was dropped in transit; the connection can't be trusted"),
    SEQUENCE_EXHAUSTED("Sequence numbers used up"),
    CANNOT_REKEY_CONFIRMED_CHANNEL("A confirmed channel can't renegotiate its key"),
    AUTHENTICATION_FAILED("Frame failed verification"),
    CONFIRMATION_MISMATCH("The other side couldn't prove it holds the same key");

    public final String message;

    ChannelError(String message) {
        this.message = message;
    }
}
