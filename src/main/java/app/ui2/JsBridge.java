/*
 * Receives messages that web page script posts to the app. It keeps only JSON objects that carry a
 * string type field, flattens every field to a string, and hands the result to the UI thread as a
 * BridgeMessageTask together with the raw JSON.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.LinkedHashMap;

import app.compose.BridgeOwner;
import app.core.Json;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.json.JsonFields;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class JsBridge {
    public final BridgeOwner owner;
    public final Handler handler;

    public JsBridge(BridgeOwner owner) {
        this.owner = owner;
        // The handler is bound to the main looper, so posted tasks run on the UI thread whichever
        // thread calls post.
        handler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public final void post(String json) {
        JsonObject message = Json.parseObject(json);
        // Input that is not an object, or has no string type, is dropped without any reply.
        if (message != null) {
            String type = JsonFields.getString(message, "type");
            if (type != null) {
                Iterable keys = (Iterable) message.keySet();
                int capacity;
                // The map is sized from the key count, but never below 16.
                LinkedHashMap fields = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10))) < 16 ? 16 : capacity);
                for (Object key : keys) {
                    String name = (String) key;
                    String value = JsonFields.getString(message, name);
                    if (value == null) {
                        // Fall back to the element's JSON text.
                        JsonElement element = (JsonElement) message.get(name);
                        if (element != null) {
                            value = element.toString();
                        } else {
                            value = null;
                        }
                    }
                    // A non-string field keeps its JSON text, so {"type":"x","n":3} yields n as
                    // "3"; the type key itself is also kept in the map.
                    fields.put(key, value);
                }
                BridgeMessageTask task = new BridgeMessageTask(this, type, fields, json);
                handler.post(task);
                return;
            }
        }
    }
}
