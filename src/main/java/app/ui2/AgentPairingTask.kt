package app.ui2

import android.content.Context
import app.selbevik.herdrmobile.R
import app.result.ResultHelper
import app.upload.HostManager

class AgentPairingTask(
    private val viewModel: HostManager,
    private val context: Context,
    private val agentId: String,
    private val token: String,
    private val onDone: () -> Unit,
    private val enabledLive: g2.a1_2<Boolean>,
    private val resultLive: g2.a1_2<g4.w_2>,
    private val errorLive: g2.a1_2<String>,
    private val busyLive: g2.a1_2<Boolean>,
) {
    suspend fun run() {
        try {
            // A missing transport is thrown so it shares the normal error path.
            val transport = viewModel.resolveTransport()
                ?: throw IllegalStateException(context.getString(R.string.error_not_paired))
            transport.pair(agentId, token)
            // Enter is sent only after pairing succeeds and only when enabled.
            if (enabledLive.value) {
                transport.sendKeys(agentId, listOf("enter"))
            }
            resultLive.value = g4.w_2("", 0L, 6)
            onDone()
        } catch (e: Exception) {
            errorLive.value = ResultHelper.describe(e)
        } finally {
            // Busy is cleared on success, failure and cancellation alike.
            busyLive.value = false
        }
    }
}
