package app.selbevik.herdrmobile

import androidx.compose.runtime.mutableStateOf
import app.core.AppMode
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 7: the board's controller, as the screens build it, against the host stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoardTest {
    /** Pairs with [host] from the hosts screen and returns a board on it, read once. */
    private fun board(host: HostStandIn): PaneController {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        for (step in listOf("tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect")) assertTrue(step, Launcher.step(screen, step))
        val board = PaneController((activity.application as HmobApp).state, AppMode.TUI, CoroutineScope(SupervisorJob() + Dispatchers.IO))
        runBlocking { board.refresh() }
        return board
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what, done())
    }

    @Test
    fun aCommandTheHostRefusesShowsItsError() {
        HostStandIn("314159").use { host ->
            val board = board(host)
            board.dispatchCommand("pane.close", mapOf("pane" to "p-none"), null)
            waitFor("the host's error") { board.errorState.value != null }
            assertEquals("No pane p-none", board.errorState.value!!.resolve(HmobApp.context()))
        }
    }

    @Test
    fun aDividerDraggedBelowTwelvePercentStaysAtTwelveAfterARefresh() {
        HostStandIn("271828").use { host ->
            val board = board(host)
            board.splitPane("right")
            waitFor("the split") { board.getSelectedTab()?.root is SplitPane }
            val split = board.getSelectedTab()!!.root as SplitPane
            // Dragged far past the left edge, then let go: the left pane keeps 12%.
            val drag = SplitRatioHandler(split, 0, 1f, mutableStateOf<List<Double>?>(null), board)
            drag.invoke(-5000.0)
            drag.invoke(null)
            @Suppress("UNCHECKED_CAST")
            fun leftShare() = ResponseParser.normalizeWeights((board.getSelectedTab()!!.root as SplitPane).children as ArrayList<LayoutNode>)[0]
            waitFor("the saved ratio") { kotlin.math.abs(leftShare() - 0.12) < 1e-6 }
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
}
