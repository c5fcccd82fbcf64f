// Stand-in for the herdr host, written from the app's client code: the pairing link and its QR code.
package stub.host;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The link the app pairs with, as the app's PairingLink reads it:
 * {@code hmob://pair?host=H&port=P&code=C&fp=F}, and the same link as a QR code PNG (zxing's writer).
 */
final class PairingQr {
    private PairingQr() {}

    static String link(String host, int port, String code, String fingerprint) {
        return "hmob://pair?host=" + enc(host) + "&port=" + port + "&code=" + enc(code) + "&fp=" + enc(fingerprint);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** The address to put in the link: the bound one, or for a wildcard bind this machine's LAN address. */
    static String linkHost(String bind) throws IOException {
        if (!bind.equals("0.0.0.0") && !bind.equals("::")) {
            return bind;
        }
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isUp() || nif.isLoopback()) {
                continue;
            }
            for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                if (a instanceof Inet4Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                    return a.getHostAddress();
                }
            }
        }
        return InetAddress.getLocalHost().getHostName();
    }

    /** Writes {@code text} as a QR code, 8 pixels a module with a 4-module quiet zone. */
    static void writePng(String text, Path file) throws IOException {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 4));
        } catch (WriterException e) {
            throw new IOException("The pairing link doesn't fit a QR code", e);
        }
        int scale = 8;
        BufferedImage image = new BufferedImage(m.getWidth() * scale, m.getHeight() * scale, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, m.get(x / scale, y / scale) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        ImageIO.write(image, "png", file.toFile());
    }
}
