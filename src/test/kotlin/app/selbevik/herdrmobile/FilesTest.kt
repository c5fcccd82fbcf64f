package app.selbevik.herdrmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.HostClient
import app.ui2.CounterAction
import compose.ComposeHostView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import kotlin.random.Random

/** A pane's folder on the host browsed, a file shown in the viewer, a file downloaded and kept, one over the limit refused. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /**
     * Pairs with [host], opens its board on the TUI surface (the host picked again, native TUI on)
     * and browses the files of pane p1 from its menu or [fromTree] the workspace tree, after
     * [before] (given the client token).
     */
    private fun browse(host: HostStandIn, fromTree: Boolean = false, before: (String) -> Unit = {}): Pair<MainActivity, ComposeHostView> {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        steps(screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}", "type:Pairing code=${host.code}", "tap:Connect")
        val state = (activity.application as HmobApp).state
        waitFor(screen) { state.getHostList().isNotEmpty() }
        before(state.getHostList().single().token)
        steps(screen, "tap:Back", "tap:Reconnect")
        assertTrue(Launcher.closeNewAgentSheet(screen))
        waitFor(screen) { "p1" in it }
        if (fromTree) {
            // The workspace tree's Files entry of p1.
            steps(screen, "tap:board.tree")
            waitFor(screen) { "Files" in it }
            steps(screen, "tap:tree.files.p1")
        } else {
            steps(screen, "tap:core.pane.menu.p1", "tap:core.browse.p1")
        }
        return activity to screen
    }

    @Test
    fun browsesThePanesFolderAndShowsCacheFoldersOnlyWhenAsked() {
        HostStandIn("112358").use { host ->
            File(host.folder, "docs/guide").mkdirs()
            File(host.folder, "docs/node_modules").mkdirs()
            File(host.folder, "docs/notes.md").writeText("# Notes\n")
            File(host.folder, "docs/guide/step.txt").writeText("step one\n")
            val (_, screen) = browse(host) { token ->
                // The pane's shell moves into docs: its files are what the browser shows first.
                runBlocking { HostClient("127.0.0.1", host.port, token, host.fingerprint).sendText("p1", "cd docs\n") }
                Thread.sleep(500)
            }
            val docs = waitFor(screen) { "notes.md" in it }
            assertTrue(docs.toString(), docs.containsAll(listOf(host.folder.name, "docs", "guide/", "notes.md", "8 B")))
            assertFalse(docs.toString(), "node_modules/" in docs)
            // Into the subfolder, and back to docs by its breadcrumb.
            steps(screen, "tap:files.entry.guide")
            assertTrue(waitFor(screen) { "step.txt" in it }.containsAll(listOf("docs", "guide", "step.txt")))
            steps(screen, "tap:docs")
            assertTrue(waitFor(screen) { "notes.md" in it }.toString(), "notes.md" in screen.visibleTexts())
            // With cache folders shown (settings), node_modules is listed.
            steps(screen, "tap:files.close", "tap:picker.settings", "tap:Show cache folders", "tap:settings.back", "tap:core.pane.menu.p1", "tap:core.browse.p1")
            assertTrue(waitFor(screen) { "node_modules/" in it }.toString(), "node_modules/" in screen.visibleTexts())
        }
    }

    @Test
    fun opensAMarkdownFileAndASourceFileInTheViewer() {
        HostStandIn("132134").use { host ->
            File(host.folder, "notes.md").writeText("# Notes\nsee \"here\"\n")
            File(host.folder, "config.json").writeText("{\"a\": 1}\n")
            val (activity, screen) = browse(host, fromTree = true)
            waitFor(screen) { "notes.md" in it }
            for ((name, text, lang) in listOf(
                Triple("notes.md", "# Notes\\nsee \\\"here\\\"\\n", "markdown"),
                Triple("config.json", "{\\\"a\\\": 1}\\n", "json"),
            )) {
                steps(screen, "tap:files.entry.$name")
                // The page says it is ready, as android.html does once loaded: it gets the file's text and language.
                val js = readyViewerPage(screen).lastEvaluatedJavascript
                assertTrue(js, js.startsWith("window.hmob.render(") && "\"text\":\"$text\"" in js && "\"lang\":\"$lang\"" in js)
                steps(screen, "tap:files.viewer.close")
            }
            // The page that the viewer loads is in the app.
            val html = activity.assets.open("viewer/android.html").bufferedReader().readText()
            assertTrue(listOf("render", "setMarks", "currentSelection", "scrollToLine", "clearSelection", "HmobViewer.post").all { it in html })
        }
    }

    /**
     * Opens notes.md in the viewer after [settings] steps on the settings screen, and has the page
     * say it is ready; returns the screen and the last script that the page was sent, as [check] of it.
     */
    private fun viewNotes(settings: List<String>, check: HostStandIn.(ComposeHostView, () -> String) -> Unit) {
        HostStandIn("357111").use { host ->
            File(host.folder, "notes.md").writeText("# Notes\n")
            val (_, screen) = browse(host)
            waitFor(screen) { "notes.md" in it }
            steps(screen, "tap:files.close", "tap:picker.settings", *settings.toTypedArray(), "tap:settings.back", "tap:core.pane.menu.p1", "tap:core.browse.p1")
            waitFor(screen) { "notes.md" in it }
            steps(screen, "tap:files.entry.notes.md")
            val page = readyViewerPage(screen)
            host.check(screen) { page.lastEvaluatedJavascript }
        }
    }

    @Test
    fun theViewerWrapsLinesAsTheSettingSays() = viewNotes(listOf("tap:Wrap lines in viewer")) { screen, js ->
        // Off on the settings screen: the page renders without wrapping.
        assertTrue(js(), "\"wrap\":false" in js())
        // On again from the viewer's file menu.
        steps(screen, "tap:file.menu", "tap:file.menu.wrap")
        assertTrue(js(), "\"wrap\":true" in js())
    }

    @Test
    fun theViewerMenuShowsTheMarkdownAsSource() = viewNotes(emptyList()) { screen, js ->
        assertTrue(js(), "\"mode\":\"markdown\"" in js())
        steps(screen, "tap:file.menu", "tap:file.menu.rendered")
        assertTrue(js(), "\"mode\":\"code\"" in js())
    }

    @Test
    fun theViewerMenuReloadsTheFile() = viewNotes(emptyList()) { screen, js ->
        File(folder, "notes.md").writeText("# Changed\n")
        steps(screen, "tap:file.menu", "tap:file.menu.reload")
        waitFor(screen) { "# Changed" in js() }
        assertTrue(js(), "\"text\":\"# Changed\\n\"" in js())
    }

    @Test
    fun theViewerMenuOpensTheFileInAnApp() = viewNotes(emptyList()) { screen, _ ->
        steps(screen, "tap:file.menu", "tap:file.menu.open")
        // The sheet under the file's name and size, whole once it offers it to open.
        assertTrue(waitFor { screen.bounds("files.download.open") != null })
        assertTrue(screen.visibleTexts().toString(), "8 B" in screen.visibleTexts())
    }

    @Test
    fun theViewerMenuShowsAnHtmlFileAsAPageWithItsScripts() {
        HostStandIn("224466").use { host ->
            File(host.folder, "site.html").writeText("<p>hi</p>\n")
            val (_, screen) = browse(host)
            waitFor(screen) { "site.html" in it }
            steps(screen, "tap:files.entry.site.html")
            readyViewerPage(screen)
            val page = { (0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<WebView>().single() }
            steps(screen, "tap:file.menu", "tap:file.menu.page")
            assertEquals("https://files.hmob.invalid/site.html", shadowOf(page()).lastLoadedUrl)
            assertFalse(page().settings.javaScriptEnabled)
            steps(screen, "tap:file.menu", "tap:file.menu.scripts")
            assertTrue(page().settings.javaScriptEnabled)
        }
    }

    // A tall screen: the viewer text size steps are low on the settings screen.
    @Test
    @Config(qualifiers = "h900dp")
    fun theViewerSizesItsTextAsTheSettingSays() = viewNotes(listOf("tap:Smaller viewer text", "tap:Smaller viewer text")) { screen, js ->
        // Two steps down from 15 on the settings screen.
        assertTrue(js(), "\"fontSize\":13" in js())
        // One up from the viewer's file menu.
        steps(screen, "tap:file.menu", "tap:Larger text")
        assertTrue(js(), "\"fontSize\":14" in js())
    }

    /**
     * Downloads report.pdf (300,000 bytes from [seed], larger than the 64 KiB blocks it is written
     * in) from [host]'s folder and checks that it is kept whole; returns the screen.
     */
    private fun downloadsWhole(host: HostStandIn, seed: Int): Pair<MainActivity, ComposeHostView> {
        val bytes = Random(seed).nextBytes(300_000)
        File(host.folder, "report.pdf").writeBytes(bytes)
        val (activity, screen) = browse(host)
        waitFor(screen) { "report.pdf" in it }
        steps(screen, "tap:files.entry.report.pdf")
        // Whole: the sheet offers it to open, under its name and size.
        assertTrue(waitFor { screen.bounds("files.download.open") != null })
        assertTrue(screen.visibleTexts().toString(), "300 kB" in screen.visibleTexts())
        val kept = File(activity.filesDir, "downloads").walk().filter { it.name == "report.pdf" }.toList()
        assertArrayEquals(bytes, kept.single().readBytes())
        return activity to screen
    }

    @Test
    fun downloadsAFileAndKeepsIt() {
        HostStandIn("314159").use { host ->
            val (activity, screen) = downloadsWhole(host, 7)
            // Once whole, it opens in the app for its kind.
            val view = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
            // Saved to the place the user picks, then the sheet closes.
            steps(screen, "tap:files.download.save")
            val place = Uri.parse("content://documents/report.pdf")
            val saved = ByteArrayOutputStream()
            shadowOf(activity.contentResolver).registerOutputStream(place, saved)
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(place))
            assertTrue(waitFor(screen) { "File saved" in it }.toString(), "File saved" in screen.visibleTexts())
            assertArrayEquals(File(activity.filesDir, "downloads").walk().single { it.name == "report.pdf" }.readBytes(), saved.toByteArray())
            steps(screen, "tap:open.cancel")
            assertTrue(waitFor { screen.bounds("open.sheet") == null })
        }
    }

    @Test
    fun aDownloadPausesWhileTheAppIsStoppedAndGoesOnWhenItStarts() {
        // The host sends 1 MB a second: the file is on its way when the app stops.
        HostStandIn("173205", "--download-rate", "1000000").use { host ->
            RandomAccessFile(File(host.folder, "big.pdf"), "rw").use { it.setLength(4_000_000) }
            val (activity, screen) = browse(host)
            waitFor(screen) { "big.pdf" in it }
            steps(screen, "tap:files.entry.big.pdf")
            // What has come so far is in the file.
            val part = { File(activity.filesDir, "downloads").walk().filter { it.name == "big.pdf" }.sumOf { it.length() } }
            assertTrue(waitFor { part() > 0 })
            val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            Launcher.idleFor(1000)
            val paused = part()
            Launcher.idleFor(500)
            assertEquals(paused, part())
            assertTrue(paused < 4_000_000L)
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
            assertTrue(waitFor(60) { screen.bounds("files.download.open") != null })
            val kept = File(activity.filesDir, "downloads").walk().filter { it.name == "big.pdf" }.toList()
            assertEquals(4_000_000L, kept.single().length())
        }
    }

    @Test
    fun aDownloadCutInTheMiddleGoesOnAndEndsWhole() {
        // The host's first answer breaks off after 100000 bytes, as a dropped connection.
        HostStandIn("161803", "--cut-download", "100000").use { host -> downloadsWhole(host, 9) }
    }

    @Test
    fun aFileOverTheDownloadLimitIsRefused() {
        HostStandIn("271828").use { host ->
            // One byte over the settings' download limit (200 MB at first); the file holds no blocks on disk.
            RandomAccessFile(File(host.folder, "big.pdf"), "rw").use { it.setLength(200_000_001) }
            val (activity, screen) = browse(host)
            waitFor(screen) { "big.pdf" in it }
            steps(screen, "tap:files.entry.big.pdf")
            val shown = waitFor(screen) { texts -> texts.any { it.startsWith("File is too large") } }
            assertTrue(shown.toString(), "File is too large (190.7 MB, limit 200 MB)" in shown)
            assertTrue(File(activity.filesDir, "downloads").walk().none { it.isFile })
        }
    }
    @Test
    fun aRefusedDownloadIsRetriedUnderAHigherLimit() {
        HostStandIn("141421").use { host ->
            // One byte over the lowest download limit (10 MB); the file holds no blocks on disk.
            RandomAccessFile(File(host.folder, "big.pdf"), "rw").use { it.setLength(10_000_001) }
            val (activity, screen) = browse(host)
            val settings = (activity.application as HmobApp).state.settings
            // The settings' "Lower limit" four times: 200, 100, 50, 25, 10 MB.
            repeat(4) { CounterAction(settings, 0).invoke() }
            waitFor(screen) { "big.pdf" in it }
            steps(screen, "tap:files.entry.big.pdf")
            val shown = waitFor(screen) { texts -> texts.any { it.startsWith("File is too large") } }
            assertTrue(shown.toString(), "File is too large (9.5 MB, limit 10 MB)" in shown)
            // "Higher limit" once (25 MB), and the same download retried.
            CounterAction(settings, 1).invoke()
            steps(screen, "tap:files.download.retry")
            assertTrue(waitFor(60) { screen.bounds("files.download.open") != null })
            val kept = File(activity.filesDir, "downloads").walk().filter { it.name == "big.pdf" }.toList()
            assertTrue(kept.single().length() == 10_000_001L)
        }
    }
}
