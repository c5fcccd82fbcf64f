package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import com.termux.view.TerminalView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The relay's connection state on screen, with the relay and host stand-ins; a class of its
 * own, since every relay link of the process shares one thread.
 */
@RunWith(RobolectricTestRunner::class)
class RelayReconnectTest {
    companion object {
        @ClassRule @JvmField val standIns = RelayedHost("864209")
    }

    private val host get() = standIns.host
    private var relay: HostStandIn
        get() = standIns.relay
        set(value) { standIns.relay = value }

    /** The host's plain shell through the relay: given up while the relay is gone, working again once it is back and the user reconnects. */
    @Test
    fun theShellThroughTheRelayGivesUpWithoutTheRelayAndReconnects() {
        Launcher.launch()
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        val screen = Launcher.screen(activity)
        fun lines() = activity.findViewById<TerminalView>(R.id.terminal_view)?.currentSession?.emulator?.screen?.transcriptText.orEmpty()
            .lines().map { it.trim() }
        fun shown(prefix: String) = screen.visibleTexts().any { it.startsWith(prefix) }
        for (step in listOf("tap:Pair", "tap:Plain shell")) assertTrue(step, Launcher.step(screen, step))
        assertTrue("no prompt: ${lines()}", waitFor(20) { lines().any { it == "$" || it == "#" } })
        relay.close()
        assertTrue(screen.visibleTexts().toString(), waitFor(20) { shown("Connecting… (") })
        // Twelve attempts with the link's backoff (about two minutes), then the link gives up.
        assertTrue(screen.visibleTexts().toString(), waitFor(180) { shown("Not connected") })
        relay = HostStandIn.relay("--port", relay.port.toString(), "--state", relay.state.path)
        assertTrue(Launcher.step(screen, "tap:Reconnect"))
        assertTrue(screen.visibleTexts().toString(), waitFor(30) { !shown("Connecting…") && !shown("Not connected") })
        for (step in listOf("type:terminal=echo back", "tap:↵")) assertTrue(step, Launcher.step(screen, step))
        assertTrue(lines().toString(), waitFor(20) { "back" in lines() })
        assertFalse(shown("Not connected"))
    }
}
