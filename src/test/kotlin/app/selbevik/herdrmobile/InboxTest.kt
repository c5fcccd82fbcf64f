package app.selbevik.herdrmobile

import android.app.NotificationManager
import androidx.compose.runtime.snapshots.Snapshot
import app.core.AgentInfo
import app.core.InboxGroup
import app.core.NewAgentRequest
import app.settings.AppSettings
import app.ui2.showInbox
import app.ui2.terminalTheme
import app.upload.HostManager
import compose.ComposeHostView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox of every saved host's agents, answering an agent from it, and the notifications. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /** An agent that asks a question, answers what it's told and then waits. */
    private val ask = "ask=sh -c 'printf \"Proceed? [y/n] \"; read a; echo \"answer \$a\"; sleep 600'"

    private fun manager(activity: MainActivity): HostManager = (activity.application as HmobApp).state

    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    private fun pair(screen: ComposeHostView, host: HostStandIn) {
        steps(
            screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "type:Name (optional)=desk", "tap:Connect",
        )
        // A busy machine pairs slowly: the host is opened (and shown) once its session answers.
        waitFor(screen) { (screen.context.applicationContext as HmobApp).state.resolveTransport() != null }
    }

    /** Lets the app work (its looper and the host) until [done], for 30 s at most. */
    private fun await(what: String, done: () -> Boolean) {
        for (i in 0 until 150) {
            // State written outside a composition reaches its observers (the host list's, the
            // feeds') once applied, as Android's global snapshot manager does between frames.
            Snapshot.sendApplyNotifications()
            Launcher.idleFor(200)
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    private fun startAgent(m: HostManager, name: String): String = runBlocking {
        m.resolveTransport()!!.createAgent(NewAgentRequest("ask", name, null, null, null)).pane
    }

    private fun status(m: HostManager, pane: String): InboxGroup? =
        m.getInboxAgents().firstOrNull { it.paneId == pane }?.parseStatus()

    @Test
    fun listsTheBlockedAgentFirstAndAnswersIt() {
        HostStandIn("121212", "--agent", ask).use { host ->
            Launcher.trust(host.certificate())
            val activity = Launcher.launch()
            val screen = Launcher.screen(activity)
            pair(screen, host)
            val m = manager(activity)
            val first = startAgent(m, "first")
            val second = startAgent(m, "second")
            // The second agent is answered on the host: it works, then it has finished.
            runBlocking { m.resolveTransport()!!.sendKeys(second, listOf("n", "enter")) }
            await("one blocked, one done") { status(m, first) == InboxGroup.BLOCKED && status(m, second) == InboxGroup.DONE }
            screen.setContent { terminalTheme { showInbox(m, {}, {}) } }
            await("the preview") { "Proceed? [y/n]" in screen.visibleTexts() }
            val texts = screen.visibleTexts()
            val titles = texts.indices.filter { texts[it] == "ask" || texts[it].startsWith("ask · ") }
            assertEquals(texts.toString(), 2, titles.size)
            assertTrue(texts.toString(), texts.indexOf("<1m") > titles[0] && texts.indexOf("done · 1") in titles[0]..titles[1])
            steps(screen, "type:Message=y", "tap:Send")
            // The outcome shows as the inbox's toast, for a while.
            await("the toast") { "Sent y enter" in screen.visibleTexts() }
            await("the answer reaches the agent") { status(m, first) != InboxGroup.BLOCKED }
            val text = runBlocking { m.resolveTransport()!!.readPaneText(first).text }
            assertTrue(text, "answer y" in text)
        }
    }

    @Test
    fun asksOnceThenNotifiesAnAgentTurningBlockedInTheBackgroundWhenTheSettingIsOn() {
        HostStandIn("343434", "--agent", ask).use { host ->
            Launcher.trust(host.certificate())
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            Launcher.idle()
            pair(Launcher.screen(controller.get()), host)
            val m = manager(controller.get())
            // The host selected, Android 13 asks once for leave to post notifications.
            val asked = shadowOf(controller.get()).lastRequestedPermission
            assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked?.requestedPermissions?.toList())
            val uid = m.getSelectedHostId()
            m.selectHost(null)
            Launcher.idle()
            m.selectHost(uid)
            Launcher.idle()
            assertSame(asked, shadowOf(controller.get()).lastRequestedPermission)
            controller.pause().stop()
            val posted = shadowOf(m.context.getSystemService(NotificationManager::class.java))
            m.settings.notifyBlocked.setValue(AppSettings.settingProperties[4], false)
            val quiet = startAgent(m, "quiet")
            await("blocked unnoticed") { status(m, quiet) == InboxGroup.BLOCKED }
            assertEquals(0, posted.allNotifications.size)
            m.settings.notifyBlocked.setValue(AppSettings.settingProperties[4], true)
            val loud = startAgent(m, "loud")
            await("a notification") { status(m, loud) == InboxGroup.BLOCKED && posted.allNotifications.isNotEmpty() }
            Launcher.idleFor(4000)
            assertEquals(1, posted.allNotifications.size)
            assertEquals("agents", posted.allNotifications.single().channelId)
        }
    }

    @Test
    fun aHostThatCannotBeReachedShowsItsErrorRowWithARetry() {
        val host = HostStandIn("565656")
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        pair(screen, host)
        val m = manager(activity)
        screen.setContent { terminalTheme { showInbox(m, {}, {}) } }
        await("the empty inbox") { "Inbox is empty" in screen.visibleTexts() }
        host.close()
        await("the error row") { "Couldn't load the inbox" in screen.visibleTexts() }
        HostStandIn("565656", "--port", host.port.toString(), "--state", host.state.path).use {
            steps(screen, "tap:Retry")
            await("the host again") { "Couldn't load the inbox" !in screen.visibleTexts() && "Inbox is empty" in screen.visibleTexts() }
        }
    }
}
