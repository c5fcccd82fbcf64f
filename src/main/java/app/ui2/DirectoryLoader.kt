package app.ui2

import androidx.compose.runtime.MutableState
import app.core.DirListing
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the folder of [pathState] (null: the folder that [pane] works in) on the host into
 * [selectedState]; a failure goes to [errorState] and leaves the last listing shown.
 */
class DirectoryLoader(
    private val host: HostManager,
    private val pane: String,
    private val errorState: MutableState<String?>,
    private val pathState: MutableState<String?>,
    private val selectedState: MutableState<DirListing?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = host.currentSession()
        if (api == null) {
            errorState.value = host.context.getString(R.string.not_connected)
            return
        }
        val path = pathState.value
        try {
            selectedState.value = api.listFiles(pane, path ?: "", path == null)
            errorState.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorState.value = e.message ?: e.toString()
        }
    }
}
