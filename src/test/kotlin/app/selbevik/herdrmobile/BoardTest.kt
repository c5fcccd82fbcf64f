package app.selbevik.herdrmobile

import androidx.compose.runtime.mutableStateOf
import app.core.AppMode
import app.core.HostClient
import app.core.LayoutNode
import app.core.ResponseParser
import app.core.SplitPane
import app.ui2.SplitRatioHandler
import app.upload.ConnectionState
import app.upload.PaneController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import compose.ComposeHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A host's workspaces, tabs and panes on the board, arranged from the pane menu and by drags; the rules its controller keeps. */
@RunWith(RobolectricTestRunner::class)
class BoardTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** Runs a command on the host as another of its clients does. */
    private fun command(host: HostStandIn, token: String, name: String, args: Map<String, Any?>) {
        runBlocking { HostClient("127.0.0.1", host.port, token, host.fingerprint).runCommand(name, args, AppMode.APP) }
    }

    /** Pairs with [host] and opens its herdr board; the host's client token. */
    private fun openBoard(host: HostStandIn, screen: ComposeHostView, activity: MainActivity, before: (String) -> Unit = {}) {
        steps(
            screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect",
        )
        waitFor(screen) { (activity.application as HmobApp).state.getHostList().isNotEmpty() }
        before((activity.application as HmobApp).state.getHostList().single().token)
        steps(screen, "tap:herdr")
    }

    @Test
    fun showsTheWorkspacesAndArrangesThePanes() {
        HostStandIn(
            "314159", "--agent", "ask=sh -c 'echo Proceed? [y/n]; read x'",
            "--agent", "busy=sh -c 'while :; do echo .; sleep 0.2; done'",
        ).use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            openBoard(host, screen, activity) { token ->
                command(host, token, "agent.new", mapOf("kind" to "ask"))
                command(host, token, "agent.new", mapOf("kind" to "busy"))
            }
            // The workspace with its counts in the spaces dropdown: the question blocks one agent, the other works.
            steps(screen, "tap:core.spaces")
            val shown = waitFor(screen) { "1 blocked" in it && "1 working" in it }
            assertTrue(shown.toString(), "1 blocked" in shown && "1 working" in shown)
            steps(screen, "tap:core.spaces.item.w1")
            // The first tab (its shell p1), split right (p4) and that one down (p5).
            steps(screen, "tap:core.tab.0", "tap:core.pane.menu.p1", "tap:core.split.right.p1")
            waitFor(screen) { "p4" in it }
            steps(screen, "tap:core.pane.menu.p4", "tap:core.split.down.p4")
            assertTrue(waitFor(screen) { "p5" in it }.containsAll(listOf("p1", "p4", "p5")))
            // Zoomed, p5 is alone on the board; restored, the three are back.
            steps(screen, "tap:core.pane.menu.p5", "tap:Zoom")
            assertFalse(screen.visibleTexts().toString(), "p1" in screen.visibleTexts())
            steps(screen, "tap:core.pane.menu.p5", "tap:Restore")
            assertTrue(screen.visibleTexts().containsAll(listOf("p1", "p4", "p5")))
            // p4 picked on the minimap: the command panel's zoom shows it alone (a tap beside the panel closes it).
            steps(screen, "tap:core.minimap.p4", "tap:core.key.commands", "tap:core.key.z")
            assertFalse(waitFor(screen) { "p5" !in it }.contains("p1"))
            steps(screen, "tap:core.key.commands", "tap:core.pane.menu.p4", "tap:Restore")
            assertTrue(waitFor(screen) { it.containsAll(listOf("p1", "p4", "p5")) }.containsAll(listOf("p1", "p4", "p5")))
            // The divider between p1 and the column moves right and stays there once the board is read again.
            val before = screen.bounds("core.pane.p1")!!.width
            steps(screen, "drag:core.split.divider=100,0")
            Launcher.idleFor(100)
            Thread.sleep(5000)
            Launcher.idleFor(100)
            assertEquals(before + 100f, screen.bounds("core.pane.p1")!!.width, 12f)
            // p1 dragged by its header onto p5: the two change places.
            val from = screen.bounds("core.pane.handle.p1")!!.center
            val to = screen.bounds("core.pane.p5")!!.center
            steps(screen, "drag:core.pane.handle.p1=${to.x - from.x},${to.y - from.y}")
            val swapped = waitFor(screen) { it.indexOf("p5") < it.indexOf("p1") }
            assertTrue(swapped.toString(), swapped.indexOf("p5") < swapped.indexOf("p4") && swapped.indexOf("p4") < swapped.indexOf("p1"))
            // p4 closed.
            steps(screen, "tap:core.pane.menu.p4", "tap:core.close.p4")
            assertFalse(waitFor(screen) { "p4" !in it }.contains("p4"))
        }
    }

    @Test
    fun aCommandTheHostRefusesShowsItsError() {
        HostStandIn("271828").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            var token = ""
            openBoard(host, screen, activity) { token = it }
            waitFor(screen) { "p1" in it }
            // Another client closes p1 while its menu is open here: the host refuses to split it.
            steps(screen, "tap:core.pane.menu.p1")
            command(host, token, "pane.close", mapOf("pane" to "p1"))
            steps(screen, "tap:core.split.right.p1")
            val shown = waitFor(screen) { texts -> texts.any { "No pane p1" in it } }
            assertTrue(shown.toString(), shown.any { "No pane p1" in it })
        }
    }

    /** Pairs with [host] from the hosts screen and returns a board on it, read once. */
    private fun board(host: HostStandIn): PaneController {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        for (step in listOf("tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect")) assertTrue(step, Launcher.step(screen, step))
        assertTrue("the pairing", waitFor { (activity.application as HmobApp).state.getHostList().isNotEmpty() })
        val board = PaneController((activity.application as HmobApp).state, AppMode.TUI, CoroutineScope(SupervisorJob() + Dispatchers.IO))
        runBlocking { board.refresh() }
        return board
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what, done())
    }

    @Test
    fun aDividerDraggedBelowTwelvePercentStaysAtTwelveAfterARefresh() {
        HostStandIn("271828").use { host ->
            val board = board(host)
            board.splitPane("right")
            waitUntil("the split") { board.getSelectedTab()?.root is SplitPane }
            val split = board.getSelectedTab()!!.root as SplitPane
            // Dragged far past the left edge, then let go: the left pane keeps 12%.
            val drag = SplitRatioHandler(split, 0, 1f, mutableStateOf<List<Double>?>(null), board)
            drag.invoke(-5000.0)
            drag.invoke(null)
            @Suppress("UNCHECKED_CAST")
            fun leftShare() = ResponseParser.normalizeWeights((board.getSelectedTab()!!.root as SplitPane).children as ArrayList<LayoutNode>)[0]
            waitUntil("the saved ratio") { kotlin.math.abs(leftShare() - 0.12) < 1e-6 }
            runBlocking { board.refresh() }
            assertEquals(0.12, leftShare(), 1e-6)
        }
    }

    @Test
    fun twoFailedRefreshesInARowDisconnect() {
        val host = HostStandIn("161803")
        val board = host.use { board(it) }
        assertEquals(ConnectionState.CONNECTED, board.connectionState.value)
        runBlocking { board.refresh() }
        assertEquals(ConnectionState.CONNECTING, board.connectionState.value)
        runBlocking { board.refresh() }
        assertEquals(ConnectionState.DISCONNECTED, board.connectionState.value)
    }

    @Test
    fun theCommandKeysMoveToThePreviousAndNextTab() {
        HostStandIn("577215", "--agent", "ask=sh -c 'read x'").use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            openBoard(host, screen, activity) { token -> command(host, token, "agent.new", mapOf("kind" to "ask")) }
            waitFor(screen) { "p2" in it }
            // The agent's tab is on the board; the command keys go to the shell's tab and back.
            steps(screen, "tap:core.key.commands", "tap:core.key.p")
            val previous = waitFor(screen) { "p1" in it && "p2" !in it }
            assertTrue(previous.toString(), "p1" in previous && "p2" !in previous)
            steps(screen, "tap:core.key.n")
            val next = waitFor(screen) { "p2" in it && "p1" !in it }
            assertTrue(next.toString(), "p2" in next && "p1" !in next)
        }
    }
}
