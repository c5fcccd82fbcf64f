package app.core;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.Version;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Holder with several shapes: over a square bit matrix it reads format and version bits and
 * unmasks the matrix; over a byte sink it appends text.
 */
public final class QrCodeBuilder {
    /**
     * Holds a BitMatrix, a ByteSink or an l1.r_2, depending on the constructor. Each
     * method casts it to the shape it needs.
     */
    public final Object matrix;
    public Object version;
    public Object formatInfo;
    public boolean transposed;

    public QrCodeBuilder() {
        matrix = new Object();
        version = new ArrayList<>();
        formatInfo = new ArrayList<>();
        transposed = true;
    }

    /** Shifts the bit at (x, y) into bits, with x and y swapped when transposed. */
    public int appendBit(int x, int y, int bits) {
        BitMatrix bitMatrix = (BitMatrix) this.matrix;
        if (transposed ? bitMatrix.get(y, x) : bitMatrix.get(x, y)) {
            return bits << 1 | 1;
        }
        return bits << 1;
    }

    /** Reads both copies of the format bits; falls back to the XOR-masked form, caches the result. */
    public b7.e_2 readFormatInfo() {
        try {
            b7.e_2 cached = (b7.e_2) this.formatInfo;
            if (cached != null) {
                return cached;
            }
            int second = 0;
            int first = 0;
            // First copy: row 8 at columns 0 to 5, then (7,8), (8,8), (8,7), then column 8 from
            // row 5 up to row 0. That is 15 bits, with index 6 skipped.
            for (int x = 0; x < 6; x++) {
                first = appendBit(x, 8, first);
            }
            first = appendBit(8, 7, appendBit(8, 8, appendBit(7, 8, first)));
            for (int y = 5; y >= 0; y--) {
                first = appendBit(8, y, first);
            }
            // Second copy, also 15 bits: 7 from column 8 and 8 from row 8. For dimension 21 these
            // are rows 20 to 14, then columns 13 to 20.
            int dimension = ((BitMatrix) matrix).getHeight();
            int min = dimension - 7;
            for (int y = dimension - 1; y >= min; y--) {
                second = appendBit(8, y, second);
            }
            for (int x = dimension - 8; x < dimension; x++) {
                second = appendBit(x, 8, second);
            }
            b7.e_2 info = b7.e_2.a(first, second);
            // The masked retry happens only when the plain reads fail. A null result is stored
            // before the throw, so unmask does nothing afterwards.
            if (info == null) {
                info = b7.e_2.a(first ^ 0x5412, second ^ 0x5412);
            }
            this.formatInfo = info;
            if (info == null) {
                throw FormatException.getFormatInstance();
            }
            return info;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Derives the version from the dimension, or reads it from one of its two bit blocks. */
    public Version readVersion() {
        try {
            Version cached = (Version) this.version;
            if (cached != null) {
                return cached;
            }
            int dimension = ((BitMatrix) matrix).getHeight();
            // Dimension 21 gives 1 and 45 gives 7. Up to 6, the version follows from the size
            // alone, and nothing is cached.
            int provisional = (dimension - 17) / 4;
            if (provisional <= 6) {
                return Version.getVersionForNumber(provisional);
            }
            // Block A covers rows 5 to 0 and columns dimension-9 to dimension-11, which is 18
            // bits. Block B, read below, is the same area transposed.
            int min = dimension - 11;
            int bitsB = 0;
            int bitsA = 0;
            for (int y = 5; y >= 0; y--) {
                for (int x = dimension - 9; x >= min; x--) {
                    bitsA = appendBit(x, y, bitsA);
                }
            }
            Version found = Version.decodeVersionInformation(bitsA);
            // A decoded version counts only if its size, a*4+17, matches the matrix.
            if (found != null && found.getVersionNumber() * 4 + 17 == dimension) {
                this.version = found;
                return found;
            }
            for (int x = 5; x >= 0; x--) {
                for (int y = dimension - 9; y >= min; y--) {
                    bitsB = appendBit(x, y, bitsB);
                }
            }
            Version other = Version.decodeVersionInformation(bitsB);
            if (other == null || other.getVersionNumber() * 4 + 17 != dimension) {
                throw FormatException.getFormatInstance();
            }
            this.version = other;
            return other;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Flips every matrix bit covered by the data mask of the read format info. */
    public void unmask() {
        final b7.e_2 info = (b7.e_2) formatInfo;
        if (info != null) {
            // Needs readFormatInfo to have stored a result first. Each covered bit is flipped, so
            // a second call undoes the first.
            int mask = s.x_2.k(8)[info.b];
            BitMatrix bitMatrix = (BitMatrix) this.matrix;
            int dimension = bitMatrix.getHeight();
            for (int i = 0; i < dimension; i++) {
                for (int j = 0; j < dimension; j++) {
                    if (b7.d_2.a(mask, i, j)) {
                        bitMatrix.flip(j, i);
                    }
                }
            }
        }
    }

    public void appendText(String text) {
        ByteSink sink = (ByteSink) this.matrix;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        sink.write(bytes);
    }

    public QrCodeBuilder(BitMatrix matrix) {
        try {
            int dimension = matrix.getHeight();
            // Accepts only sizes of 21 or more that are one more than a multiple of 4: 21, 25, 29,
            // and so on.
            if (dimension < 21 || (dimension & 3) != 1) {
                throw FormatException.getFormatInstance();
            }
            this.matrix = matrix;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public QrCodeBuilder(ByteSink sink) {
        this.matrix = sink;
        // In this shape, transposed stays false and formatInfo stays null.
        version = new StringBuilder();
    }

    public QrCodeBuilder(l1.r_2 matrix, o3.l1_2 version, l1.o0_2 formatInfo) {
        this.matrix = matrix;
        this.version = version;
        this.formatInfo = formatInfo;
        transposed = true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
