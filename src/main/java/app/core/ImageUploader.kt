package app.core

// The reasons below are ErrorKind's; UploadError is also the name of the exceptions' base.
import app.core.ErrorKind as UploadError
import app.upload.UploadedImage
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Outlives the callers, so the clean-up after a cancelled upload can still run. */
private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Sends an image to a host in pieces and reports the progress as a fraction. The first piece
 * carries the file's name, and the answer to the last one gives the stored path. Failures are
 * turned into plain reasons.
 */
suspend fun upload(
    host: UploadHost,
    data: ByteArray,
    name: String?,
    mismatchLimit: Int?,
    listener: (Double) -> Unit,
): UploadedImage {
    // One id ties every piece and the later cancel request to the same upload.
    val uploadId = UUID.randomUUID().toString()
    // Clamped to at least 1, because a step of 0 would throw.
    val size = max(host.chunkSize, 1)
    val pieces = if (data.isEmpty()) {
        // Empty data still sends one empty, final piece, so the host can answer with a path.
        listOf(IntRange(0, -1))
    } else {
        (0 until data.size step size).map { it until minOf(it + size, data.size) }
    }
    val encoder = Base64.getEncoder()
    try {
        // At least 1, so the progress never divides by zero.
        val total = max(data.size, 1)
        for ((index, piece) in pieces.withIndex()) {
            val more = index < pieces.size - 1
            val fields = buildMap<String, Any?> {
                put("upload", uploadId)
                put("offset", piece.first)
                put("size", data.size)
                put("data", encoder.encodeToString(data.copyOfRange(piece.first, piece.last + 1)))
                put("more", more)
                if (index == 0 && name != null) put("name", name)
            }
            val response = host.request(fields)
            // For example, 10 bytes in pieces of 4 report 0.4, 0.8 and then 1.0.
            listener((piece.last + 1).toDouble() / total)
            if (!more) {
                val path = response.payload().field("path")
                if (!path.isNullOrEmpty()) {
                    return UploadedImage(size = response.payload().intField("bytes") ?: data.size, path = path)
                }
                throw UploadException(response.field("error") ?: "The host returned no path", null)
            }
        }
        throw UploadException("The host returned no path", null)
    } catch (cancellation: CancellationException) {
        // Clean up the partial upload on a scope that outlives the cancelled caller, then rethrow.
        scope.launch { runCatching { host.request(mapOf("upload" to uploadId, "action" to "cancel")) } }
        // This catch must stay before the general one: CancellationException is an Exception and
        // would otherwise become an upload error.
        throw cancellation
    } catch (e: Exception) {
        throw e.toUploadError(data.size, mismatchLimit)
    }
}

/** Turns a failure into one of the plain reasons the app shows. */
private fun Exception.toUploadError(size: Int, mismatchLimit: Int?): Exception {
    // Errors that are already specific pass through unchanged.
    if (this is ImageUploadException) return this
    var status: Int? = null
    val body = when (this) {
        is HttpStatusException -> { status = code; this.body.orEmpty() }
        is HostHttpException -> { status = code; message.orEmpty() }
        else -> this.message.orEmpty()
    }
    val error = when (status) {
        413 -> UploadError.TOO_LARGE
        415 -> UploadError.NOT_IMAGE
        429 -> UploadError.BUSY
        // A 404 always counts as unsupported, but a 502 only does when the body mentions "unknown
        // path".
        404, 502 -> if (status == 404 || "unknown path" in body) UploadError.UNSUPPORTED else UploadError.OTHER
        else -> UploadError.OTHER
    }
    return when (error) {
        UploadError.TOO_LARGE -> if (mismatchLimit != null) SizeMismatchException(size, mismatchLimit)
        else ImageTooLargeException(size)
        UploadError.NOT_IMAGE -> if (mismatchLimit == null) UnsupportedImageException("Not a supported image")
        else UnsupportedFileException("This kind of file can't be sent")
        UploadError.BUSY -> TooManyUploadsException("Too many uploads in progress")
        UploadError.UNSUPPORTED -> HostNotReceivingException("This host can't receive images yet")
        // The reason falls back from the body to the message, then to the exception's text.
        UploadError.OTHER -> UploadException(body.ifEmpty { this.message ?: this.toString() }, this)
    }
}
