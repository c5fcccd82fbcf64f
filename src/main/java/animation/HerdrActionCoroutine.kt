package animation

import android.content.Context
import app.core.AgentInfo
import app.core.SessionApi
import app.ui2.ToastHost
import app.upload.HostManager
import app.result.ResultHelper
import app.upload.PaneController
import app.upload.ResText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Runs a herdr command ([method] with [params]) on the board's surface through [transport]. A
 * refusal shows the host's error; a success shows [successText], hands the command's result to
 * [onSuccess], and the board is read again. The completion and [kind] are the minifier's
 * lambda-group arguments (kind 2 here). Kind 4 is the inbox's: the agent's host focuses its tab,
 * then the agent goes to its ready listener; a refusal shows as a toast.
 */
class HerdrActionCoroutine(
    private val transport: SessionApi?,
    private val method: String?,
    private val params: Map<String, Any>?,
    private val controller: PaneController?,
    private val successText: ResText?,
    private val onSuccess: ((JsonObject) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    private var host: HostManager? = null
    private var tab: String? = null
    private var toast: ToastHost? = null
    private var context: Context? = null
    private var onReady: ((AgentInfo) -> Unit)? = null
    private var agent: AgentInfo? = null

    constructor(
        host: HostManager,
        tab: String,
        toast: ToastHost,
        context: Context,
        onReady: (AgentInfo) -> Unit,
        agent: AgentInfo,
        completion: Continuation<Unit>?,
        kind: Int,
    ) : this(null, null, null, null, null, null, completion, kind) {
        this.host = host
        this.tab = tab
        this.toast = toast
        this.context = context
        this.onReady = onReady
        this.agent = agent
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 4) {
            val host = host!!
            val agent = agent!!
            try {
                host.focusTab(tab!!, agent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                toast!!.show(ResultHelper.toUiText(e).resolve(context!!))
                return
            }
            onReady!!.invoke(agent)
            return
        }
        val controller = controller!!
        val result =
            try {
                transport!!.runCommand(method!!, params!!, controller.mode)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                controller.showError(ResultHelper.toUiText(e))
                return
            }
        if (successText != null) {
            controller.showError(successText)
        }
        onSuccess?.invoke(result)
        controller.refresh()
    }
}
