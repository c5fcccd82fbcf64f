package app.selbevik.herdrmobile

import app.core.DetailedException
import app.core.FileTooLargeException
import app.core.HostHttpException
import app.core.HostNotReceivingException
import app.core.HttpStatusException
import app.core.SessionApi
import app.core.ImageTooLargeException
import app.core.TooManyUploadsException
import app.core.UnsupportedFileException
import app.core.UnsupportedImageException
import app.core.upload
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The host's refusals of an upload (direct or through the relay) become the reasons the app shows. */
class UploadErrorsTest {
    /** A host (in pieces of 4 bytes) whose upload call fails with [failure]; it has no other calls. */
    private val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi::class.java)) { _, _, _ -> null } as SessionApi

    private fun host(failure: Exception): SessionApi =
        object : SessionApi by none {
            override fun getChunkSize() = 4

            override suspend fun upload(fields: Map<String, Any?>): JsonObject = throw failure
        }

    private fun refusal(failure: Exception, limit: Int?): Exception =
        try {
            runBlocking { upload(host(failure), ByteArray(10), "a.txt", limit) {} }
            throw AssertionError("uploaded")
        } catch (e: Exception) {
            e
        }

    @Test
    fun eachRefusalHasItsReason() {
        val tooLarge = refusal(HostHttpException(413, "Larger than 8 bytes", null), 8) as FileTooLargeException
        assertEquals(10 to 8, tooLarge.size to tooLarge.limit)
        assertEquals(10, (refusal(HttpStatusException(413, "too large", null), null) as ImageTooLargeException).size)
        assertEquals(UnsupportedImageException::class, refusal(HostHttpException(415, "Not an image", null), null)::class)
        assertEquals(UnsupportedFileException::class, refusal(HostHttpException(415, "no", null), 8)::class)
        assertEquals(TooManyUploadsException::class, refusal(HostHttpException(429, "busy", null), null)::class)
        assertEquals(HostNotReceivingException::class, refusal(HostHttpException(404, "", null), null)::class)
        assertEquals(HostNotReceivingException::class, refusal(HttpStatusException(502, "unknown path /api/upload", null), null)::class)
        // Another 502 is a plain failure with the host's words.
        assertEquals("bad gateway", (refusal(HttpStatusException(502, "bad gateway", null), null) as DetailedException).detail)
    }
}
