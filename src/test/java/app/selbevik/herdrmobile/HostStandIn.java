package app.selbevik.herdrmobile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The host stand-in (stubs/host), or the relay stand-in (stubs/relay), run as a program of its own. */
public final class HostStandIn implements AutoCloseable {
    final Process process;
    final File folder;
    final File state;
    final int port;
    final String code;
    String fingerprint;
    String link;

    /** The host stand-in, paired with [code]. */
    HostStandIn(String code, String... extra) throws Exception {
        this("stub.host.HostMain", "pairing link:", code, (Object) null, extra);
    }

    /** The relay stand-in, with [extra] arguments (a port and state of an earlier run, to start it again). */
    static HostStandIn relay(String... extra) throws Exception {
        return new HostStandIn("stub.relay.RelayMain", "tokens:", null, (Object) null, extra);
    }

    private HostStandIn(String main, String last, String code, Object unused, String... extra) throws Exception {
        this.code = code;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        folder = Files.createTempDirectory("host-folder").toFile();
        state = Files.createTempDirectory("host-state").toFile();
        List<String> cmd = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), main,
                "--port", String.valueOf(port), "--state", state.getPath()));
        if (code != null) cmd.addAll(List.of("--code", code, "--folder", folder.getPath(), "--shell", "/bin/sh"));
        cmd.addAll(List.of(extra));
        process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("fingerprint:")) fingerprint = line.substring(12).trim();
            if (line.startsWith("pairing link:")) link = line.substring(13).trim();
            if (line.startsWith(last)) break;
        }
        if (code != null && link == null) throw new IllegalStateException("the host stand-in didn't start");
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) { }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    /** The certificate (PEM), for a phone that trusts it. */
    File certificate() {
        return new File(state, code != null ? "cert.pem" : "relay-cert.pem");
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly();
    }
}
