package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.ReviewUploadJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The review sheet's send (UploadAction2 kind 0, which stays out of the build with its merged
 * kind): a review over 30000 bytes is refused with its size in KB; without a connection or a
 * target it says "not connected"; otherwise [ReviewUploadJob] sends it to [target] while [busy]
 * holds. Each attempt first clears the last [status].
 */
class ReviewSendAction(
    private val content: String,
    private val context: Context,
    private val host: HostManager,
    private val target: String?,
    private val scope: CoroutineScope,
    private val status: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    private val onDone: (Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val pressReturn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        status.value = null
        val length = content.toByteArray(Charsets.UTF_8).size
        if (length > 30000) {
            status.value = context.getString(R.string.review_too_long, length / 1024)
            return
        }
        val connection = host.resolveTransport()
        if (connection != null && target != null) {
            busy.value = true
            scope.launch(block = ReviewUploadJob(connection, target, content, onDone, onDismiss, context, pressReturn, status, busy, null))
            return
        }
        status.value = context.getString(R.string.upload_not_connected)
    }
}
