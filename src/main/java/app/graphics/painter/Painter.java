/*
 * Base class for painters, whose draw method prepares the canvas before calling the subclass's
 * onDraw. draw pushes alpha and color filter to the subclass only when they differ from the cached
 * copies, and it records the layout direction. It then insets the transform so the drawable region
 * matches the requested size. onDraw runs only for a positive alpha and a positive width and
 * height, and the inset is undone in a finally block.
 */
package app.graphics.painter;

import common.DrawContext;

import graphics.ColorFilter;

import kotlin.jvm.internal.Intrinsics;

import layout.DrawScope;

import media.Image;

import support.DrawTransform;

import unit.LayoutDirection;

public abstract class Painter {
    public float alpha = 1.0f;
    public ColorFilter colorFilter;
    public Image image;
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public abstract long getIntrinsicSize();

    public abstract void onDraw(DrawScope drawScope);

    public abstract void setAlpha(float f);

    public abstract void setColorFilter(ColorFilter colorFilter);

    /**
     * size packs float bits, with the width in the high 32 bits and the height in the low 32.
     */
    public final void draw(DrawScope drawScope, long size, float alpha, ColorFilter colorFilter) {
        DrawContext drawContext = drawScope.drawContext;
        // The subclass hook runs before the cache is updated, so repeated calls with the same
        // alpha never reach setAlpha again.
        if (this.alpha != alpha) {
            setAlpha(alpha);
            this.alpha = alpha;
        }
        if (!Intrinsics.areEqual(this.colorFilter, colorFilter)) {
            setColorFilter(colorFilter);
            this.colorFilter = colorFilter;
        }
        LayoutDirection layoutDirection = drawScope.getLayoutDirection();
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection;
        }
        // Space left over around the painter's size is inset away while drawing.
        float insetRight = Float.intBitsToFloat((int) (drawContext.getSize() >> 32)) - Float.intBitsToFloat((int) (size >> 32));
        // Example: a 200 by 100 area drawn at size 150 by 80 gives insets of 50 on the right and
        // 20 at the bottom, which leaves a 150 by 80 region at the top left.
        float insetBottom = Float.intBitsToFloat((int) (drawContext.getSize() & 4294967295L)) - Float.intBitsToFloat((int) (size & 4294967295L));
        ((DrawTransform) drawContext.context.transform).inset(0.0f, 0.0f, insetRight, insetBottom);
        // The finally block reverses the inset with negated values even if onDraw throws, so later
        // drawing on the same transform is not shifted.
        try {
            // A zero or negative alpha, width or height skips onDraw, but the inset is still
            // applied and then undone.
            if (alpha > 0.0f) {
                if (Float.intBitsToFloat((int) (size >> 32)) > 0.0f) {
                    if (Float.intBitsToFloat((int) (size & 4294967295L)) > 0.0f) {
                        onDraw(drawScope);
                    }
                }
            }
        } finally {
            ((DrawTransform) drawContext.context.transform).inset(-0.0f, -0.0f, -insetRight, -insetBottom);
        }
    }
}
