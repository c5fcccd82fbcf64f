// Stand-in for the relay, written from the app's client code (RelayClient): the start of the program.
package stub.relay;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The relay stand-in: a WebSocket server over TLS (OkHttp's MockWebServer with a self-signed
 * certificate, since the app only speaks {@code wss://} to a relay) that joins the phone and the
 * host of one pair id and passes their messages on ({@link Relay}). It never sees the keys: what
 * it passes is sealed end to end by the two peers.
 *
 * <p>It writes its certificate twice: as PEM, for the host stand-in ({@code --relay-cert FILE}),
 * and as a PKCS12 trust store (password {@code changeit}) for the JVM the app runs in
 * ({@code -Djavax.net.ssl.trustStore=FILE -Djavax.net.ssl.trustStorePassword=changeit}).
 *
 * <pre>
 * --port N      port (8444)                   --bind ADDR   address to listen on (127.0.0.1)
 * --token T     a relay token let in (repeatable; without one any token is let in, and a pair
 *               belongs to the token it was first joined with)
 * --state DIR   keep the certificate there across starts, and write relay-cert.pem and
 *               relay-trust.p12 there (else in the temporary folder)
 * </pre>
 */
public final class RelayMain {
    private RelayMain() {}

    public static void main(String[] args) throws Exception {
        int port = 8444;
        String bind = "127.0.0.1";
        Set<String> tokens = new LinkedHashSet<>();
        Path state = null;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--help") || a.equals("-h")) {
                System.out.println("options: --port N --bind ADDR --token T --state DIR");
                return;
            }
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException(a + " needs a value");
            }
            String v = args[++i];
            switch (a) {
                case "--port": port = Integer.parseInt(v); break;
                case "--bind": bind = v; break;
                case "--token": tokens.add(v); break;
                case "--state": state = Path.of(v); break;
                default: throw new IllegalArgumentException("unknown option " + a);
            }
        }
        Path dir = state != null ? state : Path.of(System.getProperty("java.io.tmpdir"));
        Files.createDirectories(dir);
        HeldCertificate certificate = certificate(state, bind);
        Path pem = dir.resolve("relay-cert.pem");
        Files.writeString(pem, certificate.certificatePem(), StandardCharsets.US_ASCII);
        Path trust = dir.resolve("relay-trust.p12");
        writeTrustStore(certificate, trust);

        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder()
                .heldCertificate(certificate, new java.security.cert.X509Certificate[0])
                .build().sslSocketFactory(), false);
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.setDispatcher(new Relay(tokens));
        server.start(InetAddress.getByName(bind), port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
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

        System.out.println("relay stand-in on wss://" + bind + ":" + server.getPort());
        System.out.println("certificate:  " + pem.toAbsolutePath() + "  (for the host stand-in: --relay-cert)");
        System.out.println("trust store:  " + trust.toAbsolutePath() + "  (PKCS12, password changeit, for the app's JVM:"
                + " -Djavax.net.ssl.trustStore=... -Djavax.net.ssl.trustStorePassword=changeit)");
        System.out.println("tokens:       " + (tokens.isEmpty() ? "any" : tokens.size() + " given"));
        System.out.flush();
        Thread.currentThread().join();
    }

    /** The certificate: kept in STATE/relay-key.pem when --state is given, else a new one each start. */
    private static HeldCertificate certificate(Path state, String bind) throws IOException {
        Path kept = state == null ? null : state.resolve("relay-key.pem");
        if (kept != null && Files.exists(kept)) {
            return HeldCertificate.decode(Files.readString(kept, StandardCharsets.US_ASCII));
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder()
                .commonName("herdr relay stand-in")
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
        if (kept != null) {
            Files.writeString(kept, held.certificatePem() + held.privateKeyPkcs8Pem(), StandardCharsets.US_ASCII);
            kept.toFile().setReadable(false, false);
            kept.toFile().setReadable(true, true);
        }
        return held;
    }

    /** A PKCS12 trust store that holds just this certificate. */
    private static void writeTrustStore(HeldCertificate certificate, Path file) throws IOException {
        try (OutputStream out = Files.newOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("relay", certificate.certificate());
            store.store(out, "changeit".toCharArray());
        } catch (GeneralSecurityException e) {
            throw new IOException("couldn't write the trust store", e);
        }
    }
}
