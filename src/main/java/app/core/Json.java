/*
 * Holds one shared kotlinx.serialization Json instance that encodes default values and ignores
 * unknown keys on input. Outgoing data passes through toJsonElement, which recursively turns
 * loosely typed Java values into a JSON tree that toJsonString renders as text. Incoming text goes
 * through parseObject, which only accepts a top-level object.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Shared JSON configuration and helpers for wire messages. One configuration
 * everywhere.
 */
public abstract class Json {

    public static final kotlinx.serialization.json.Json json;

    // Built from the default configuration with the first two options switched on.
    static {
        kotlinx.serialization.json.Json defaults = kotlinx.serialization.json.Json.Default;
        Intrinsics.checkNotNullParameter(defaults, "from");
        JsonBuilder builder = new JsonBuilder(defaults);
        JsonConfiguration base = defaults.getConfiguration();
        builder.setEncodeDefaults(base.getEncodeDefaults());
        builder.setIgnoreUnknownKeys(base.getIgnoreUnknownKeys());
        builder.setEncodeDefaults(true);
        builder.setIgnoreUnknownKeys(true);
        // The base indent must still be the four-space default; any other value aborts class
        // initialization with IllegalArgumentException, leaving json unusable.
        if (!Intrinsics.areEqual(base.getPrettyPrintIndent(), "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
        SerializersModule module = defaults.getSerializersModule();
        Intrinsics.checkNotNullParameter(module, "module");
        // Only the two flags read back from the builder reach the final instance; every other
        // setting is inherited from the default configuration.
        json = JsonKt.Json(defaults, copy -> { copy.setEncodeDefaults(builder.getEncodeDefaults()); copy.setIgnoreUnknownKeys(builder.getIgnoreUnknownKeys()); return Unit.INSTANCE; });
    }

    /**
     * Coerces a loosely-typed value into a [JsonElement]. Callers pass strings,
     * numbers, booleans, nested maps, iterables and arrays; anything else is
     * written as its string form.
     */
    public static JsonElement toJsonElement(Object value) {
        // JsonElement is tested before the other types, so already-built trees pass through
        // unchanged; null becomes JsonNull rather than being skipped.
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return JsonElementKt.JsonPrimitive((String) value);
        if (value instanceof Boolean) return JsonElementKt.JsonPrimitive((Boolean) value);
        // Covers every boxed numeric type, such as Integer, Long and Double, each kept as a JSON
        // number.
        if (value instanceof Number) return JsonElementKt.JsonPrimitive((Number) value);
        if (value instanceof Map) {
            Iterable entries = ((Map<?, ?>) value).entrySet();
            // Presizes the map from the entry count, with a floor of 16 buckets for small maps.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            LinkedHashMap content = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                // Keys are stringified, so a null key becomes "null" and the keys 1 and "1"
                // collide; the later value wins and keeps the first key's position.
                String key = String.valueOf(e.getKey());
                // Values convert recursively, so nested maps, lists and arrays become nested JSON
                // at any depth.
                JsonElement element = toJsonElement(e.getValue());
                content.put(key, element);
            }
            return new JsonObject(content);
        }
        // Lists and sets become arrays in their iteration order, so a HashSet yields an
        // unpredictable element order.
        if (value instanceof Iterable) {
            Iterable items = (Iterable) value;
            ArrayList out = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) out.add(toJsonElement(it.next()));
            return new JsonArray(out);
        }
        // Only object arrays match here; primitive arrays such as int[] fall through to the string
        // fallback below.
        if (value instanceof Object[]) {
            Object[] arr = (Object[]) value;
            ArrayList out = new ArrayList(arr.length);
            for (Object item : arr) out.add(toJsonElement(item));
            return new JsonArray(out);
        }
        // Any other type, such as an enum, becomes a JSON string of its toString value.
        return JsonElementKt.JsonPrimitive(value.toString());
    }

    /** Serializes a value, coerced as in [toJsonElement], to text. */
    public static String toJsonString(Object value) {
        // JsonElement.toString yields compact JSON text.
        return toJsonElement(value).toString();
    }

    /** Parses text as a JSON object, or returns null when it isn't one or can't be parsed. */
    public static JsonObject parseObject(String text) {
        try {
            // Any parse exception is swallowed, and a valid array or primitive is also answered
            // with null, so callers cannot tell bad syntax from a wrong top-level type.
            JsonElement parsed = json.parseToJsonElement(text);
            if (parsed instanceof JsonObject) return (JsonObject) parsed;
        } catch (Exception ignored) {}
        return null;
    }
}
