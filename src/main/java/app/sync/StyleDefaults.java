/*
 * Provides a shared default StyleHolder and two cached StyleValue instances, one enabled and one
 * disabled. createStyle works like a call with default arguments. It reuses a cached instance when
 * alpha and color are unspecified, and allocates a new StyleValue otherwise.
 */
package app.sync;

import app.compose.StyleSource;

import graphics.ColorValues;

import runtime.StyleHolder;

import unit.FloatCompare;

public abstract class StyleDefaults {
    public static final StyleHolder defaultStyle;
    public static final StyleValue enabledDefault;
    public static final StyleValue disabledDefault;

    static {
        StyleSource styleSource = new StyleSource(22);
        defaultStyle = new StyleHolder(styleSource);
        StyleValue styleValue = new StyleValue(true, Float.NaN, ColorValues.unspecified);
        enabledDefault = styleValue;
        StyleValue styleValue2 = new StyleValue(false, Float.NaN, ColorValues.unspecified);
        disabledDefault = styleValue2;
    }

    /**
     * Bit 1 of i replaces enabled with true, and bit 2 replaces alpha with NaN. For example, i = 3
     * yields enabled true and alpha NaN, which returns enabledDefault.
     */
    public static StyleValue createStyle(boolean enabled, float alpha, int i) {
        if ((i & 1) != 0) {
            enabled = true;
        }
        if ((i & 2) != 0) {
            alpha = Float.NaN;
        }
        long color = ColorValues.unspecified;
        // A cached instance is reused only when FloatCompare.equal reports that the alpha matches
        // NaN. The color is always the unspecified value.
        if (FloatCompare.equal(alpha, Float.NaN) && ColorValues.equalsColor(color, color)) {
            StyleValue value = enabled ? enabledDefault : disabledDefault;
            return value;
        }
        StyleValue styleValue = new StyleValue(enabled, alpha, color);
        return styleValue;
    }
}
