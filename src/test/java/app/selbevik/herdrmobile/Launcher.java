package app.selbevik.herdrmobile;

import android.os.Looper;
import compose.ComposeHostView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the app's start command. Robolectric builds HmobApp and MainActivity from the
 * manifest, the looper runs, and the screen's visible texts are printed and written as
 * target/screen.png. Run with `mvn -q test -Dtest=Launcher [-Dstart.steps="tap:Text;type:Label=text"]`:
 * each step taps a visible text or types into the field that a visible label names.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** Starts the app as Android does and returns its activity with the looper idle. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    public static ComposeHostView screen(MainActivity activity) {
        return activity.findViewById(R.id.host_view);
    }

    /** Runs one step; false when the text it names isn't shown. */
    public static boolean step(ComposeHostView screen, String step) {
        boolean done;
        if (step.startsWith("type:")) {
            String[] labelText = step.substring(5).split("=", 2);
            done = screen.type(labelText[0], labelText.length > 1 ? labelText[1] : "");
        } else {
            done = screen.tap(step.startsWith("tap:") ? step.substring(4) : step);
        }
        idle();
        return done;
    }

    @Test
    public void start() throws Exception {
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
