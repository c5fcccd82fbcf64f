/*
 * Lists the three phases a connection can be in: connecting, connected and disconnected.
 */
package app.upload;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED;

    ConnectionState() {
    }
}
