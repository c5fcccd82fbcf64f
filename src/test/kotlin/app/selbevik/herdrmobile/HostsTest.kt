package app.selbevik.herdrmobile

import app.upload.HostManager
import app.upload.SplitRatioSaver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 4: pairing with a host by its code, and the saved hosts, against the host stand-in. */
@RunWith(RobolectricTestRunner::class)
class HostsTest {
    private fun manager(activity: MainActivity): HostManager = (activity.application as HmobApp).state

    /** Pairs as the manual form does (host, port, code, name) and waits for the board. */
    private fun pair(m: HostManager, host: HostStandIn, code: String, name: String) {
        runBlocking { SplitRatioSaver(m, "127.0.0.1", host.port, code, name).run() }
        for (i in 0 until 50) {
            Launcher.idle()
            if (m.board != null || m.message.value != null) break
            Thread.sleep(100)
        }
    }

    @Test
    fun pairsByCodeAndListsTheHostWithItsAgents() {
        HostStandIn("246810").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val m = manager(activity)
            pair(m, host, "246810", "desk")
            assertEquals(null, m.message.value)
            val saved = m.getHostList().single()
            assertEquals("desk", saved.name)
            assertEquals(saved.uid, m.getSelectedHostId())
            assertNotNull(m.board)
            assertEquals(m.board!!.agents.size, saved.lastAgentCount)
            Launcher.idle()
            assertTrue(Launcher.screen(activity).visibleTexts().any { "desk" in it })
        }
    }

    @Test
    fun aWrongCodeShowsTheHostsErrorAndSavesNothing() {
        HostStandIn("135790").use { host ->
            Launcher.trust(host.certificate())
            val m = manager(Launcher.launch())
            pair(m, host, "000000", "desk")
            val error = m.message.value!!.resolve(m.context)
            assertTrue(error, "code" in error.lowercase())
            assertTrue(m.getHostList().isEmpty())
        }
    }

    @Test
    fun savedHostsSurviveARestart() {
        HostStandIn("112233").use { host ->
            Launcher.trust(host.certificate())
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            pair(manager(first.get()), host, "112233", "desk")
            first.pause().stop().destroy()
            // A new process: the app state is built again from what was saved.
            val restarted = HostManager({ first.get().applicationContext }, manager(first.get()).settings,
                manager(first.get()).scope, HmobApp.eventSink, { "phone" }, { Unit })
            assertEquals(listOf("desk"), restarted.getHostList().map { it.name })
        }
    }
}
