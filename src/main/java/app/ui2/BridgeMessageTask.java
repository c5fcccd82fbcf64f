package app.ui2;

import java.util.Map;

/** Hands one message of the page, posted by JsBridge, to the bridge's owner on the main thread. */
public final class BridgeMessageTask implements Runnable {
    public final JsBridge bridge;
    public final String type;
    public final Map<String, String> fields;
    public final String raw;

    public BridgeMessageTask(JsBridge bridge, String type, Map fields, String raw) {
        this.bridge = bridge;
        this.type = type;
        this.fields = fields;
        this.raw = raw;
    }

    @Override
    public void run() {
        bridge.owner.onMessage(type, fields, raw);
    }
}
