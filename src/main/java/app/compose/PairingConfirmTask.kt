package app.compose

import app.upload.HostManager
import app.upload.PendingPairing
import kotlinx.coroutines.CoroutineScope

/**
 * Case 3 of [ActionContinuation] on its own (that class is a suspend lambda, which Kotlin source
 * can't subclass): pairs with a confirmed pending pairing, then opens the session the link named.
 */
class PairingConfirmTask(
    private val session: HostManager,
    private val request: PendingPairing,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selection = request.session
        val server = request.payload
        // An empty name falls back to the name the link suggests, while any non-empty name is
        // used as given.
        val label = if (name.length == 0) server.getRelayName() else name
        session.pairWith(server, label)
        // The selection is applied only after pairing has finished, and only if a host is then
        // selected.
        if (selection != null && session.getSelectedHost() != null) {
            session.setSessionId(selection)
        }
    }
}
