package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import compose.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Pairing with a host by its code, and the saved hosts, on the hosts screen against the host stand-in. */
@RunWith(RobolectricTestRunner::class)
class HostsTest {
    private fun manager(activity: MainActivity): HostManager = (activity.application as HmobApp).state

    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** Pairs from the hosts screen as a user does: the add-host screen, its form, Connect. */
    private fun pair(screen: ComposeHostView, host: HostStandIn, code: String) = steps(
        screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
        "type:Pairing code=$code", "type:Name (optional)=desk", "tap:Connect",
    )

    @Test
    fun pairsByCodeAndListsTheHostWithItsCounts() {
        HostStandIn("246810").use { host ->
            // Trusted as the start command's -Dstart.trust does it.
            System.setProperty("start.trust", host.certificate().path)
            try { Launcher.trustSetting() } finally { System.clearProperty("start.trust") }
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            pair(screen, host, "246810")
            // Paired and connected: the host's sessions are on screen; back on the list, its row.
            assertTrue(waitFor(screen) { "Plain shell" in it }.toString(), "Plain shell" in screen.visibleTexts())
            // The counts are kept once the host's sessions are read.
            assertTrue(waitFor { manager(activity).board != null })
            steps(screen, "tap:Back")
            val saved = manager(activity).getHostList().single()
            assertEquals("desk", saved.name)
            assertTrue(
                screen.visibleTexts().toString(),
                "Direct · 127.0.0.1:${host.port} · 1 session · ${saved.lastAgentCount} agents" in screen.visibleTexts()
            )
        }
    }

    @Test
    fun aWrongCodeShowsTheHostsErrorAndSavesNothing() {
        HostStandIn("135790").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            pair(Launcher.screen(activity), host, "000000")
            assertTrue("Wrong pairing code" in waitFor(Launcher.screen(activity)) { "Wrong pairing code" in it })
            assertTrue(manager(activity).getHostList().isEmpty())
        }
    }

    @Test
    fun renamesAndRemovesAHost() {
        HostStandIn("192837").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            pair(screen, host, "192837")
            steps(screen, "tap:Back", "tap:⋮", "tap:Rename", "type:Name (optional)=studio", "tap:Save")
            assertEquals(listOf("studio"), manager(activity).getHostList().map { it.name })
            assertTrue("studio" in screen.visibleTexts())
            steps(screen, "tap:⋮", "tap:Remove", "tap:Remove")
            assertTrue(manager(activity).getHostList().isEmpty())
            assertFalse("studio" in screen.visibleTexts())
        }
    }

    /** The pairing link opened on the phone pairs too, with the link's certificate fingerprint pinned. */
    @Test
    fun aPairingLinkOpenedOnThePhonePairsOnceConfirmed() {
        HostStandIn("564738").use { host ->
            Launcher.launch()
            val activity = Robolectric.buildActivity(
                MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
            ).setup().get()
            Launcher.idle()
            steps(Launcher.screen(activity), "tap:Pair")
            waitFor { manager(activity).getHostList().isNotEmpty() && manager(activity).board != null }
            val saved = manager(activity).getHostList().single()
            assertEquals(host.fingerprint, saved.fingerprint)
            assertTrue(manager(activity).board != null)
        }
    }

    @Test
    fun aTokenTheHostRefusesAsksToPairAgain() {
        val first = HostStandIn("777111")
        Launcher.trust(first.certificate())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Launcher.idle()
        pair(Launcher.screen(controller.get()), first, "777111")
        // The host starts again with its certificate but without the tokens it had given out.
        first.close()
        java.io.File(first.state, "tokens").delete()
        HostStandIn("777111", "--port", first.port.toString(), "--state", first.state.path).use {
            controller.pause().stop()
            controller.start().resume()
            val m = manager(controller.get())
            val expected = m.context.getString(R.string.tasks_unauthorized)
            // The message shows as the screen's toast.
            assertTrue(expected in waitFor(Launcher.screen(controller.get()), 10) { expected in it })
            // Paired again by the host's link while its board is open, the host is read with the new token.
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it.link)))
            Launcher.idle()
            steps(Launcher.screen(controller.get()), "tap:Pair")
            assertTrue("read again", waitFor { m.getHostList().single().lastSeen != null })
        }
    }

    @Test
    fun savedHostsSurviveARestart() {
        HostStandIn("112233").use { host ->
            Launcher.trust(host.certificate())
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            Launcher.idle()
            pair(Launcher.screen(first.get()), host, "112233")
            val m = manager(first.get())
            // The pairing is saved once the host has answered.
            waitFor { m.getHostList().isNotEmpty() }
            first.pause().stop().destroy()
            // A new process: the app state is built again from what was saved.
            val restarted = HostManager({ first.get().applicationContext }, m.settings, m.scope, HmobApp.eventSink, { "phone" }, { Unit })
            assertEquals(listOf("desk"), restarted.getHostList().map { it.name })
        }
    }
}
