// Stand-in for androidx.camera.core.impl.PreviewConfig (camera-core, an AAR): a Preview's options.
package androidx.camera.core.impl;

public final class PreviewConfig implements ImageOutputConfig {
    private final OptionsBundle config;

    public PreviewConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return config.retrieveOption(id, valueIfMissing);
    }
}
