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
import kotlinx.coroutines.CancellationException

/**
 * The viewer's read of [path] in [pane] (the lost function that [LoadImageContinuation] runs, as
 * `loadDetails`): its text into [text], or why it failed into [error]; an image has no text to read.
 * A read that worked counts [revision] up when there is one.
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
