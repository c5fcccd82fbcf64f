package app.core;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF over HMAC-SHA256 (RFC 5869), and the label that every key of the relay protocol is derived
 * under.
 */
public final class Hkdf {
    /** Prefix of the info of every derivation in the relay protocol. */
    public static final byte[] PROTOCOL_LABEL = "hmob/e2e-v1".getBytes(StandardCharsets.UTF_8);

    /** Output length of {@link #derive}: one SHA-256 block, a 256-bit key. */
    public static final int KEY_SIZE = 32;

    private Hkdf() {
    }

    /**
     * Extracts a pseudorandom key from ikm with salt (an empty salt stands for 32 zero bytes, as
     * the RFC says), then expands it with info to 32 bytes.
     */
    public static byte[] derive(byte[] ikm, byte[] salt, byte[] info) {
        try {
            byte[] prk = hmac(salt.length == 0 ? new byte[KEY_SIZE] : salt, ikm);
            // One block is enough for 32 bytes: T(1) = HMAC(prk, info || 0x01).
            byte[] block = Arrays.copyOf(info, info.length + 1);
            block[info.length] = 1;
            return hmac(prk, block);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HMAC-SHA256 unavailable", e);
        }
    }

    private static byte[] hmac(byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
