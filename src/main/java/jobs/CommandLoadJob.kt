package jobs

import app.core.ResponseParser
import app.core.SessionApi
import app.core.SlashCommand
import app.ui2.SlashCommandRegistry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the host's slash commands for [pane] (`/api/agent/commands`, for the registry's agent) and
 * merges them over the registry's bundled ones, the host's winning on a name. A host that doesn't
 * know the call ([hostUid]) is not asked again; either way, or once it worked, the registry counts
 * as loaded. Any other failure leaves it to be read again later.
 */
class CommandLoadJob(
    private val registry: SlashCommandRegistry,
    private val api: SessionApi,
    private val pane: String,
    private val hostUid: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Read before fetching, so that the merge keeps the commands already there.
            @Suppress("UNCHECKED_CAST")
            val existing = registry.commands.value as List<SlashCommand>
            val fetched = api.listCommands(pane, registry.scriptName)
            registry.commands.value = ResponseParser.mergeCommands(existing, fetched)
            registry.loaded = true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (ResponseParser.isNotFound(e)) {
                if (hostUid != null) SlashCommandRegistry.sharedSet.add(hostUid)
                registry.loaded = true
            }
        } finally {
            registry.loading = false
        }
    }
}
