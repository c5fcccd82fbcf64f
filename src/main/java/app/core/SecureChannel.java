package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

/**
 * The end-to-end encrypted channel between the phone and the host, carried by the relay. Both ends
 * hold the pair key derived from the pairing's root secret; the relay never does.
 *
 * <p>Handshake: each end sends its random {@link #nonce} as its hello. With the peer's hello
 * ({@link #acceptHello}) an end derives one AES-256-GCM key per direction from the pair key and
 * both nonces, and seals a confirmation, CONFIRM_LABEL || own nonce || peer's hello, as its first
 * frame. The peer opens it with {@link #verifyConfirm}: only an end that holds the pair key can
 * have sealed it, and it binds both hellos of this handshake, so an old one can't be replayed.
 *
 * <p>Frames: an 8-byte big-endian sequence number, then the AES-GCM ciphertext and tag; the
 * sequence number is the GCM nonce (after four zero bytes) and the associated data. Each direction
 * counts from 0 without gaps: a replayed or reordered frame is refused, and a missing one is
 * reported as {@link ChannelError#FRAME_GAP}. One end uses a channel from one thread.
 */
public final class SecureChannel {
    /** Bytes of a hello nonce. */
    public static final int NONCE_SIZE = 32;

    /** Opens the plaintext of a confirmation. */
    public static final byte[] CONFIRM_LABEL = ArraysKt.plus(Hkdf.PROTOCOL_LABEL, " confirm".getBytes(Charsets.UTF_8));

    private static final byte[] FRAME_KEY_LABEL = ArraysKt.plus(Hkdf.PROTOCOL_LABEL, " frame key".getBytes(Charsets.UTF_8));
    private static final int SEQ_SIZE = 8;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    public final byte[] pairKey;
    /** The owner's clock in milliseconds; the channel's own checks go by sequence number, not time. */
    public final Function0 clock;
    /** This end's hello. */
    public final byte[] nonce;
    /** The peer's hello, once accepted. */
    public byte[] hello;
    /** Key for frames this end seals; null until a hello is accepted. */
    public byte[] sendKey;
    /** Key for frames the peer sealed; null until a hello is accepted. */
    public byte[] receiveKey;
    /** Sequence number of the next frame to seal. */
    public long sendSeq;
    /** Sequence number the next received frame must carry. */
    public long receiveSeq;
    /** Set once the peer's confirmation has been verified. */
    public boolean confirmed;
    /** Frames received after the keys exist but before the confirmation, in order. */
    public final ArrayList pending = new ArrayList();

    public SecureChannel(byte[] pairKey, Function0 clock) {
        this.pairKey = pairKey;
        this.clock = clock;
        this.nonce = new byte[NONCE_SIZE];
        RANDOM.nextBytes(this.nonce);
    }

    /**
     * Takes the peer's hello and derives both keys. Until the channel is confirmed a different hello
     * replaces the keys (both sequences restart at 0 under the new keys and frames held back are
     * dropped); the hello already accepted changes nothing, so no key ever reuses a sequence number.
     */
    public void acceptHello(byte[] peerHello) throws ChannelException {
        if (confirmed) {
            throw new ChannelException(ChannelError.CANNOT_REKEY_CONFIRMED_CHANNEL);
        }
        if (peerHello.length != NONCE_SIZE) {
            throw new ChannelException(ChannelError.BAD_HELLO_LENGTH);
        }
        if (hello != null && Arrays.equals(hello, peerHello)) {
            return;
        }
        byte[] peer = Arrays.copyOf(peerHello, peerHello.length);
        // The salt puts the sender's nonce first, so the two directions get different keys and
        // this end's send key is the peer's receive key.
        sendKey = Hkdf.derive(pairKey, ArraysKt.plus(nonce, peer), FRAME_KEY_LABEL);
        receiveKey = Hkdf.derive(pairKey, ArraysKt.plus(peer, nonce), FRAME_KEY_LABEL);
        hello = peer;
        sendSeq = 0;
        receiveSeq = 0;
        pending.clear();
    }

