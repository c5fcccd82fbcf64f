// Stand-in for androidx.camera.core.ImageProxy (camera-core, an AAR): one camera frame, as planes
// of bytes (YUV_420_888: the luminance plane first, then U and V); close() hands it back.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
