// Stand-in for androidx.camera.core.impl.ImageOutputConfig (camera-core, an AAR): the output size
// options of a use case that makes images.
package androidx.camera.core.impl;

import android.util.Size;

public interface ImageOutputConfig extends Config {
    Option<Integer> OPTION_TARGET_ASPECT_RATIO = Option.create("camerax.core.imageOutput.targetAspectRatio", Integer.class);
    Option<Size> OPTION_TARGET_RESOLUTION = Option.create("camerax.core.imageOutput.targetResolution", Size.class);

    /** A config may ask for an aspect ratio or for a resolution, not both. */
    static void validateConfig(ImageOutputConfig config) {
        boolean hasAspectRatio = config.retrieveOption(OPTION_TARGET_ASPECT_RATIO, null) != null;
        boolean hasResolution = config.retrieveOption(OPTION_TARGET_RESOLUTION, null) != null;
        if (hasAspectRatio && hasResolution) {
            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
    }
}