    /**
     * Opens the peer's confirmation (its first frame) and checks that it holds CONFIRM_LABEL, the
     * peer's hello and this end's nonce. A hello that echoes this end's own nonce is refused too, so
     * a relay that reflects this end's messages can't pass as the peer.
     */
    public void verifyConfirm(byte[] sealed) throws ChannelException {
        byte[] peer = hello;
        if (receiveKey == null || peer == null) {
            throw new ChannelException(ChannelError.NOT_ESTABLISHED);
        }
        byte[] plain;
        try {
            plain = open(sealed);
        } catch (ChannelException e) {
            throw new ChannelException(ChannelError.CONFIRMATION_MISMATCH);
        }
        byte[] expected = ArraysKt.plus(ArraysKt.plus(CONFIRM_LABEL, peer), nonce);
        if (MessageDigest.isEqual(peer, nonce) || !MessageDigest.isEqual(plain, expected)) {
            throw new ChannelException(ChannelError.CONFIRMATION_MISMATCH);
        }
        confirmed = true;
    }

    /** Seals one frame with the next send sequence number. */
    public byte[] sealFrame(byte[] plain) throws ChannelException {
        byte[] key = sendKey;
        if (key == null) {
            throw new ChannelException(ChannelError.NOT_ESTABLISHED);
        }
        if (sendSeq == Long.MAX_VALUE) {
            throw new ChannelException(ChannelError.SEQUENCE_EXHAUSTED);
        }
        long seq = sendSeq++;
        byte[] header = ByteBuffer.allocate(SEQ_SIZE).putLong(seq).array();
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, seq);
            cipher.updateAAD(header);
            return ArraysKt.plus(header, cipher.doFinal(plain));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES-GCM unavailable", e);
        }
    }

    /**
     * Opens one received frame. Before the confirmation the frame is held back and nothing is
     * returned ({@link #drainPending} hands it out later); afterwards the frame is returned.
     */
    public ArrayList receive(byte[] sealed) throws ChannelException {
        if (receiveKey == null) {
            throw new ChannelException(ChannelError.NOT_ESTABLISHED);
        }
        byte[] frame = open(sealed);
        ArrayList frames = new ArrayList();
        if (confirmed) {
            frames.add(frame);
        } else {
            pending.add(frame);
        }
        return frames;
    }

    /** The frames held back before the confirmation, in arrival order; the hold is emptied. */
    public ArrayList drainPending() {
        ArrayList frames = new ArrayList(pending);
        pending.clear();
        return frames;
    }

    /**
     * Verifies and decrypts a frame, then checks its place in the sequence. Only an authentic frame
     * can move the sequence or report a gap.
     */
    private byte[] open(byte[] sealed) throws ChannelException {
        if (sealed.length < SEQ_SIZE + TAG_BITS / 8) {
            throw new ChannelException(ChannelError.FRAME_TOO_SHORT);
        }
        long seq = ByteBuffer.wrap(sealed, 0, SEQ_SIZE).getLong();
        byte[] plain;
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, receiveKey, seq);
            cipher.updateAAD(sealed, 0, SEQ_SIZE);
            plain = cipher.doFinal(sealed, SEQ_SIZE, sealed.length - SEQ_SIZE);
        } catch (GeneralSecurityException e) {
            throw new ChannelException(ChannelError.AUTHENTICATION_FAILED);
        }
        if (seq < receiveSeq) {
            throw new ChannelException(ChannelError.REPLAYED_OR_OUT_OF_ORDER);
        }
        if (seq > receiveSeq) {
            throw new ChannelException(ChannelError.FRAME_GAP);
        }
        receiveSeq = seq + 1;
        return plain;
    }

    private static Cipher cipher(int mode, byte[] key, long seq) throws GeneralSecurityException {
        byte[] iv = ByteBuffer.allocate(12).putInt(0).putLong(seq).array();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }
}
