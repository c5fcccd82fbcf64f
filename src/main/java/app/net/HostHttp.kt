package app.net

import app.core.AcceptAllHostnames
import app.core.FileKinds
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The HTTP client for one host. With a [fingerprint] the host's certificate is trusted only when
 * its SHA-256 matches it (the host's certificate is self-signed); without one the platform's
 * trust applies. Timeouts and the WebSocket ping interval are in seconds; 0 means none.
 */
fun buildHttpClient(fingerprint: String?, connectTimeout: Long, readTimeout: Long, pingInterval: Long): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .pingInterval(pingInterval, TimeUnit.SECONDS)
    if (fingerprint != null) {
        val trust = PinnedTrustManager(fingerprint)
        val tls = SSLContext.getInstance("TLS")
        tls.init(null, arrayOf(trust), null)
        builder.sslSocketFactory(tls.socketFactory, trust).hostnameVerifier(AcceptAllHostnames())
    }
    return builder.build()
}

/** Trusts exactly the server certificate whose SHA-256 is [fingerprint] (hex; separators and case ignored). */
private class PinnedTrustManager(fingerprint: String) : X509TrustManager {
    private val expected = hexOnly(fingerprint)

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val leaf = chain?.firstOrNull() ?: throw CertificateException("The host sent no certificate")
        if (hexOnly(FileKinds.sha256Hex(leaf.encoded)) != expected) {
            throw CertificateException("The host's certificate doesn't match the paired fingerprint")
        }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        throw CertificateException("Client certificates are not trusted")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

    private fun hexOnly(text: String): String = text.filter { it.isLetterOrDigit() }.lowercase()
}

/** Runs the call and suspends until its response arrives; cancelling the coroutine cancels the call. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            cont.resume(response) { _, value, _ -> value.close() }
        }

        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }
    })
}
