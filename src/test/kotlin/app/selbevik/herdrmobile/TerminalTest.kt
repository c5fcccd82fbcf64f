package app.selbevik.herdrmobile

import android.content.ClipData
import android.content.ClipboardManager
import android.view.inputmethod.InputMethodManager
import com.termux.view.TerminalView
import compose.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A host's plain shell as a live terminal over the host's WebSocket, against the host stand-in. */
@RunWith(RobolectricTestRunner::class)
class TerminalTest {
    private lateinit var activity: MainActivity
    private val screen: ComposeHostView get() = Launcher.screen(activity)

    private fun steps(vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** What the terminal shows: its scrollback and screen, line by line. */
    private fun lines(): List<String> =
        activity.findViewById<TerminalView>(R.id.terminal_view)?.currentSession?.emulator?.screen?.transcriptText.orEmpty()
            .lines().map { it.trim() }

    /** Pairs with the host as a user does and opens its plain shell. */
    private fun openShell(host: HostStandIn) {
        Launcher.trust(host.certificate())
        activity = Launcher.launch()
        steps(
            "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect", "tap:Plain shell",
        )
        assertTrue("no prompt: ${lines()}", waitFor(10) { lines().any { it == "$" || it == "#" } })
    }

    /** Types a command on the keyboard, Enter on the key row, and waits for [output] on a line of its own. */
    private fun run(command: String, output: String, seconds: Int = 10) {
        steps("type:terminal=$command", "tap:↵")
        assertTrue("$output not shown: ${lines()}", waitFor(seconds) { output in lines() })
    }

    @Test
    fun aCommandTypedInTheShellShowsItsOutput() {
        HostStandIn("314159").use { host ->
            openShell(host)
            run("echo hi", "hi")
        }
    }

    @Test
    fun ctrlCStopsARunningCommand() {
        HostStandIn("271828").use { host ->
            openShell(host)
            steps("type:terminal=sleep 60", "tap:↵", "tap:^C")
            // Well before the sleep would have ended.
            run("echo stopped", "stopped", 15)
        }
    }

    @Test
    fun aDroppedConnectionReconnects() {
        val first = HostStandIn("161803")
        openShell(first)
        // The connection drops (the host is gone at once, without ending its panes).
        first.process.destroyForcibly().waitFor()
        assertTrue(screen.visibleTexts().toString(), waitFor(10) { screen.visibleTexts().any { it.startsWith("Connecting… (") } })
        HostStandIn("161803", "--port", first.port.toString(), "--state", first.state.path).use {
            assertTrue(screen.visibleTexts().toString(), waitFor(20) { screen.visibleTexts().none { it.startsWith("Connecting…") } })
            run("echo back", "back")
        }
    }

    @Test
    fun theMenusKeyboardEntryShowsTheKeyboard() {
        HostStandIn("577215").use { host ->
            openShell(host)
            steps("tap:terminal.menu", "tap:Keyboard")
            assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)!!).isSoftInputVisible)
        }
    }

    @Test
    fun theMenusPasteEntryTypesTheClipboard() {
        HostStandIn("141421").use { host ->
            openShell(host)
            activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "echo pasted"))
            steps("tap:terminal.menu", "tap:Paste", "tap:↵")
            assertTrue("pasted not shown: ${lines()}", waitFor(10) { "pasted" in lines() })
        }
    }

    @Test
    fun theMenusCopyScreenEntryCopiesTheTerminalsText() {
        HostStandIn("244949").use { host ->
            openShell(host)
            run("echo copy-me", "copy-me")
            steps("tap:terminal.menu")
            assertTrue(screen.tap("terminal.copy"))
            assertTrue(screen.visibleTexts().toString(), waitFor(5) { "Copied" in screen.visibleTexts() })
            val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
            assertTrue(clip, clip.lines().any { it.trim() == "copy-me" })
        }
    }

    @Test
    fun theMenuStepsTheTextSizeWithinItsBounds() {
        HostStandIn("173205").use { host ->
            openShell(host)
            val settings = (activity.application as HmobApp).state.settings
            steps("tap:terminal.menu")
            repeat(20) { steps("tap:Larger text") }
            assertEquals(24, settings.uiFontSize.intValue)
            repeat(20) { steps("tap:Smaller text") }
            assertEquals(8, settings.uiFontSize.intValue)
        }
    }

    @Test
    fun theMenusReconnectEntryConnectsAgainAfterTheRetriesGaveUp() {
        val first = HostStandIn("223606")
        openShell(first)
        first.process.destroyForcibly().waitFor()
        // The retries give up after about 24 s; from then on only Reconnect connects again.
        assertTrue(screen.visibleTexts().toString(), waitFor(40) { screen.visibleTexts().any { it.startsWith("Not connected") } })
        HostStandIn("223606", "--port", first.port.toString(), "--state", first.state.path).use {
            steps("tap:terminal.menu", "tap:Reconnect")
            assertTrue(screen.visibleTexts().toString(), waitFor(20) { screen.bounds("terminal.banner") == null })
            run("echo back", "back")
        }
    }
}
