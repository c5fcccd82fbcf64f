package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import com.termux.view.TerminalView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A host reached through the encrypted relay, with the relay and host stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RelayTest {
    companion object {
        @ClassRule @JvmField val standIns = RelayedHost("975310")
    }

    private val host get() = standIns.host
    private val relay get() = standIns.relay

    @Test
    fun pairsThroughARelayLinkAndReadsTheHost() {
        assertTrue(host.link, "&relay=" in host.link)
        Launcher.launch()
        // The pairing link opened on the phone.
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        val m: HostManager = (activity.application as HmobApp).state
        val pending = m.pendingConnectState.value!!
        assertTrue(pending.payload.hasRelay())
        runBlocking { m.pairWith(pending.payload, "via relay") }
        assertNotNull(m.link)
        waitFor { m.board != null || m.message.value != null }
        assertNotNull(m.message.value?.resolve(m.context), m.board)
        // What the host says of itself came through the relay.
        assertTrue(m.board!!.host.isNotEmpty())
    }

    /** Through the relay each pane of the board is a terminal channel of its own. */
    @Test
    fun eachPaneShowsItsOwnOutputThroughTheRelay() {
        Launcher.launch()
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        Launcher.idle()
        val screen = Launcher.screen(activity)
        for (step in listOf("tap:Pair", "tap:Back", "tap:Reconnect")) assertTrue(step, Launcher.step(screen, step))
        assertTrue(Launcher.closeNewAgentSheet(screen))
        waitFor { "p1" in screen.visibleTexts() }
        // A second pane beside the first: split it from the pane menu.
        for (step in listOf("tap:core.pane.menu.p1", "tap:core.split.right.p1")) assertTrue(step, Launcher.step(screen, step))
        val second = (screen.visibleTexts() - "p1").first { Regex("p[0-9]+").matches(it) }
        // Each shell's prompt, on its own pane's terminal.
        val prompt = { pane: String ->
            val text = activity.window.decorView.findViewWithTag<TerminalView>("terminal.$pane")?.emulator?.screen?.transcriptText
            text.orEmpty().lines().any { it.trim() == "$" || it.trim() == "#" }
        }
        waitFor { prompt("p1") && prompt(second) }
        assertTrue(prompt("p1"))
        assertTrue(second, prompt(second))
        // The phone leaves the relay, for the next test's phone.
        (activity.application as HmobApp).state.selectHost(null)
        Thread.sleep(1000)
    }
}
