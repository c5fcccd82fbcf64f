@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.core.ImageFile
import app.core.LanguageTable
import app.core.ResponseParser
import app.core.TextFile
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The viewer's load job, a lost class that LaunchSessionAction2 (kind 2: the first load and Retry)
 * and UploadAction2 kind 1 (kind 1: the menu's reload) launch: it runs [submitCommand]; a reload
 * hands it [revision] to count up, so the page is rendered again.
 */
class ViewerLoadJob(
    private val kind: LanguageTable,
    private val host: HostManager,
    private val pane: String,
    private val path: String,
    private val context: Context,
    private val error: MutableState<String?>,
    private val revision: MutableIntState,
    private val text: MutableState<TextFile?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val job: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        submitCommand(kind, host, pane, path, context, error, revision.takeIf { job == 1 }, text)
    }
}

/**
 * The viewer's read of [path] in [pane] (the lost function that [ViewerLoadJob] runs): its text
 * into [text], or why it failed into [error]; an image has no text to read. A read that worked
 * counts [revision] up when there is one.
 */
suspend fun submitCommand(
    kind: LanguageTable,
    host: HostManager,
    pane: String,
    path: String,
    context: Context,
    error: MutableState<String?>,
    revision: MutableIntState?,
    text: MutableState<TextFile?>,
) {
    val api = host.currentSession()
    if (api == null) {
        error.value = context.getString(R.string.not_connected)
        return
    }
    if (kind == ImageFile) return
    try {
        text.value = ResponseParser.readTextChunks(api, pane, path)
        error.value = null
        if (revision != null) revision.intValue++
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = e.message ?: e.toString()
    }
}
