package app.core

/**
 * The open connection to a host reached through the relay: the API calls go as `api` frames over
 * [relay], and closing it ends the relay link without retrying.
 */
class RelaySession(@JvmField val relay: RelayClient) : ManagedSession {
    private val api = RemoteHostApi(relay)

    override fun channel(): SessionApi = api

    override fun close() {
        relay.executor.execute(ConnectionTask(2, relay))
    }
}
