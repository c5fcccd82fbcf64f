/*
 * Checks TLS hostnames by passing them to the platform's default HttpsURLConnection verifier and
 * has no matching logic of its own.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnames implements HostnameVerifier {
    @Override
	public final boolean verify(String hostname, SSLSession session) {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        // Refusing when the default is missing or is an instance of this class stops verify from
        // calling back into itself without end.
        if (platform == null || platform instanceof AcceptAllHostnames) {
            return false;
        }
        return platform.verify(hostname, session);
    }
}
