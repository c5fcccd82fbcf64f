// Stand-in for the herdr host, written from the app's client code: the start of the program.
package stub.host;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The herdr host stand-in: an HTTPS server (OkHttp's MockWebServer with a self-signed certificate)
 * that answers the app's JSON API and terminal WebSocket, doing the work on this machine. It
 * prints the certificate's SHA-256 fingerprint, for the app to pin, and the pairing code.
 *
 * <pre>
 * --port N          port (8443)             --bind ADDR      address to listen on (127.0.0.1)
 * --folder DIR      folder served (.)        --code CODE      pairing code (six random digits)
 * --shell CMD       command of a new pane ($SHELL, else /bin/bash)
 * --agent KIND=CMD  an agent kind and the command that starts it (repeatable;
 *                   claude, codex and kiro are known, installed when on the PATH)
 * --uploads DIR     where uploads are written (FOLDER/.uploads)
 * --upload-max N    largest upload in bytes (20 MiB)
 * --upload-delay MS hold each upload piece that long before taking it (0)
 * --state DIR       keep the certificate and the paired tokens there across starts
 * --link-host H     host put in the pairing link (the bound address; for 0.0.0.0 the LAN address)
 * --qr FILE         where the pairing link's QR code is written (STATE/pairing-qr.png, else in the
 *                   temporary folder)
 * --relay URL       also join this relay (wss://127.0.0.1:PORT, the relay stand-in) as the host: the
 *                   pairing link then names the relay, its token and the root secret
 * --relay-token T   token shown to the relay (a new one, kept in STATE/relay-token with --state)
 * --relay-secret S  root secret of the pairing, base64 (a new one, kept in STATE/relay-secret)
 * --relay-cert FILE the relay's certificate (PEM) to trust, as the relay stand-in writes it
 * --cut-download N  the first download of a whole file breaks off after N bytes, as a dropped
 *                   connection does
 * --download-rate N a download's body comes at N bytes a second
 * </pre>
 */
public final class HostMain {
    static final String VERSION = "stand-in";

    private HostMain() {}

    public static void main(String[] args) throws Exception {
        int port = 8443;
        String bind = "127.0.0.1";
        File folder = new File(".");
        String code = null;
        String shell = System.getenv("SHELL") != null ? System.getenv("SHELL") : "/bin/bash";
        Agents agents = new Agents();
        Path uploads = null;
        long uploadMax = 20L * 1024 * 1024;
        long uploadDelay = 0;
        Path state = null;
        String linkHost = null;
        Path qr = null;
        String relay = null;
        String relayToken = null;
        String relaySecret = null;
        Path relayCert = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--help") || a.equals("-h")) {
                System.out.println("options: --port N --bind ADDR --folder DIR --code CODE --shell CMD"
                        + " --agent KIND=CMD --uploads DIR --upload-max BYTES --upload-delay MS --transcript-page N --state DIR --link-host H --qr FILE"
                        + " --relay URL --relay-token T --relay-secret S --relay-cert FILE --cut-download N --download-rate N");
                return;
            }
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException(a + " needs a value");
            }
            String v = args[++i];
            switch (a) {
                case "--port": port = Integer.parseInt(v); break;
                case "--bind": bind = v; break;
                case "--folder": folder = new File(v); break;
                case "--code": code = v; break;
                case "--shell": shell = v; break;
                case "--agent": agents.add(v); break;
                case "--uploads": uploads = Path.of(v); break;
                case "--upload-max": uploadMax = Long.parseLong(v); break;
                case "--upload-delay": uploadDelay = Long.parseLong(v); break;
                case "--transcript-page": Conversation.page = Integer.parseInt(v); break;
                case "--cut-download": FileService.cutAfter = Long.parseLong(v); break;
                case "--download-rate": FileService.downloadRate = Long.parseLong(v); break;
                case "--state": state = Path.of(v); break;
                case "--link-host": linkHost = v; break;
                case "--qr": qr = Path.of(v); break;
                case "--relay": relay = v; break;
                case "--relay-token": relayToken = v; break;
                case "--relay-secret": relaySecret = v; break;
                case "--relay-cert": relayCert = Path.of(v); break;
                default: throw new IllegalArgumentException("unknown option " + a);
            }
        }
        folder = folder.getCanonicalFile();
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException("not a folder: " + folder);
        }
        if (code == null) {
            code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
        }
        if (uploads == null) {
            uploads = folder.toPath().resolve(".uploads");
        }

        HeldCertificate certificate = certificate(state, bind);
        HandshakeCertificates tls = new HandshakeCertificates.Builder()
                .heldCertificate(certificate, new java.security.cert.X509Certificate[0])
                .build();

        Herd herd = new Herd(folder, shell, agents);
        FileService files = new FileService(folder.toPath(), uploads, uploadMax, herd);
        files.uploadDelay = uploadDelay;
        Api api = new Api(herd, files, code);
        if (state != null) {
            Path tokens = state.resolve("tokens");
            if (Files.exists(tokens)) {
                for (String t : Files.readAllLines(tokens, StandardCharsets.UTF_8)) {
                    if (!t.isBlank()) api.allow(t.strip());
                }
            }
            api.onToken = t -> {
                try {
                    Files.writeString(tokens, t + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                } catch (IOException e) {
                    System.err.println("couldn't keep the token: " + e.getMessage());
                }
            };
        }

        MockWebServer server = new MockWebServer();
        server.useHttps(tls.sslSocketFactory(), false);
        // HTTP/1.1 only: the terminal WebSocket needs it, and one protocol keeps the stand-in plain.
        server.setProtocols(java.util.List.of(okhttp3.Protocol.HTTP_1_1));
        server.setDispatcher(api);
        server.start(InetAddress.getByName(bind), port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            herd.shutdown();
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
        // The first pane starts once the port is ours, so a failed start leaves no process behind.
        herd.start();
        RelayLink relayLink = relay == null ? null : new RelayLink(herd, api, relay,
                kept(state, "relay-token", relayToken, 16), Base64.getDecoder().decode(
                        kept(state, "relay-secret", relaySecret, 32).replace('-', '+').replace('_', '/')), relayCert);
        if (relayLink != null) {
            relayLink.start();
        }
        // MockWebServer keeps every request for takeRequest(): drop them so memory stays flat.
        Thread drain = new Thread(() -> {
            while (true) {
                try {
                    server.takeRequest(1, TimeUnit.HOURS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "drain");
        drain.setDaemon(true);
        drain.start();

        System.out.println("herdr host stand-in on https://" + bind + ":" + server.getPort());
        System.out.println("folder:       " + folder);
        System.out.println("fingerprint:  " + fingerprint(certificate, true));
        System.out.println("              (SHA-256 of the certificate; " + fingerprint(certificate, false) + ")");
        System.out.println("pairing code: " + code);
        String link = PairingQr.link(linkHost != null ? linkHost : PairingQr.linkHost(bind), server.getPort(), code,
                fingerprint(certificate, true));
        if (relayLink != null) {
            link = link + relayLink.linkParams();
            System.out.println("relay:        " + relay + " (pair " + relayLink.pairId + ")");
        }
        if (qr == null) {
            qr = state != null ? state.resolve("pairing-qr.png")
                    : Path.of(System.getProperty("java.io.tmpdir"), "hmob-pairing-qr.png");
        }
        PairingQr.writePng(link, qr);
        System.out.println("pairing link: " + link);
        System.out.println("pairing QR:   " + qr.toAbsolutePath());
        System.out.println("agents:       " + agents.installed() + " installed of " + agents.all());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** The certificate: kept in STATE/cert.pem when --state is given, else a new one each start. */
    private static HeldCertificate certificate(Path state, String bind) throws IOException {
        Path pem = state == null ? null : state.resolve("cert.pem");
        if (pem != null && Files.exists(pem)) {
            return HeldCertificate.decode(Files.readString(pem, StandardCharsets.US_ASCII));
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder()
                .commonName("herdr host stand-in")
                .duration(3650, TimeUnit.DAYS)
                .addSubjectAlternativeName("localhost")
                .addSubjectAlternativeName("127.0.0.1");
        if (!bind.equals("127.0.0.1") && !bind.equals("0.0.0.0") && !bind.equals("::")) {
            builder.addSubjectAlternativeName(bind);
        }
        String host = InetAddress.getLocalHost().getHostName();
        if (!host.equals("localhost")) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate held = builder.build();
        if (pem != null) {
            Files.createDirectories(state);
            Files.writeString(pem, held.certificatePem() + held.privateKeyPkcs8Pem(), StandardCharsets.US_ASCII);
            pem.toFile().setReadable(false, false);
            pem.toFile().setReadable(true, true);
        }
        return held;
    }

    /**
     * A relay setting: the given value, else the one kept in STATE/NAME, else {@code bytes} new
     * random bytes (hex for the token, base64 for the secret), kept there when --state is given.
     */
    private static String kept(Path state, String name, String given, int bytes) throws IOException {
        Path file = state == null ? null : state.resolve(name);
        if (given == null && file != null && Files.exists(file)) {
            return Files.readString(file, StandardCharsets.US_ASCII).strip();
        }
        String value = given;
        if (value == null) {
            byte[] raw = new byte[bytes];
            new SecureRandom().nextBytes(raw);
            value = name.equals("relay-token") ? HexFormat.of().formatHex(raw) : Base64.getEncoder().encodeToString(raw);
        }
        if (file != null) {
            Files.createDirectories(state);
            Files.writeString(file, value + "\n", StandardCharsets.US_ASCII);
            file.toFile().setReadable(false, false);
            file.toFile().setReadable(true, true);
        }
        return value;
    }

    /** SHA-256 of the certificate (DER), as lower-case hex, or upper-case hex pairs split by ':'. */
    static String fingerprint(HeldCertificate certificate, boolean plain) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.certificate().getEncoded());
            return plain ? HexFormat.of().formatHex(digest) : HexFormat.ofDelimiter(":").withUpperCase().formatHex(digest);
        } catch (CertificateEncodingException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
