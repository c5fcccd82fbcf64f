package app.upload

import app.core.PairingPayload
import kotlinx.coroutines.CoroutineScope

// Pairs with the host using the trimmed code; a blank name falls back to the host.
// Launchable as it is (the manual pairing form launches it on the HostManager's scope).
class SplitRatioSaver(private val owner: HostManager, private val id: String, private val ratio: Int, private val text: String, private val name: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Only the code is trimmed; the id and ratio pass unchanged and the last four fields stay
        // null.
        val pairing = PairingPayload(id, ratio, text.trim(), null, null, null, null)
        // A name of only spaces also falls back to the id.
        owner.pairWith(pairing, name.trim().ifEmpty { id })
    }
}
