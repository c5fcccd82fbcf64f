package app.core;

/**
 * The pairing was refused: the relay or host answered 401/403, or the host couldn't prove it holds
 * the pairing's key. Nothing retries; the phone has to pair again.
 */
public final class AuthRejected implements ErrorState {
    public static final AuthRejected INSTANCE = new AuthRejected();

    private AuthRejected() {
    }

    public String toString() {
        return "AuthRejected";
    }
}
