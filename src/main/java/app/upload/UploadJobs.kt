package app.upload

import app.core.UploadHost
import app.core.UploadedFile
import app.core.upload
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A picture to upload: [source] gives its bytes (already scaled), which go to the host without a
 * name, as a picture (the host refuses what isn't one); the progress goes to the third argument.
 * Every caller passes true as the first argument; what it chose is lost in the minified build.
 */
class UploadJob(
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
    private val source: suspend () -> ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<UploadedFile>?,
) : suspend (CoroutineScope, UploadHost, (Float) -> Unit) -> UploadedFile {
    override suspend fun invoke(scope: CoroutineScope, host: UploadHost, progress: (Float) -> Unit): UploadedFile {
        val data = source()
        return upload(host, data, null, null) { progress(it.toFloat()) }
    }
}

/**
 * A file to upload under its [name]: [source] gives its bytes; a refusal for its size reads
 * against [limit].
 */
class FileJob(
    private val name: String,
    private val limit: Int,
    private val source: suspend () -> ByteArray,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<UploadedFile>?,
) : suspend (CoroutineScope, UploadHost, (Float) -> Unit) -> UploadedFile {
    override suspend fun invoke(scope: CoroutineScope, host: UploadHost, progress: (Float) -> Unit): UploadedFile =
        upload(host, source(), name, limit) { progress(it.toFloat()) }
}
