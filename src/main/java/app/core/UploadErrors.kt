package app.core

import app.json.JsonFields
import kotlinx.serialization.json.JsonObject

/*
 * What ImageUploader.upload works with under the names it gives them: the stored file it returns, the host's answer, and the plain reasons an upload
 * fails for (413, 415, 429, 404/502), all UploadError.
 */

/** The file the host stored: its path and size. */
typealias UploadedImage = UploadedFile

/** Sends one upload piece (or the cancel request) and gives the host's answer. */
suspend fun SessionApi.request(fields: Map<String, Any?>): JsonObject = upload(fields)

/** The answer itself, or what it holds under "result" when it comes wrapped. */
fun JsonObject.payload(): JsonObject = JsonFields.getObject(this, "result") ?: this

/** A text field of the answer. */
fun JsonObject.field(key: String): String? = JsonFields.getString(this, key)

/** A number field of the answer. */
fun JsonObject.intField(key: String): Int? = JsonFields.getInt(this, key)

/** The reason the relay gave with a status. */
val HttpStatusException.body: String? get() = message

/** The status of a direct call that failed. */
val HostHttpException.code: Int get() = statusCode

/** Why an upload failed, in words the app shows; those already specific pass through unchanged. */
abstract class UploadError(message: String) : Exception(message)

/** Any upload failure the host or the data gave. */
typealias ImageUploadException = UploadError

/** A failure with its detail and its cause. */
typealias UploadException = DetailedException

/** A file over the upload limit. */
typealias SizeMismatchException = FileTooLargeException

/** The host doesn't take this as an image (415). */
class UnsupportedImageException(message: String) : UploadError(message)

/** The host doesn't take this kind of file (415 with a file limit). */
class UnsupportedFileException(message: String) : UploadError(message)

/** The host has too many uploads in progress (429). */
class TooManyUploadsException(message: String) : UploadError(message)

/** The host can't receive uploads (404, or 502 for an unknown path). */
class HostNotReceivingException(message: String) : UploadError(message)
