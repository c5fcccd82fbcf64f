package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.core.FileKinds
import app.upload.AttachmentKind
import app.upload.FileJob
import app.upload.HostManager
import app.upload.UploadController
import app.upload.UploadJob
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/** Starts [job] on [uploads] through the host's current transport. */
private fun startUpload(uploads: UploadController, kind: AttachmentKind, scope: CoroutineScope, host: HostManager, insert: (String) -> Unit, job: Any) {
    @Suppress("UNCHECKED_CAST")
    uploads.enqueue(kind, scope, host.resolveTransport(), insert, job as Function4<Any?, Any?, Any?, Any?, Any?>)
}

/**
 * Cases 1 and 2 of `d.b_2` on their own (its case 0 registers through `ActivityResultRegistry`'s
 * private maps): the compose sheet's picture from the photo picker (1, an [ExternalSource]; none
 * picked does nothing) and its photo from the camera (2; the kept path in [fifth] is cleared first,
 * so a later result never sends or deletes the same shot; no shot deletes the file). The picture goes up through
 * [uploads] over the host's transport, at most [limit] bytes, and its path goes to [insert].
 */
class AttachResult(
    private val uploads: UploadController,
    private val scope: CoroutineScope,
    private val host: HostManager,
    private val insert: (String) -> Unit,
    private val fifth: Any?,
    private val limit: Int,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        if (kind == 1) {
            val context = fifth as Context
            val source = ExternalSource(argument as Uri? ?: return)
            startUpload(uploads, AttachmentKind.IMAGE, scope, host, insert, UploadJob(true, ImageSource(queryFileInfo(context, source.uri), context, limit, null, 0), null))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val photoPath = fifth as MutableState<String?>
        val file = photoPath.value?.let { File(it) }
        photoPath.value = null
        if (argument as Boolean && file != null) {
            startUpload(uploads, AttachmentKind.IMAGE, scope, host, insert, UploadJob(true, FileSource(file, null, limit), null))
        } else {
            file?.delete()
        }
    }
}

/**
 * Case 0 of [ImageActionLambda] on its own (that class's last case needs foundation-layout's private
 * `BoxKt.placeInBox`): a file from the compose sheet's document picker, an [ExternalSource]. A
 * picture (by its extension, or by an image type without one) goes as a picture; SVG and anything else goes as a
 * file of its name; at most [mb] bytes (20 MiB when the host names no limit); its path goes to [onPath].
 */
class FilePickResult(
    private val context: Context,
    private val mb: Int?,
    private val uploads: UploadController,
    private val scope: CoroutineScope,
    private val host: HostManager,
    private val onPath: (String) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        val source = ExternalSource(argument as Uri? ?: return)
        val meta = queryFileInfo(context, source.uri)
        val fileName = meta.displayName
        // Falls back to 20_971_520 (20 × 1024 × 1024) when mb is null.
        val limit = mb ?: 20_971_520
        val mime = meta.mimeType
        val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        // SVG always goes as a file. So does anything outside imageExtensions, unless the
        // extension is empty and the MIME type starts with image/.
        if (ext == "svg" || mime == "image/svg+xml" ||
            !(ext in FileKinds.imageExtensions || (ext.isEmpty() && mime != null && mime.startsWith("image/")))
        ) {
            startUpload(uploads, AttachmentKind.FILE, scope, host, onPath, FileJob(fileName, limit, ImageSource(meta, context, limit, null, 1), null))
        } else {
            startUpload(uploads, AttachmentKind.IMAGE, scope, host, onPath, UploadJob(true, ImageSource(meta, context, limit, null, 0), null))
        }
    }
}
