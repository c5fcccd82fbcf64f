package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import animation.FileAttachment
import app.core.SizeMismatchException
import app.core.ImageTooLargeException
import app.core.UnreadableFileException
import app.core.UnreadableImageException
import app.upload.ImageSizeLimiter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bytes of an attachment picked in the compose sheet, read off the main thread. Kind 0: the
 * picture, decoded with its longest side at most 2048 ([ImageSizeLimiter]) and sent as a JPEG, at
 * most [limit] bytes of it; kind 1: the file as it is, at most [limit] bytes.
 */
class ImageSource(
    private val meta: FileAttachment,
    private val context: Context,
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<ByteArray>?,
    private val kind: Int,
) : suspend () -> ByteArray {
    override suspend fun invoke(): ByteArray = withContext(Dispatchers.IO) {
        if (kind == 0) {
            val bytes = try {
                context.contentResolver.openInputStream(meta.uri)?.use { it.readBytes() } ?: throw UnreadableImageException()
            } catch (e: IOException) {
                throw UnreadableImageException()
            } catch (e: SecurityException) {
                throw UnreadableImageException()
            }
            scaledJpeg(ImageDecoder.createSource(ByteBuffer.wrap(bytes)), limit)
        } else {
            readFile()
        }
    }

    private fun readFile(): ByteArray {
        val known = meta.size
        if (known != null && known > limit) throw SizeMismatchException(known.toInt(), limit)
        val out = ByteArrayOutputStream()
        try {
            val input = context.contentResolver.openInputStream(meta.uri) ?: throw UnreadableFileException()
            var total = 0L
            input.use {
                val buf = ByteArray(65536)
                while (true) {
                    val n = it.read(buf)
                    if (n < 0) break
                    total += n
                    // Past the limit the rest is only counted, for the size that the refusal names.
                    if (total <= limit) out.write(buf, 0, n)
                }
            }
            if (total > limit) throw SizeMismatchException(total.toInt(), limit)
        } catch (e: IOException) {
            throw UnreadableFileException()
        } catch (e: SecurityException) {
            throw UnreadableFileException()
        }
        return out.toByteArray()
    }
}

/** The camera's shot in [file], scaled and sent as [ImageSource] kind 0 sends a picture. */
class FileSource(
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<ByteArray>?,
    private val limit: Int,
) : suspend () -> ByteArray {
    override suspend fun invoke(): ByteArray = withContext(Dispatchers.IO) {
        val bytes = try {
            file.readBytes()
        } catch (e: IOException) {
            throw UnreadableImageException()
        }
        scaledJpeg(ImageDecoder.createSource(ByteBuffer.wrap(bytes)), limit)
    }
}

/** A picture decoded at most 2048 on its longest side, as JPEG bytes; over [limit] bytes it is too large. */
private fun scaledJpeg(source: ImageDecoder.Source, limit: Int): ByteArray {
    val bitmap = try {
        ImageDecoder.decodeBitmap(source, ImageSizeLimiter())
    } catch (e: IOException) {
        throw UnreadableImageException()
    } catch (e: RuntimeException) {
        throw UnreadableImageException()
    }
    val out = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    bitmap.recycle()
    if (out.size() > limit) throw ImageTooLargeException(out.size())
    return out.toByteArray()
}

/** The name, type and size of a picked file, as the content resolver gives them (SocketListenerBase.queryFileInfo). */
fun queryFileInfo(context: Context, uri: Uri): FileAttachment {
    var displayName: String? = null
    var size: Long? = null
    try {
        context.contentResolver.query(uri, arrayOf("_display_name", "_size"), null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                val nameAt = c.getColumnIndex("_display_name").takeIf { it >= 0 && !c.isNull(it) }
                displayName = nameAt?.let { c.getString(it) }
                val sizeAt = c.getColumnIndex("_size").takeIf { it >= 0 && !c.isNull(it) }
                size = sizeAt?.let { c.getLong(it) }
            }
        }
    } catch (_: Exception) {
    }
    val type = try {
        context.contentResolver.getType(uri)
    } catch (_: Exception) {
        null
    }
    val attachment = FileAttachment()
    attachment.uri = uri
    // Without a name from the resolver, the last segment of the path after its last '/'.
    attachment.displayName = displayName ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    attachment.mimeType = type
    attachment.size = size
    return attachment
}
