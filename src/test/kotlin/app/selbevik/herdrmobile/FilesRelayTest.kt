package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.random.Random

/** A file downloaded from a host reached through the relay, page by page, is kept whole. */
@RunWith(RobolectricTestRunner::class)
class FilesRelayTest {
    companion object {
        @ClassRule @JvmField val standIns = RelayedHost("246813")
    }

    private val host get() = standIns.host

    @Test
    fun aFileOfManyPagesComesThroughTheRelayWhole() {
        // Seven whole pages of 40960 bytes and a part one.
        val bytes = Random(11).nextBytes(300_000)
        File(host.folder, "report.pdf").writeBytes(bytes)
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        val m: HostManager = (activity.application as HmobApp).state
        val screen = Launcher.screen(activity)
        val steps = { list: List<String> -> for (step in list) assertTrue(step + screen.visibleTexts(), Launcher.step(screen, step)) }
        steps(listOf("tap:Pair"))
        waitFor { m.board != null }
        assertTrue(m.link != null)
        // The host picked again: its board on the TUI surface, where a pane's menu has Files.
        steps(listOf("tap:Back", "tap:Reconnect"))
        assertTrue(Launcher.closeNewAgentSheet(screen))
        waitFor { "p1" in screen.visibleTexts() }
        steps(listOf("tap:core.pane.menu.p1", "tap:core.browse.p1"))
        waitFor { "report.pdf" in screen.visibleTexts() }
        steps(listOf("tap:files.entry.report.pdf"))
        assertTrue(waitFor { screen.bounds("files.download.open") != null })
        val kept = File(activity.filesDir, "downloads").walk().filter { it.name == "report.pdf" }.toList()
        assertArrayEquals(bytes, kept.single().readBytes())
    }
}
