package app.ui2;

import android.content.Context;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * The analyzer of the QR scan: reads each camera frame's luminance plane with the reader and, while
 * armed, hands the text of the first code it finds to onResult on the main thread and disarms
 * (whoever re-arms it gets the next code). Every frame is closed, read or not.
 */
public final class CameraResultHandler implements ImageAnalysis.Analyzer {
    public final MultiFormatReader reader;
    public final AtomicBoolean armed;
    public final Context context;
    public final Function1 onResult;

    public CameraResultHandler(MultiFormatReader reader, AtomicBoolean armed, Context context, Function1 onResult) {
        this.reader = reader;
        this.armed = armed;
        this.context = context;
        this.onResult = onResult;
    }

    @Override
    public void analyze(ImageProxy image) {
        try {
            if (!armed.get()) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowStride = plane.getRowStride();
            int pixelStride = plane.getPixelStride();
            // The rows of the plane may be padded (rowStride > width), and its last row may end
            // right after its last pixel: copy the pixels into a tight width x height array.
            byte[] luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
                }
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            String text;
            try {
                text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            } catch (ReaderException noCode) {
                // No readable code in this frame: the next frame is tried.
                return;
            } finally {
                reader.reset();
            }
            if (armed.compareAndSet(true, false)) {
                context.getMainExecutor().execute(() -> onResult.invoke(text));
            }
        } finally {
            image.close();
        }
    }
}
