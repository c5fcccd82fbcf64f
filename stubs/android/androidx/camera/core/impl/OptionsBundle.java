// Stand-in for androidx.camera.core.impl.OptionsBundle (camera-core, an AAR): a fixed set of options.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle implements Config {
    protected final Map<Option<?>, Object> options;

    OptionsBundle(Map<Option<?>, Object> options) {
        this.options = options;
    }

    /** A copy of [otherConfig]'s options. */
    public static OptionsBundle from(Config otherConfig) {
        if (otherConfig instanceof OptionsBundle) {
            return new OptionsBundle(new LinkedHashMap<>(((OptionsBundle) otherConfig).options));
        }
        return new OptionsBundle(new LinkedHashMap<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return options.containsKey(id) ? (ValueT) options.get(id) : valueIfMissing;
    }
}
