/*
 * Draws a whole bitmap, scaled to fill the current drawing area. The constructor packs the
 * bitmap's width and height into one long (width in the high 32 bits, height in the low 32),
 * checks it, and fixes filter quality at 1 and alpha at 1. setAlpha and setColorFilter only store
 * values, which the next onDraw passes to DrawOperations.drawImage together with the source size
 * and the container size rounded to whole pixels. equals and hashCode use the image, the source
 * size and the filter quality, so alpha and color filter do not affect equality.
 */
package app.graphics.painter;

import app.helpers.SocketListenerBase;

import common.DrawOperations;

import graphics.ColorFilter;
import graphics.ImageBitmap;

import kotlin.jvm.internal.Intrinsics;

import layout.DrawScope;

import support.HashCodes;

import unit.OffsetUtils;
import unit.SizeUtils;

public final class BitmapPainter extends Painter {
    public float alpha2;
    public ColorFilter colorFilter2;
    public final int filterQuality;
    public final ImageBitmap image2;
    public final long imageSize;
    public final long intrinsicSize;

    public BitmapPainter(ImageBitmap image) {
        // A 100 by 50 bitmap packs to (100L << 32) | 50. The mask keeps the height from
        // sign-extending into the width bits.
        long size = ((long) image.bitmap.getWidth()) << 32 | (image.bitmap.getHeight() & 4294967295L);
        this.image2 = image;
        // The requirement checks that the source offset is zero or more and that the packed size
        // is non-negative and fits inside the bitmap. If it fails, the constructor throws
        // IllegalArgumentException and no field is left set.
        if (((int) 0) >= 0 && ((int) 0) >= 0) {
            int i = (int) (size >> 32);
            if (i >= 0) {
                int i2 = (int) (size & 4294967295L);
                if (i2 >= 0 && i <= image.bitmap.getWidth() && i2 <= image.bitmap.getHeight()) {
                    this.imageSize = size;
                    // A value of 1 prints as "Low" in toString.
                    this.filterQuality = 1;
                    this.intrinsicSize = size;
                    this.alpha2 = 1.0f;
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public final void setAlpha(float alpha) {
        this.alpha2 = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter2 = colorFilter;
    }

    @Override
    public final long getIntrinsicSize() {
        return SocketListenerBase.copyPackedFloats(this.intrinsicSize);
    }

    @Override
    public final void onDraw(DrawScope drawScope) {
        DrawOperations drawOperations = drawScope.drawContext;
        // The context size packs float bits: width in the high 32 bits, height in the low 32. For
        // example, 120.4 by 80.6 rounds to a destination of 120 by 81.
        long packedSize = drawOperations.getSize();
        // Destination size is the container size rounded to whole pixels.
        DrawOperations.drawImage(drawScope, this.image2, this.imageSize, ((long) Math.round(Float.intBitsToFloat((int) (packedSize >> 32)))) << 32 | (((long) Math.round(Float.intBitsToFloat((int) (packedSize & 4294967295L)))) & 4294967295L), this.alpha2, this.colorFilter2, this.filterQuality, 328);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitmapPainter)) {
            return false;
        }
        BitmapPainter bitmapPainter = (BitmapPainter) other;
        // The offset comparison is made on two zero offsets, which matches the zero source offset
        // that toString reports.
        return Intrinsics.areEqual(this.image2, bitmapPainter.image2) && OffsetUtils.getOffset(0L, 0L) && SizeUtils.getSize(this.imageSize, bitmapPainter.imageSize) && this.filterQuality == bitmapPainter.filterQuality;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the image hash, a zero offset and the packed source size, then adds the
        // filter quality, so it covers the same fields as equals.
        int result = HashCodes.mix(HashCodes.mix(this.image2.hashCode() * 31, 31, 0L), 31, this.imageSize);
        return Integer.hashCode(this.filterQuality) + result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BitmapPainter(image=").append(this.image2).append(", srcOffset=").append(OffsetUtils.transform(0L)).append(", srcSize=").append(SizeUtils.Size(this.imageSize)).append(", filterQuality=");
        int i = this.filterQuality;
        // Qualities 0 to 3 map to names, and any other value prints "Unknown".
        return stringBuilder.append(i == 0 ? "None" : i == 1 ? "Low" : i == 2 ? "Medium" : i == 3 ? "High" : "Unknown").append(')').toString();
    }
}
