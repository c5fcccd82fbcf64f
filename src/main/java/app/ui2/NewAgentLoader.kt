/*
 * Prepares the new-agent form. It needs a transport and a board, refreshing the board once if it
 * is missing, and it stops silently unless the host lists the agent.new feature. When there is
 * neither a request nor a base pane, settings come from the focused tree, and split placements
 * fall back to TAB. It moves sessionActive into connectedLive, then loads agent kinds and picks
 * the default kind. Errors go to errorLive.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.AgentKinds
import app.core.AgentPlacement
import app.core.NewAgentContext
import app.core.ResponseParser
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.CancellationException

class NewAgentLoader(
    private val viewModel: HostManager,
    private val context: Context,
    private val request: NewAgentContext?,
    private val errorLive: MutableState<String?>,
    private val settingsLive: MutableState<NewAgentContext>,
    private val connectedLive: MutableState<Boolean>,
    private val modeLive: MutableState<AgentPlacement>,
    private val agentLive: MutableState<AgentKinds?>,
    private val kindLive: MutableState<String?>,
) {
    suspend fun run() {
        val bridge = viewModel.resolveTransport() ?: return
        if (viewModel.board == null) viewModel.refreshBoard()
        // refreshBoard can still leave board null. The host's message is shown then, or a
        // not-connected text.
        val host = viewModel.board ?: run {
            errorLive.value = viewModel.message.value?.resolve(context)
                ?: context.getString(R.string.not_connected)
            return
        }
        if (host.features?.contains("agent.new") != true) return
        if (request == null && settingsLive.value!!.basePane == null) {
            try {
                settingsLive.value = ResponseParser.resolveFocusBase(bridge.getTree())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed workspace lookup keeps the current settings.
            }
        }
        connectedLive.value = viewModel.sessionActive
        viewModel.sessionActive = false
        if (settingsLive.value!!.basePane == null) {
            val mode = modeLive.value!!
            if (mode == AgentPlacement.SPLIT_RIGHT || mode == AgentPlacement.SPLIT_DOWN) {
                modeLive.value = AgentPlacement.TAB
            }
        }
        try {
            val kinds = bridge.getAgentKinds()
            agentLive.value = kinds
            var k = viewModel.settings.prefs.getString("newAgent.kind", null)
            val installed = (kinds.installed as List<String>).ifEmpty { kinds.all as List<String> }
            if (k == null || !installed.contains(k)) {
                // Example: installed [codex, claude] with "gemini" stored gives claude, and
                // [codex] alone gives codex. An empty list makes first() throw, and the catch
                // below reports it.
                k = if (installed.contains("claude")) "claude" else installed.first()
            }
            kindLive.value = k
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorLive.value = toErrorMessage(e, context)
        }
    }
}
