package app.selbevik.herdrmobile

import android.content.Intent
import android.net.Uri
import app.upload.HostManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 6: a host reached through the encrypted relay, with the relay and host stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RelayTest {
    companion object {
        private lateinit var relay: HostStandIn
        private lateinit var host: HostStandIn

        // The app (and the relay's HTTP client) is built before each test body runs, so the phone
        // must trust the relay's certificate before that.
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            relay = HostStandIn.relay()
            host = HostStandIn("975310", "--relay", "wss://127.0.0.1:${relay.port}", "--relay-cert", relay.certificate().path)
            Launcher.trust(relay.certificate())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            host.close()
            relay.close()
        }
    }

    private fun waitFor(what: () -> Boolean) {
        for (i in 0 until 100) {
            Launcher.idleFor(100)
            if (what()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun pairsThroughARelayLinkAndReadsTheHost() {
        assertTrue(host.link, "&relay=" in host.link)
        Launcher.launch()
        // The pairing link opened on the phone.
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(host.link))
        ).setup().get()
        val m: HostManager = (activity.application as HmobApp).state
        val pending = m.pendingConnectState.value!!
        assertTrue(pending.payload.hasRelay())
        runBlocking { m.pairWith(pending.payload, "via relay") }
        assertNotNull(m.link)
        waitFor { m.board != null || m.message.value != null }
        assertNotNull(m.message.value?.resolve(m.context), m.board)
        // What the host says of itself came through the relay.
        assertTrue(m.board!!.host.isNotEmpty())
    }
}
