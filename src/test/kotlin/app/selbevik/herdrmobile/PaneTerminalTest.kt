package app.selbevik.herdrmobile

import com.termux.view.TerminalView
import compose.ComposeHostView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pane of the host's board as a live terminal (TUI mode), against the host stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaneTerminalTest {
    private lateinit var activity: MainActivity
    private val screen: ComposeHostView get() = Launcher.screen(activity)

    private fun steps(vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    private fun view(pane: String): TerminalView? = activity.window.decorView.findViewWithTag("terminal.$pane")

    /** The rows that the pane's terminal shows now (older ones while scrolled back). */
    private fun shown(pane: String): List<String> {
        val view = view(pane) ?: return emptyList()
        val emulator = view.emulator ?: return emptyList()
        return (0 until emulator.mRows).map { i ->
            view.topRow.let { emulator.screen.getRow(it + i).text }
                .filter { it != 0 }.joinToString("") { String(Character.toChars(it)) }.trim()
        }
    }

    /** Types a command into p1, Enter on the key row, and waits for [output] on a row of its own. */
    private fun run(command: String, output: String, seconds: Int = 10) {
        steps("type:terminal p1=$command", "tap:↵")
        assertTrue("$output not shown: ${shown("p1")}", waitFor(seconds) { output in shown("p1") })
    }

    @Test
    fun aPaneRunsItsShellAndScrollsBackIntoItsHistory() {
        HostStandIn("314159").use { host ->
            Launcher.trust(host.certificate())
            activity = Launcher.launch()
            steps(
                "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
                "type:Pairing code=${host.code}", "tap:Connect", "tap:Back", "tap:Reconnect",
            )
            assertTrue(Launcher.closeNewAgentSheet(screen))
            assertTrue("no prompt: ${shown("p1")}", waitFor(10) { shown("p1").any { it == "$" || it == "#" } })
            run("echo hi", "hi")
            steps("type:terminal p1=sleep 60", "tap:↵", "tap:^C")
            // Well before the sleep would have ended.
            run("echo stopped", "stopped", 15)
            run("seq 1 300", "300")
            val live = shown("p1").first().toInt()
            val session = view("p1")!!.currentSession
            // Once the board knows the pane has history, a page up shows the host's lines above it.
            waitFor(4) { false }
            steps("tap:core.key.more", "tap:pUp")
            assertTrue(shown("p1").toString(), waitFor(10) { shown("p1").first().toIntOrNull()?.let { it < live } == true })
            assertTrue(view("p1")!!.currentSession !== session)
        }
    }
}
