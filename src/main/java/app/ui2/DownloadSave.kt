package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.upload.DoneState
import app.selbevik.herdrmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import kotlin.coroutines.Continuation

/**
 * A finished download saved to the place the user chose (CoroutineTask case 6 and FileCopyCoroutine
 * kind 1 on their own; both classes stay out): [file] is copied into [uri] off the main thread,
 * and the sheet's [toast] says whether it was saved.
 */
class DownloadSave(
    private val context: Context,
    private val file: File,
    private val uri: Uri,
    private val toast: ToastHost,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) { copy() }
        toast.show(context.getString(if (saved) R.string.open_saved else R.string.open_save_failed))
    }

    /** Copies the file into the target URI; any exception makes the result false. */
    private fun copy(): Boolean = try {
        val output = context.contentResolver.openOutputStream(uri)
        // A null stream skips the copy.
        output?.use { out -> FileInputStream(file).use { it.copyTo(out, 8192) } } != null
    } catch (e: Exception) {
        false
    }
}

/**
 * Label 0 of SettingsLoader on its own (its other label is foundation's gesture loops): the
 * finished download opens once in the app that shows its kind; [failed] says when none could.
 */
class DownloadOpenOnce(
    private val done: DoneState?,
    private val context: Context,
    private val handled: MutableState<Boolean>,
    private val failed: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marked handled before the open attempt, so a failed open is not retried.
        if (done != null && !handled.value) {
            handled.value = true
            failed.value = !openAttachment(context, done.file)
        }
    }
}

/** The lost AgentDialogsKt.openAttachment: [file] shown by the app for its kind, through the app's file provider; false when no app takes it. */
fun openAttachment(context: Context, file: File): Boolean {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".attach", file)
    val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    return try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
