package app.selbevik.herdrmobile

import app.core.AppMode
import app.core.HostClient
import app.core.PairingPayload
import app.core.ScreenMode
import compose.ComposeHostView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The board's sheets (the inbox, the workspace tree) and the tasks screen. */
@RunWith(RobolectricTestRunner::class)
class BoardSheetsTest {
    /** An agent that asks a question and waits for the answer. */
    private val ask = "ask=sh -c 'printf \"Proceed? [y/n] \"; read a; sleep 600'"

    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    private fun client(host: HostStandIn, activity: MainActivity) =
        HostClient("127.0.0.1", host.port, (activity.application as HmobApp).state.getHostList().single().token, host.fingerprint)

    /** Pairs with [host], starts an agent there and opens the host's board. */
    private fun boardWithAgent(host: HostStandIn): Pair<MainActivity, ComposeHostView> {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        steps(
            screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect",
        )
        waitFor(screen) { (activity.application as HmobApp).state.getHostList().isNotEmpty() }
        runBlocking { client(host, activity).runCommand("agent.new", mapOf("kind" to "ask"), AppMode.APP) }
        steps(screen, "tap:herdr")
        return activity to screen
    }

    @Test
    fun theInboxOpensFromTheBoardsTopBarWithItsCountAndOpensTheAgentOnTheBoard() {
        HostStandIn("141421", "--agent", ask).use { host ->
            val (_, screen) = boardWithAgent(host)
            // The agent waits for an answer: the inbox button counts it.
            val shown = waitFor(screen) { it.indexOf("Inbox").let { i -> i >= 0 && it.getOrNull(i + 1) == "1" } }
            assertEquals(shown.toString(), "1", shown[shown.indexOf("Inbox") + 1])
            // On the shell's tab, then the agent picked in the inbox: its tab and pane are back on the board.
            steps(screen, "tap:core.tab.0")
            val shell = waitFor(screen) { "p1" in it && "p2" !in it }
            assertTrue(shell.toString(), "p1" in shell)
            steps(screen, "tap:picker.inbox")
            val inbox = waitFor(screen) { "Proceed? [y/n]" in it }
            steps(screen, "tap:" + inbox.first { it.startsWith("ask · ") })
            val board = waitFor(screen) { "p2" in it && "Proceed? [y/n]" !in it }
            assertTrue(board.toString(), "p2" in board && "p1" !in board && "Proceed? [y/n]" !in board)
        }
    }

    @Test
    fun anAgentOfAnotherHostPickedInTheInboxIsFocusedOnItsHostBeforeItsBoardOpensAtItsTab() {
        HostStandIn("316227", "--agent", "ask=sh -c 'printf \"Proceed? [y/n] \"; read a; echo \"answer \$a\"; sleep 600'").use { host ->
            val (activity, screen) = boardWithAgent(host)
            waitFor(screen) { "p2" in it }
            val m = (activity.application as HmobApp).state
            val agentHost = client(host, activity)
            fun focused() = runBlocking { agentHost.getTree() }.workspaces.flatMap { it.tabs }.single { it.focused == true }.tabId
            // The agent answered, it is done or idles (a folded group); the shell's tab opened from the tree has the focus.
            runBlocking { agentHost.sendKeys("p2", listOf("n", "enter")) }
            steps(screen, "tap:board.tree", "tap:tree.tab.t1")
            assertEquals("t1", focused())
            // A second host paired: its board is open when the agent is picked from the inbox.
            HostStandIn("316228").use { other ->
                runBlocking { m.pairWith(PairingPayload("127.0.0.1", other.port, other.code, other.fingerprint, null, null, null), "other") }
                waitFor(screen) { "p1" in it && "p2" !in it }
                steps(screen, "tap:picker.inbox")
                if ("▸ idle · 1" in waitFor(screen) { "▸ idle · 1" in it || "done · 1" in it }) steps(screen, "tap:▸ idle · 1")
                val inbox = waitFor(screen) { texts -> texts.any { it.startsWith("ask · ") } }
                steps(screen, "tap:" + inbox.first { it.startsWith("ask · ") })
                val board = waitFor(screen) { "p2" in it && "p1" !in it }
                assertTrue(board.toString(), "p2" in board && "p1" !in board)
                assertEquals(m.getHostList().single { it.port == host.port }.uid, m.getSelectedHostId())
                assertEquals("t2", focused())
            }
        }
    }

    @Test
    fun theWorkspaceTreeListsWorkspacesTabsAndPanesAndOpensATabOnTheHost() {
        HostStandIn("173205", "--agent", ask).use { host ->
            val (activity, screen) = boardWithAgent(host)
            waitFor(screen) { "p2" in it }
            steps(screen, "tap:board.tree")
            val tree = waitFor(screen) { "ask" in it && "p1" in it && "p2" in it }
            assertTrue(tree.toString(), screen.bounds("tree.tab.t1") != null && screen.bounds("tree.tab.t2") != null)
            // The agent's tab has the focus; the shell's tab opened from the tree takes it.
            fun focused() = runBlocking { client(host, activity).getTree() }.workspaces.flatMap { it.tabs }.single { it.focused == true }.tabId
            assertEquals("t2", focused())
            steps(screen, "tap:tree.tab.t1")
            assertEquals("t1", focused())
            assertTrue(screen.bounds("tree.list") == null)
        }
    }

    @Test
    fun theSidebarListsTheTabThatNeedsAttentionAndOpensIt() {
        HostStandIn("244949", "--agent", ask).use { host ->
            val (_, screen) = boardWithAgent(host)
            waitFor(screen) { "1 blocked" in it }
            steps(screen, "tap:core.tab.0", "tap:core.sidebar.open")
            // The agent's tab waits: it heads the sidebar, above the space's two tabs.
            val sidebar = waitFor(screen) { texts -> texts.any { it.endsWith(" · 2") } }
            assertTrue(sidebar.toString(), screen.bounds("core.sidebar.attention.t2") != null && ">_" in sidebar)
            steps(screen, "tap:core.sidebar.attention.t2")
            val board = waitFor(screen) { "p2" in it }
            assertTrue(board.toString(), "p2" in board && "p1" !in board && ">_" !in board)
        }
    }

    @Test
    fun theTasksScreenListsTheHostsAgentsWithTheirAges() {
        HostStandIn("223606", "--agent", ask).use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            // The tasks screen as the home screen (chosen in the settings), then a host added from it.
            (activity.application as HmobApp).state.settings.setHomeLayout(ScreenMode.TASKS)
            steps(screen, "tap:tasks.add")
            steps(
                screen, "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
                "type:Pairing code=${host.code}", "tap:Connect",
            )
            assertTrue(waitFor(screen) { "Agents" in it && "No tasks" in it }.contains("No tasks"))
            runBlocking { client(host, activity).runCommand("agent.new", mapOf("kind" to "ask"), AppMode.APP) }
            val uid = (activity.application as HmobApp).state.getHostList().single().uid
            val shown = waitFor(screen) { "ask" in it && "<1m" in it }
            assertTrue(shown.toString(), screen.bounds("tasks.task.$uid/p2") != null && "<1m" in shown && "No tasks" !in shown)
            // A task tapped opens its host's board at its agent's pane (the host's own focus is on the shell's tab).
            runBlocking { client(host, activity).focus("t1", null) }
            steps(screen, "tap:tasks.task.$uid/p2")
            val board = waitFor(screen) { "p2" in it }
            assertTrue(board.toString(), "p2" in board && "p1" !in board)
        }
    }
}
