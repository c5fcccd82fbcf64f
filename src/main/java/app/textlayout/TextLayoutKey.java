/*
 * Serves as a value key for the text layout settings carried by a PrecomputedText.Params. The
 * constructor copies the paint, direction heuristic, break strategy and hyphenation frequency, and
 * equals, hashCode and toString all read through those four fields. Two keys match when their
 * paints' measurable properties match, not only when they share one TextPaint object, so keys
 * built from separate but identically set paints compare equal.
 */
package app.textlayout;

import android.graphics.Paint;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutKey {
    /**
     * Its getters are called on every equals, hashCode and toString call; no paint property is
     * stored in a field of this class.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutKey(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof TextLayoutKey) {
            TextLayoutKey other2 = (TextLayoutKey) other;
            // The cheap int fields are compared first, so paint getters run only when both of
            // those already match.
            if (this.breakStrategy == other2.breakStrategy && this.hyphenationFrequency == other2.hyphenationFrequency) {
                Paint paint = this.textPaint;
                Paint otherPaint = other2.textPaint;
                // Font feature settings go through TextUtils.equals, so two null settings match.
                // The typeface check is null-safe in the same way. The direction heuristic is
                // compared by identity, not by equals.
                if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX()
                        && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                        && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                        && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales())
                        && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                        && (paint.getTypeface() == null ? otherPaint.getTypeface() == null
                        : paint.getTypeface().equals(otherPaint.getTypeface())) && this.textDirection == other2.textDirection) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Eleven values, all compared by equals except font feature settings, which are left out.
        // Keys that differ only in feature settings get the same hash but remain unequal.
        Object[] objArr = new Object[11];
        objArr[0] = Float.valueOf(this.textPaint.getTextSize());
        objArr[1] = Float.valueOf(this.textPaint.getTextScaleX());
        objArr[2] = Float.valueOf(this.textPaint.getTextSkewX());
        objArr[3] = Float.valueOf(this.textPaint.getLetterSpacing());
        objArr[4] = Integer.valueOf(this.textPaint.getFlags());
        objArr[5] = this.textPaint.getTextLocales();
        objArr[6] = this.textPaint.getTypeface();
        objArr[7] = this.textPaint.isElegantTextHeight() ? Boolean.TRUE : Boolean.FALSE;
        objArr[8] = this.textDirection;
        objArr[9] = Integer.valueOf(this.breakStrategy);
        objArr[10] = Integer.valueOf(this.hyphenationFrequency);
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=");
        sb.append(this.textPaint.getTextSize());
        sb.append(", textScaleX=");
        sb.append(this.textPaint.getTextScaleX());
        sb.append(", textSkewX=");
        sb.append(this.textPaint.getTextSkewX());
        sb.append(", letterSpacing=");
        sb.append(this.textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=");
        sb.append(this.textPaint.isElegantTextHeight());
        sb.append(", textLocale=");
        sb.append(this.textPaint.getTextLocales());
        sb.append(", typeface=");
        sb.append(this.textPaint.getTypeface());
        // Variation settings appear only in this text; equals and hashCode ignore them, so two
        // keys can print differently yet compare equal.
        sb.append(", variationSettings=");
        sb.append(this.textPaint.getFontVariationSettings());
        sb.append(", textDir=");
        sb.append(this.textDirection);
        sb.append(", breakStrategy=");
        sb.append(this.breakStrategy);
        sb.append(", hyphenationFrequency=");
        sb.append(this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
