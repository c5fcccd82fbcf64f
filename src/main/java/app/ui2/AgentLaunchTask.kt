/*
 * Creates an agent through the session API and saves the chosen kind, and any placement other than
 * WORKSPACE, to shared preferences before passing the result to onAgentReady and then onDone. Any
 * non-cancellation failure clears resultLive and shows a toErrorMessage text in statusLive, and
 * neither callback runs. runSession passes the workspace and a bundle of session, UI and monitor
 * objects to a.a_2.i, and on cancellation signals agent.i0 first.
 */
package app.ui2

import android.content.Context
import app.core.AgentPlacement
import app.core.NewAgentRequest
import app.core.NewAgentResult
import app.core.SessionApi
import app.upload.HostManager
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class AgentLaunchTask(
    private val target: SessionApi,
    private val input: NewAgentRequest,
    private val viewModel: HostManager,
    private val onAgentReady: (NewAgentResult) -> Unit,
    private val onDone: () -> Unit,
    private val context: Context,
    private val resultLive: g2.a1_2<Boolean>,
    private val statusLive: g2.a1_2<String>,
) {
    suspend fun launch() {
        val settings = viewModel.settings
        try {
            val result = target.createAgent(input)
            // Preferences are written only after createAgent returns, so a failed launch keeps the
            // previous choice.
            settings.prefs.edit().putString("newAgent.kind", input.kind).apply()
            val p = input.placement
            // A null placement also takes this branch, and putString with null removes the key.
            if (p != AgentPlacement.WORKSPACE) {
                settings.prefs.edit()
                    .putString("newAgent.placement", p?.value)
                    .apply()
            }
            resultLive.value = false
            onAgentReady(result)
            onDone()
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below cannot turn cancellation into an error message.
            throw e
        } catch (e: Exception) {
            resultLive.value = false
            statusLive.value = toErrorMessage(e, context)
        }
    }

    suspend fun runSession(
        scope: CoroutineScope,
        workspace: k3.y_2,
        agent: f1.e0_2,
        actions: ActionLambda,
        handler: a2.x0_2,
        uiState: f1.z_2,
        sessionState: f1.z_2,
        monitor: ConnectionMonitor,
    ) {
        try {
            val orientation = agent.e0
            val cancellableRef = Ref.ObjectRef<Any?>()
            val defaultStatus = f1.y_2.a_3
            a.a_2.i(workspace, f1.v_2(
                sessionState, cancellableRef, orientation,
                actions, monitor, uiState, handler, null,
            ))
        } catch (e: CancellationException) {
            agent.i0?.b(f1.m_2.a)
            // While the scope is still active, the cancellation is absorbed and runSession returns
            // normally.
            if (!scope.isActive) throw e
        }
    }
}
