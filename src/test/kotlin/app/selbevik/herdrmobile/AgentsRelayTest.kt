package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Text sent to an agent over the relay goes in pieces of at most 12 KiB and arrives whole. */
@RunWith(RobolectricTestRunner::class)
class AgentsRelayTest {
    companion object {
        // Says how long each line it reads is (raw mode: lines longer than the terminal's 4 KiB).
        @ClassRule @JvmField val standIns = RelayedHost("864202", "--agent", "count=sh -c 'stty -icanon; while read l; do echo \"got \${#l}\"; done'")
    }

    private val host get() = standIns.host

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
            "tap:core.pane.menu.p2", "tap:core.compose.p2", "type:Message=" + "x".repeat(30000), "scroll:To: count=100000", "tap:compose.send",
            "tap:core.pane.menu.p2", "tap:core.conversation.p2",
        ))
        waitFor { "got 30000" in screen.visibleTexts() }
        assertTrue(screen.visibleTexts().map { it.take(40) }.toString(), "got 30000" in screen.visibleTexts())
    }
}
