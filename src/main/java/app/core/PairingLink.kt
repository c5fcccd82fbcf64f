package app.core

import java.net.URI
import java.net.URLDecoder
import java.util.Base64

/**
 * The pairing link a host shows as text and as a QR code, and opens the app with:
 * `hmob://pair?host=H&port=P&code=C&fp=F` plus, for a host reached through a relay,
 * `&relay=R&token=T&secret=S` (the root secret in URL-safe base64).
 */
object PairingLink {
    @JvmStatic
    fun parse(text: String): PairingPayload? {
        val uri = runCatching { URI(text.trim()) }.getOrNull() ?: return null
        if (uri.scheme != "hmob" || uri.host != "pair") return null
        val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val host = query["host"]?.takeIf { it.isNotEmpty() } ?: return null
        val code = query["code"]?.takeIf { it.isNotEmpty() } ?: return null
        val port = query["port"]?.let { it.toIntOrNull() ?: return null } ?: 8443
        val secret = query["secret"]?.let { runCatching { Base64.getUrlDecoder().decode(it) }.getOrNull() ?: return null }
        return PairingPayload(host, port, code, query["fp"], query["relay"], query["token"], secret)
    }
}
