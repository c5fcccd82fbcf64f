package app.selbevik.herdrmobile

import app.core.AppMode
import app.core.HostClient
import compose.ComposeHostView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Agents started from the board, text and slash commands sent to them, their conversation. */
@RunWith(RobolectricTestRunner::class)
class AgentsTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** Pairs with [host] and opens its herdr board; [before] gets the host's client token first. */
    private fun openBoard(host: HostStandIn, before: (String) -> Unit = {}): ComposeHostView {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        steps(
            screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect",
        )
        // The host is kept once its pairing answer is in (the hosts screen may still say it connects).
        val hosts = (activity.application as HmobApp).state
        waitFor { hosts.getHostList().isNotEmpty() }
        before(hosts.getHostList().single().token)
        steps(screen, "tap:herdr")
        waitFor(screen) { "p1" in it }
        return screen
    }

    @Test
    fun startsAnAgentFromTheBoardAndLandsOnItsPane() {
        HostStandIn("424242", "--agent", "helper=sh -c 'echo ready; cat'").use { host ->
            val screen = openBoard(host)
            steps(screen, "tap:core.newagent")
            waitFor(screen) { "helper" in it }
            // The one installed kind is picked already; a name, a new tab (the kept placement's default).
            steps(screen, "type:Name (optional)=scout", "tap:newagent.start")
            val shown = waitFor(screen) { "p2" in it }
            assertTrue(shown.toString(), "p2" in shown)
            // The board selected the new tab: the first tab's shell isn't shown.
            assertFalse(shown.toString(), "p1" in shown)
        }
    }

    @Test
    fun aKindTheHostRefusesShowsItsError() {
        val program = File.createTempFile("ghost", ".sh")
        program.writeText("#!/bin/sh\ncat\n")
        program.setExecutable(true)
        HostStandIn("525252", "--agent", "ghost=" + program.path).use { host ->
            val screen = openBoard(host)
            steps(screen, "tap:core.newagent")
            waitFor(screen) { "ghost" in it }
            // Gone from the host between the list and the start.
            program.delete()
            steps(screen, "tap:newagent.start")
            val shown = waitFor(screen) { texts -> texts.any { "not installed" in it } }
            assertTrue(shown.toString(), "⚠ ghost is not installed on this host" in shown)
        }
    }

    @Test
    fun sendsTextAndASlashCommandAndReadsTheConversation() {
        HostStandIn(
            "636363", "--transcript-page", "2",
            "--agent", "claude=sh -c 'echo ready; while read l; do echo \"you said: \$l\"; done'",
        ).use { host ->
            val screen = openBoard(host) { token ->
                runBlocking { HostClient("127.0.0.1", host.port, token, host.fingerprint).runCommand("agent.new", mapOf("kind" to "claude"), AppMode.APP) }
            }
            steps(screen, "tap:2", "tap:core.pane.menu.p2", "tap:core.compose.p2")
            assertTrue(screen.visibleTexts().toString(), "To: claude" in screen.visibleTexts())
            // With nothing typed, Send does nothing.
            steps(screen, "tap:compose.send")
            assertTrue(screen.visibleTexts().toString(), "0 characters" in screen.visibleTexts())
            // Over 32 KiB is refused (the sheet scrolled down to Send).
            steps(screen, "type:Message=" + "x".repeat(33000), "scroll:To: claude=100000", "tap:compose.send")
            assertTrue(screen.visibleTexts().toString(), "Message is too long (limit is 32 KB)" in screen.visibleTexts())
            // Without Return the text waits in the agent's line; with it (on again in a new sheet), the line goes.
            steps(screen, "tap:compose.return", "type:Message=par", "tap:compose.send")
            steps(screen, "tap:core.pane.menu.p2", "tap:core.compose.p2", "type:Message=tial", "tap:compose.send")
            // A slash command picked while typing goes into the text.
            steps(screen, "tap:core.pane.menu.p2", "tap:core.compose.p2", "type:Message=/comp", "tap:/compact")
            assertTrue(screen.visibleTexts().toString(), "/compact " in screen.visibleTexts())
            // Typed "/" lists the commands, the one picked last first.
            steps(screen, "type:Message=/")
            val listed = screen.visibleTexts().filter { it.startsWith("/") && it.length > 1 }
            assertTrue(listed.toString(), listed.firstOrNull() == "/compact")
            steps(screen, "tap:/compact")
            assertTrue(screen.visibleTexts().toString(), "/compact " in screen.visibleTexts())
            steps(screen, "tap:compose.send", "tap:core.pane.menu.p2", "tap:core.conversation.p2")
            // Both came back; the first page held the last two entries, "ready" is on an older one.
            val shown = waitFor(screen) { "you said: /compact" in it && "ready" in it }
            assertTrue(shown.toString(), listOf("partial", "you said: partial", "/compact", "you said: /compact", "ready").all { it in shown })
        }
    }
}
