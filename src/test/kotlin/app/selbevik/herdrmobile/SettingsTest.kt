package app.selbevik.herdrmobile

import android.content.Intent
import android.view.WindowManager
import app.settings.AppSettings
import compose.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen, its settings kept over a restart, and the setup guide. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class SettingsTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** The screen kept on: by the window's flag (the board) or by the app's view (the terminal). */
    private fun keptAwake(activity: MainActivity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 || Launcher.screen(activity).keepScreenOn

    @Test
    fun settingsChangedOnTheSettingsScreenAreKeptAfterARestart() {
        HostStandIn("415263").use { host ->
            Launcher.trust(host.certificate())
            val first = Launcher.launch()
            steps(
                Launcher.screen(first), "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
                "type:Pairing code=415263", "tap:Connect", "tap:Plain shell",
            )
            // Kept awake over a live terminal while the setting is on (its default).
            assertTrue(keptAwake(first))
            steps(
                Launcher.screen(first), "tap:Back", "tap:Back", "tap:Settings",
                "tap:Keep screen awake", "tap:Expanded toolbar", "tap:Single column", "tap:Show cache folders",
                "tap:Notify when blocked", "tap:Notify when done", "tap:Native TUI", "tap:Expanded core keys",
                "tap:Wrap lines in viewer", "tap:Larger text", "tap:Larger terminal text", "tap:Smaller viewer text",
                "tap:Higher limit",
            )
            // The app starts again: its state and settings are read back from what was saved.
            val app = first.application as HmobApp
            app.onCreate()
            val activity = Launcher.launch()
            val s = app.state.settings
            val p = AppSettings.settingProperties
            assertEquals(
                listOf(false, true, true, true, false, false, false, true, false),
                listOf(s.keepAwake, s.toolbarExpanded, s.herdrSingleColumn, s.showCacheDirs, s.notifyBlocked, s.notifyDone, s.tuiNative, s.coreKeysExpanded, s.viewerWrap)
                    .zip(listOf(0, 1, 2, 3, 4, 5, 7, 8, 9)) { setting, i -> setting.getValue(p[i]) },
            )
            val screen = Launcher.screen(activity)
            steps(screen, "tap:Settings")
            for (text in listOf("Text size: 14", "Terminal text size: 12", "Viewer text size: 14", "Download limit: 500 MB")) {
                assertTrue(screen.visibleTexts().toString(), text in screen.visibleTexts())
            }
            // Native TUI off: reconnecting opens the host's default session instead of "tui:herdr".
            steps(screen, "tap:Back", "tap:Reconnect")
            assertEquals("default", app.state.getSessionId())
            assertFalse(keptAwake(activity))
        }
    }

    @Test
    fun expandedCoreKeysShowTheTerminalsSecondKeyRow() {
        HostStandIn("642531").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            // On from the settings screen: the plain shell's key rows show both rows.
            steps(
                screen, "tap:Settings", "tap:Expanded core keys", "tap:settings.back", "tap:＋ Add host", "tap:Pairing code",
                "type:Host=127.0.0.1", "type:Port=${host.port}", "type:Pairing code=642531", "tap:Connect", "tap:Plain shell",
            )
            assertTrue(screen.visibleTexts().toString(), "pUp" in screen.visibleTexts())
            // Off again from the key rows' own button: the second row goes, and stays off.
            steps(screen, "tap:core.key.more")
            assertFalse(screen.visibleTexts().toString(), "pUp" in screen.visibleTexts())
            val settings = (activity.application as HmobApp).state.settings
            assertFalse(settings.coreKeysExpanded.getValue(AppSettings.settingProperties[8]))
        }
    }

    @Test
    fun theTextSizeStopsAt24And8() {
        val screen = Launcher.screen(Launcher.launch())
        steps(screen, "tap:Settings")
        repeat(14) { screen.tap("Larger text") }
        assertTrue(screen.visibleTexts().toString(), "Text size: 24" in screen.visibleTexts())
        repeat(20) { screen.tap("Smaller text") }
        assertTrue(screen.visibleTexts().toString(), "Text size: 8" in screen.visibleTexts())
        assertFalse("Text size: 7" in screen.visibleTexts())
    }

    @Test
    fun theSetupGuideLinkOpensInTheBrowser() {
        val activity = Launcher.launch()
        steps(Launcher.screen(activity), "tap:Settings", "tap:Open setup guide")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://site.example/", started.dataString)
    }
}
