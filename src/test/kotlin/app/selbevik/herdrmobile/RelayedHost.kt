package app.selbevik.herdrmobile

import org.junit.rules.ExternalResource

/**
 * A host stand-in reached through a relay stand-in, for a test class (`@ClassRule`): the phone
 * trusts the relay's certificate before the app is built, which is before the test body.
 */
class RelayedHost(private val code: String, private vararg val extra: String) : ExternalResource() {
    lateinit var relay: HostStandIn
    lateinit var host: HostStandIn

    override fun before() {
        relay = HostStandIn.relay()
        host = HostStandIn(code, "--relay", "wss://127.0.0.1:${relay.port}", "--relay-cert", relay.certificate().path, *extra)
        Launcher.trust(relay.certificate())
    }

    override fun after() {
        host.close()
        relay.close()
    }
}
