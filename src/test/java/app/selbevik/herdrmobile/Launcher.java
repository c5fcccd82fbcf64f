package app.selbevik.herdrmobile;

import android.os.Looper;
import compose.ComposeHostView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.internal.tls.OkHostnameVerifier;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the app's start command. Robolectric builds HmobApp and MainActivity from the
 * manifest, the looper runs, and the screen's visible texts are printed and written as
 * target/screen.png. Run with `mvn -q test -Dtest=Launcher [-Dstart.steps="tap:Text;type:Label=text"]`:
 * each step taps a visible text, types into the field that a visible label names, or drags
 * (drag:NAME=DX,DY) a visible text or test tag, or turns the mouse wheel over one (scroll:NAME=DY).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Makes the phone trust hosts' certificates (PEM files: a host's, a relay's), as a user who
     * installs them does: the platform's trust store then holds them.
     */
    public static void trust(File... pems) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        for (int i = 0; i < pems.length; i++) {
            String text = new String(Files.readAllBytes(pems[i].toPath()), StandardCharsets.US_ASCII);
            int from = text.indexOf("-----BEGIN CERTIFICATE-----");
            int to = text.indexOf("-----END CERTIFICATE-----", from) + "-----END CERTIFICATE-----".length();
            Certificate cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(text.substring(from, to).getBytes(StandardCharsets.US_ASCII)));
            store.setCertificateEntry("host" + i, cert);
        }
        // A file of its own each time, so that no trust store read before is taken for this one.
        File file = new File("target/trusted-hosts-" + System.nanoTime() + ".p12").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "trusted".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "trusted");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The start command's setting start.trust (PEM files, comma-separated), applied before the app is built. */
    @BeforeClass
    public static void trustSetting() throws Exception {
        String trusted = System.getProperty("start.trust", "");
        if (!trusted.isEmpty()) trust(Arrays.stream(trusted.split(",")).map(File::new).toArray(File[]::new));
    }

    /** Starts the app as Android does and returns its activity with the looper idle. */
    public static MainActivity launch() {
        // Android's platform hostname verifier (a plain JVM's default one refuses every host).
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by [millis], as time passes on a phone. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static ComposeHostView screen(MainActivity activity) {
        return activity.findViewById(R.id.host_view);
    }

    /**
     * Reconnect on the hosts screen opens the host's board with a new agent asked for
     * (HostSelectAction's flag): waits for the new-agent sheet (10 s at most) and closes it.
     */
    public static boolean closeNewAgentSheet(ComposeHostView screen) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idleFor(100);
            if (screen.tap("newagent.close")) {
                idle();
                return true;
            }
            pause(100);
        }
        return false;
    }

    /**
     * Runs one step once the text it names is shown (10 s at most); false when it isn't. Then it lets the app work (the main
     * looper, what runs off it: the network, the camera's analyzer) until the screen changes, for
     * 4 s at most, and lets what animates finish.
     */
    public static boolean step(ComposeHostView screen, String step) {
        List<String> before = screen.visibleTexts();
        // What the step names may still be on its way (a host's answer): 10 s at most.
        long end = System.currentTimeMillis() + 10_000;
        boolean done;
        while (!(done = act(screen, step)) && System.currentTimeMillis() < end) {
            idleFor(100);
            pause(100);
        }
        idle();
        for (int i = 0; i < 40 && (i < 10 || screen.visibleTexts().equals(before)); i++) {
            idleFor(100);
            pause(50);
        }
        // Frames for what animates on screen (a dialog that closes, a menu that opens).
        for (int i = 0; i < 6; i++) {
            screen.render();
            pause(100);
        }
        return done;
    }

    private static boolean act(ComposeHostView screen, String step) {
        boolean done;
        if (step.startsWith("type:")) {
            String[] labelText = step.substring(5).split("=", 2);
            done = screen.type(labelText[0], labelText.length > 1 ? labelText[1] : "");
        } else if (step.startsWith("scroll:")) {
            // scroll:NAME=DY turns the mouse wheel by DY over the shown text or test tag NAME.
            String[] nameBy = step.substring(7).split("=", 2);
            done = screen.scroll(nameBy[0], Float.parseFloat(nameBy[1]));
        } else if (step.startsWith("drag:")) {
            // drag:NAME=DX,DY drags the shown text or test tag NAME by DX, DY pixels.
            String[] nameBy = step.substring(5).split("=", 2);
            String[] by = nameBy[1].split(",");
            done = screen.drag(nameBy[0], Float.parseFloat(by[0]), Float.parseFloat(by[1]));
        } else {
            done = screen.tap(step.startsWith("tap:") ? step.substring(4) : step);
        }
        return done;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void start() throws Exception {
        // With a picture for the camera, the user lets the app use the camera.
        if (!System.getProperty("start.camera", "").isEmpty()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        }
        MainActivity activity = launch();
        ComposeHostView screen = screen(activity);
        System.out.println("visible texts: " + screen.visibleTexts());
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            if (!step(screen, step)) {
                System.out.println("step '" + step + "': not shown, stopping");
                break;
            }
            System.out.println("after '" + step + "': " + screen.visibleTexts());
        }
        File png = new File("target/screen.png").getAbsoluteFile();
        screen.writePng(png);
        System.out.println("screen: " + png);
    }
}
