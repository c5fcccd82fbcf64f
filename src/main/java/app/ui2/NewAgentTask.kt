package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.AgentPlacement
import app.core.NewAgentRequest
import app.core.NewAgentResult
import app.core.SessionApi
import app.upload.HostManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Starts an agent from the new-agent sheet (the launch of [AgentLaunchTask], which stays out of the
 * build, with its constructor, as [LaunchSessionAction] makes it): the host's `agent.new`; once it
 * worked, the kind and the placement (a new workspace excepted) are kept as the next sheet's
 * choices, [onAgentReady] gets what the host made and [onDone] runs. A failure reads as [error];
 * [starting] ends either way.
 */
class NewAgentTask(
    private val api: SessionApi,
    private val request: NewAgentRequest,
    private val host: HostManager,
    private val onAgentReady: (NewAgentResult) -> Unit,
    private val onDone: () -> Unit,
    private val context: Context,
    private val starting: MutableState<Boolean>,
    private val error: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = host.settings
        try {
            val result = api.createAgent(request)
            settings.prefs.edit().putString("newAgent.kind", request.kind).apply()
            if (request.placement != AgentPlacement.WORKSPACE) {
                settings.prefs.edit().putString("newAgent.placement", request.placement?.value).apply()
            }
            starting.value = false
            onAgentReady(result)
            onDone()
        } catch (e: CancellationException) {
            starting.value = false
            throw e
        } catch (e: Exception) {
            starting.value = false
            error.value = toErrorMessage(e, context)
        }
    }
}
