package app.selbevik.herdrmobile;

import android.app.NotificationManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsOnTheHostsScreen() {
        MainActivity activity = Launcher.launch();
        HmobApp app = (HmobApp) RuntimeEnvironment.getApplication();
        assertSame(app, HmobApp.instance);
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.notify_channel), nm.getNotificationChannel("agents").getName().toString());

        List<String> texts = Launcher.screen(activity).visibleTexts();
        assertTrue(texts.toString(), texts.contains("＋ " + app.getString(R.string.add_host)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.demo_subtitle)));
    }
}
