package app.selbevik.herdrmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.termux.view.TerminalView
import compose.ComposeHostView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** The demo host, opened from the hosts screen, through the same screens as a real host. */
@RunWith(RobolectricTestRunner::class)
class DemoTest {
    private lateinit var activity: MainActivity
    private val screen: ComposeHostView get() = Launcher.screen(activity)

    private fun steps(vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** The rows that [pane]'s terminal on the board shows. */
    private fun shown(pane: String): List<String> {
        val view = activity.window.decorView.findViewWithTag<TerminalView>("terminal.$pane") ?: return emptyList()
        val emulator = view.emulator ?: return emptyList()
        return (0 until emulator.mRows).map { i ->
            emulator.screen.getRow(view.topRow + i).text.filter { it != 0 }.joinToString("") { String(Character.toChars(it)) }.trim()
        }
    }

    /** Whether [pane]'s terminal shows [text] (its rows wrap it at the pane's width). */
    private fun shows(pane: String, text: String): Boolean =
        text.filterNot { it.isWhitespace() } in shown(pane).joinToString("").filterNot { it.isWhitespace() }

    /** Starts the app, taps the demo on the hosts screen and opens its herdr session: the board. */
    private fun openDemo() {
        activity = Launcher.launch()
        steps("tap:demo", "tap:session.default")
        assertTrue(screen.visibleTexts().toString(), "p1" in waitFor(screen) { "p1" in it })
    }

    @Test
    fun opensWithItsPanes() {
        openDemo()
        // The first workspace with its two panes, the others in the workspace tree; p1 shows its agent's screen.
        assertTrue(screen.visibleTexts().toString(), screen.visibleTexts().containsAll(listOf("web-app", "1 working", "p1", "p2")))
        steps("tap:board.tree")
        assertTrue(screen.visibleTexts().toString(), screen.visibleTexts().containsAll(listOf("api", "codex", "docs")))
        assertTrue(shown("p1").toString(), waitFor { shows("p1", "✓ 14 passed  (1.8s)") })
    }

    @Test
    fun aBlockedPaneAnsweredWithYWorksAndShowsItsFollowUp() {
        openDemo()
        steps("tap:board.tree", "tap:tree.pane.p3")
        assertTrue(screen.visibleTexts().toString(), "1 blocked" in waitFor(screen) { "1 blocked" in it })
        val answered = System.currentTimeMillis()
        steps("type:terminal p3=y")
        assertTrue(shown("p3").toString(), shows("p3", "✓ Approved"))
        assertTrue(screen.visibleTexts().toString(), "1 working" in waitFor(screen) { "1 working" in it })
        // The follow-up, 4 s after the answer, and the pane is done.
        assertTrue(shown("p3").toString(), waitFor { shows("p3", "✓ migration applied (0.4s)") })
        assertTrue(System.currentTimeMillis() - answered >= 4000)
        assertTrue(screen.visibleTexts().toString(), "1 done" in waitFor(screen) { "1 done" in it })
    }

    @Test
    fun opensAFileInTheViewer() {
        openDemo()
        steps("tap:core.pane.menu.p1", "tap:core.browse.p1")
        assertTrue(screen.visibleTexts().toString(), "README.md" in waitFor(screen) { "README.md" in it })
        steps("tap:files.entry.README.md")
        val js = readyViewerPage(screen).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("window.hmob.render(") && "\"text\":\"# web-app\\n\\nA demo project." in js && "\"lang\":\"markdown\"" in js)
    }

    @Test
    fun startsANewAgent() {
        openDemo()
        steps("tap:core.newagent")
        assertTrue(screen.visibleTexts().toString(), "claude" in waitFor(screen) { "claude" in it })
        steps("tap:newagent.kind.kiro", "type:Name (optional)=scout", "tap:newagent.start")
        // The new agent's pane joins the first pane's tab, showing its ready prompt; the tree lists it there.
        val shown = waitFor(screen) { "Started scout" in it }
        assertTrue(shown.toString(), "Started scout" in shown)
        val pane = shown.single { it.matches(Regex("n\\d+")) }
        steps("tap:board.tree")
        val tree = screen.visibleTexts()
        assertTrue(tree.toString(), tree.indexOf("kiro") in tree.indexOf("web-app")..tree.indexOf("api"))
        assertTrue(shown(pane).toString(), waitFor { shows(pane, "✓ Ready for your prompt") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoUploads() {
        openDemo()
        steps("tap:core.pane.menu.p1", "tap:core.compose.p1", "type:Message=see", "tap:compose.image", "tap:compose.image.library")
        // A noisy photo, whose JPEG takes several of the demo's pieces.
        val random = Random(1)
        val photo = BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 600) for (x in 0 until 800) photo.setRGB(x, y, random.nextInt(0x1000000))
        val file = File.createTempFile("photo", ".jpg").also { ImageIO.write(photo, "jpg", it); it.deleteOnExit() }
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The path that the demo host gives the photo, named by its JPEG bytes, lands in the prompt.
        val shown = waitFor(screen, 20) { texts -> texts.any { "/home/demo/.cache/herdr-mobile/uploads/" in it } }
        assertTrue(shown.toString(), shown.any { Regex("see /home/demo/\\.cache/herdr-mobile/uploads/[0-9a-f]{32}\\.jpg ").matches(it) })
    }
}
