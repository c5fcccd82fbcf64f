package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared JSON configuration and helpers for wire messages. One configuration
 * everywhere.
 */
public abstract class Json {

    /**
     * Built once when the class loads and shared by every caller; the settings never change
     * afterwards.
     */
    public static final p8.p_2 json;

    // Built from the default configuration with the first two options switched on.
    static {
        // Starts from the default configuration, copies its first two options, then switches both
        // on. Every other setting is carried over as it was.
        p8.c_2 defaults = p8.c_2.d;
        r7.j_2.e(defaults, "from");
        p8.h_2 builder = new p8.h_2();
        p8.i_2 base = defaults.a;
        builder.a = base.a;
        builder.b = base.b;
        builder.a = true;
        builder.b = true;
        // Building stops here unless the default's indent is exactly four spaces. A throw in this
        // static block leaves the whole class unusable, as ExceptionInInitializerError.
        if (!r7.j_2.a(base.d, "    ")) {
            throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
        }
        g9.l_2 module = defaults.b;
        r7.j_2.e(module, "module");
        json = new p8.p_2(new p8.i_2(builder.a, builder.b, base.c, base.d, base.e, base.f, base.g), module);
    }

    /**
     * Coerces a loosely-typed value into a [JsonElement]. Callers pass strings,
     * numbers, booleans, nested maps, iterables and arrays; anything else is
     * written as its string form.
     */
    public static p8.k_2 toJsonElement(Object value) {
        // Null gets its own element and never reaches the string fallback at the end.
        if (value == null) return p8.t_2.INSTANCE;
        // Values that are already elements pass through, so coercing twice changes nothing.
        if (value instanceof p8.k_2) return (p8.k_2) value;
        if (value instanceof String) return p8.l_2.a((String) value);
        if (value instanceof Boolean) return new p8.q_2((Boolean) value, false);
        if (value instanceof Number) return new p8.q_2((Number) value, false);
        if (value instanceof Map) {
            Iterable entries = ((Map<?, ?>) value).entrySet();
            int capacity = e7.a0_2.S(e7.n_2.z0(entries, 10));
            LinkedHashMap content = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                // Keys are stringified, so 1 and "1" collide and the later entry wins. A null key
                // becomes "null".
                String key = String.valueOf(e.getKey());
                // This recurses with no depth limit, so a map that contains itself recurses until
                // the stack overflows.
                p8.k_2 element = toJsonElement(e.getValue());
                content.put(key, element);
            }
            return new p8.w_2(content);
        }
        if (value instanceof Iterable) {
            Iterable items = (Iterable) value;
            ArrayList out = new ArrayList(e7.n_2.z0(items, 10));
            Iterator it = items.iterator();
            while (it.hasNext()) out.add(toJsonElement(it.next()));
            return new p8.e_2(out);
        }
        // Only reference arrays match here. A primitive array such as int[] falls through to its
        // toString form.
        if (value instanceof Object[]) {
            Object[] arr = (Object[]) value;
            ArrayList out = new ArrayList(arr.length);
            for (Object item : arr) out.add(toJsonElement(item));
            return new p8.e_2(out);
        }
        return p8.l_2.a(value.toString());
    }

    /** Serializes a value, coerced as in [toJsonElement], to text. */
    public static String toJsonString(Object value) {
        return toJsonElement(value).toString();
    }

    /** Parses text as a JSON object, or returns null when it isn't one or can't be parsed. */
    public static p8.w_2 parseObject(String text) {
        // Any exception during parsing yields null. So does valid JSON that is an array or a
        // primitive.
        try {
            p8.k_2 parsed = json.a(text);
            if (parsed instanceof p8.w_2) return (p8.w_2) parsed;
        } catch (Exception ignored) {}
        return null;
    }
}
