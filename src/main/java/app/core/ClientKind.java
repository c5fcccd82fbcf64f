package app.core;

/** The two kinds of connection endpoint. */
public enum ClientKind {
    /**
     * PHONE's ordinal is 0 and HOST's is 1; reordering the constants swaps them.
     */
    PHONE,
    HOST;

}
