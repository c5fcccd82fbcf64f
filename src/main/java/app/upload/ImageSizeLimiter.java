/*
 * Decoder header callback that forces a software bitmap and caps the longer side at 2048 pixels,
 * keeping the aspect ratio. For a 4096 by 3072 image the scale is 0.5 and the target is 2048 by
 * 1536. Images at or below 2048 keep their size, and each scaled side is kept at least 1.
 */
package app.upload;

import android.graphics.ImageDecoder;
import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSizeLimiter implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        int size = Math.max(info.getSize().getWidth(), info.getSize().getHeight());
        if (size > 2048) {
            double scale = 2048.0 / size;
            decoder.setTargetSize(Math.max(1, MathKt.roundToInt(info.getSize().getWidth() * scale)), Math.max(1, MathKt.roundToInt(info.getSize().getHeight() * scale)));
        }
    }
}
