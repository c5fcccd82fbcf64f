package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 10: text sent to an agent over the relay goes in pieces of at most 12 KiB and arrives whole. */
@RunWith(RobolectricTestRunner::class)
class AgentsRelayTest {
    companion object {
        private lateinit var relay: HostStandIn
        private lateinit var host: HostStandIn

        // The phone must trust the relay before the app is built, which is before the test body.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            relay = HostStandIn.relay()
            host = HostStandIn(
                "864202", "--relay", "wss://127.0.0.1:${relay.port}", "--relay-cert", relay.certificate().path,
                // Says how long each line it reads is (raw mode: lines longer than the terminal's 4 KiB).
                "--agent", "count=sh -c 'stty -icanon; while read l; do echo \"got \${#l}\"; done'",
            )
            Launcher.trust(relay.certificate())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            host.close()
            relay.close()
        }
    }

    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 100) {
            Launcher.idleFor(100)
            if (what()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun aLongPromptGoesThroughTheRelayWhole() {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        val m: HostManager = (activity.application as HmobApp).state
        val screen = Launcher.screen(activity)
        val steps = { list: List<String> -> for (step in list) assertTrue(step + screen.visibleTexts(), Launcher.step(screen, step)) }
        // The pairing link confirmed, the host's herdr board, a new agent on it.
        steps(listOf("tap:Pair"))
        waitFor { m.board != null }
        steps(listOf("tap:herdr", "tap:core.newagent"))
        waitFor { "count" in screen.visibleTexts() }
        steps(listOf("tap:newagent.start"))
        waitFor { "p2" in screen.visibleTexts() }
        steps(listOf(
            "tap:core.pane.menu.p2", "tap:core.compose.p2", "type:Message=" + "x".repeat(30000), "tap:compose.send",
            "tap:core.pane.menu.p2", "tap:core.conversation.p2",
        ))
        waitFor { "got 30000" in screen.visibleTexts() }
        assertTrue(screen.visibleTexts().map { it.take(40) }.toString(), "got 30000" in screen.visibleTexts())
    }
}
