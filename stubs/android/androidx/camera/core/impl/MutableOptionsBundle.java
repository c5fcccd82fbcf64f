// Stand-in for androidx.camera.core.impl.MutableOptionsBundle (camera-core, an AAR): the options a
// use-case builder collects.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public <ValueT> void insertOption(Option<ValueT> option, ValueT value) {
        options.put(option, value);
    }
}
