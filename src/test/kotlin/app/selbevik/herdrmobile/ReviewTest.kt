package app.selbevik.herdrmobile

import android.webkit.WebView
import app.core.AppMode
import app.core.HostClient
import app.ui2.AnnotatingWebView
import app.ui2.JsBridge
import compose.ComposeHostView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A file annotated in the viewer, and the review sent to an agent's pane. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class ReviewTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) {
            val ok = Launcher.step(screen, step)
            if (!ok) screen.writePng(File("target/review-fail.png"))
            assertTrue("$step: ${screen.visibleTexts()}", ok)
        }
    }

    @Test
    fun annotatesAFileAndSendsTheReviewToAnAgent() {
        val received = File.createTempFile("review", ".txt").apply { deleteOnExit() }
        // The agent keeps what its pane's process reads.
        HostStandIn("161803", "--agent", "claude=sh -c 'cat > ${received.path}'").use { host ->
            File(host.folder, "plan.txt").writeText("alpha\nbeta\ngamma\ndelta\n")
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            steps(screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}", "type:Pairing code=${host.code}", "tap:Connect")
            val state = (activity.application as HmobApp).state
            waitFor(screen) { state.getHostList().isNotEmpty() }
            runBlocking { HostClient("127.0.0.1", host.port, state.getHostList().single().token, host.fingerprint).runCommand("agent.new", mapOf("kind" to "claude"), AppMode.APP) }
            steps(screen, "tap:Back", "tap:Reconnect")
            assertTrue(Launcher.closeNewAgentSheet(screen))
            // The agent's pane: its folder, where the file is.
            waitFor(screen) { "p2" in it }
            steps(screen, "tap:core.pane.menu.p2", "tap:core.browse.p2")
            waitFor(screen) { "plan.txt" in it }
            steps(screen, "tap:files.entry.plan.txt")
            val webView = (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<WebView>().single()
            val page = readyViewerPage(screen)
            val bridge = page.getJavascriptInterface("HmobViewer") as JsBridge
            // "Annotate" in the selection menu asks the page for its selection; the page answers as the
            // WebView would (JSON text of the JSON text).
            val annotate = { answer: String ->
                (webView as AnnotatingWebView).actionModeHandler!!.invoke()
                assertEquals("JSON.stringify(window.hmob.currentSelection())", page.lastEvaluatedJavascript)
                page.lastEvaluatedJavascriptCallback.onReceiveValue(answer)
                Launcher.idle()
            }
            annotate("null")
            assertTrue(screen.visibleTexts().toString(), "Select some text first" in screen.visibleTexts())
            // The page reported its selection through the bridge; the menu tap has since cleared it on the page.
            bridge.post("{\"type\":\"selection\",\"start\":1,\"end\":1,\"text\":\"alpha\"}")
            Launcher.idle()
            annotate("null")
            assertTrue(screen.visibleTexts().toString(), screen.visibleTexts().containsAll(listOf("On: L1", "alpha")))
            steps(screen, "type:Comment=drop this", "tap:annotation.save")
            annotate("\"{\\\"start\\\":2,\\\"end\\\":3,\\\"text\\\":\\\"beta\\\\ngamma\\\"}\"")
            steps(screen, "type:Comment=keep this", "tap:annotation.save")
            // The page marks both, numbered.
            assertEquals("window.hmob.setMarks([{\"n\":1,\"start\":1,\"end\":1},{\"n\":2,\"start\":2,\"end\":3}])", page.lastEvaluatedJavascript)
            steps(screen, "tap:files.viewer.review")
            assertTrue(screen.visibleTexts().toString(), screen.visibleTexts().containsAll(listOf("1. L1", "drop this", "2. L2–3", "keep this")))
            // Go to closes the sheet and moves the page to the annotation's line.
            steps(screen, "tap:review.goto.2")
            assertEquals("window.hmob.scrollToLine(2)", page.lastEvaluatedJavascript)
            steps(screen, "tap:files.viewer.review", "tap:review.delete.1")
            waitFor(screen) { "claude · p2" in it }
            steps(screen, "tap:review.target.p2")
            // Past 30000 bytes the review is refused, and nothing goes.
            steps(screen, "type:Overall comment=" + "x".repeat(31000), "tap:review.send")
            assertTrue(screen.visibleTexts().toString(), "Review is too long (30 KB)" in screen.visibleTexts())
            val prompt = "Review of plan.txt:\n\n1. L2–3\n> beta\n> gamma\nkeep this\n\nLooks good otherwise"
            steps(screen, "type:Overall comment=Looks good otherwise", "tap:review.preview")
            assertTrue(screen.visibleTexts().toString(), prompt in screen.visibleTexts())
            steps(screen, "tap:review.send")
            // The agent got the review, then Return; the sheet closed with the review cleared.
            for (i in 0 until 50) {
                if (received.readText().isNotEmpty()) break
                Thread.sleep(200)
            }
            Thread.sleep(300)
            assertEquals(prompt + "\n", received.readText())
            assertTrue(waitFor(screen) { "Annotations 0" in it }.toString(), "Annotations 0" in screen.visibleTexts())
        }
    }
}
