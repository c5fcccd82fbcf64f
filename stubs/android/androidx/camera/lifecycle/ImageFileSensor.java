// Part of the CameraX stand-in (no such class in CameraX): the "sensor" of the stand-in camera. The
// start command's setting start.camera (a system property) names an image file, a PNG of a QR code
// for example; each frame is that picture as a camera gives it: YUV_420_888 planes, the luminance
// plane first. The file is read again when it changes. With no file set there is no frame.
package androidx.camera.lifecycle;

import android.graphics.ImageFormat;
import android.util.Log;
import androidx.camera.core.ImageProxy;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.imageio.ImageIO;

final class ImageFileSensor {
    static final String SETTING = "start.camera";
    private static final String TAG = "ImageFileSensor";

    private static String loadedPath;
    private static long loadedModified;
    private static Picture picture;

    private ImageFileSensor() {}

    /** The picture the camera sees now, or null when none is set or it can't be read. */
    static synchronized Picture current() {
        String path = System.getProperty(SETTING, "");
        if (path.isEmpty()) return null;
        File file = new File(path);
        long modified = file.lastModified();
        if (path.equals(loadedPath) && modified == loadedModified) return picture;
        loadedPath = path;
        loadedModified = modified;
        picture = null;
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                Log.w(TAG, "not an image: " + path);
            } else {
                picture = new Picture(image);
            }
        } catch (Exception e) {
            Log.w(TAG, "can't read " + path + ": " + e);
        }
        return picture;
    }

    /** One still picture as YUV planes (BT.601, as camera sensors give them). */
    static final class Picture {
        final int width;
        final int height;
        final byte[] luma;
        final byte[] chroma;

        Picture(BufferedImage image) {
            width = image.getWidth();
            height = image.getHeight();
            luma = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    int alpha = rgb >>> 24;
                    int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                    // A transparent pixel is seen as white paper.
                    r = (r * alpha + 255 * (255 - alpha)) / 255;
                    g = (g * alpha + 255 * (255 - alpha)) / 255;
                    b = (b * alpha + 255 * (255 - alpha)) / 255;
                    luma[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                }
            }
            chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
        }

        /** A new frame of this picture; [onClose] runs once when the analyzer closes it. */
        ImageProxy frame(Runnable onClose) {
            return new Frame(this, onClose);
        }
    }

    private static final class Frame implements ImageProxy {
        private final Picture picture;
        private final PlaneProxy[] planes;
        private final Runnable onClose;
        private final AtomicBoolean closed = new AtomicBoolean();

        Frame(Picture picture, Runnable onClose) {
            this.picture = picture;
            this.onClose = onClose;
            int chromaStride = (picture.width + 1) / 2;
            planes = new PlaneProxy[] {
                new Plane(picture.luma, picture.width),
                new Plane(picture.chroma, chromaStride),
                new Plane(picture.chroma, chromaStride),
            };
        }

        @Override
        public void close() {
            if (closed.compareAndSet(false, true)) onClose.run();
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return picture.width;
        }

        @Override
        public int getHeight() {
            return picture.height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            if (closed.get()) throw new IllegalStateException("Image is already closed");
            return planes;
        }
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final byte[] data;
        private final int rowStride;

        Plane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data).asReadOnlyBuffer();
        }
    }
}
