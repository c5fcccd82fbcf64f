/*
 * Stores the arguments of one ApiException.renderText call and replays it with the Composer passed
 * to invoke, returning Unit.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerUtil;
import ui.Modifier2;

public final class TextStyleInvoker implements Function2 {
    public final float fraction;
    public final int fontWeight;
    public final float letterSpacing;
    public final int maxLines;
    public final int minLines;
    public final long spanStart;
    public final long color;
    public final Modifier2 textStyle;

    /**
     * Parameters map to fields by position, not by name. color goes to fraction, firstLineIndent
     * to color, restLineIndent to fontWeight, style to letterSpacing, text to maxLines, and
     * maxLines to minLines.
     */
    public TextStyleInvoker(Modifier2 modifier, long start, float color, long firstLineIndent, int restLineIndent, float style, int text, int maxLines) {
        this.textStyle = modifier;
        this.spanStart = start;
        this.fraction = color;
        this.color = firstLineIndent;
        this.fontWeight = restLineIndent;
        this.letterSpacing = style;
        this.maxLines = text;
        this.minLines = maxLines;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // maxLines serves as the changed-flag word, with bit 0 set before updateChangedFlags, and
        // minLines is passed as the last argument.
        ApiException.renderText(this.textStyle, this.spanStart, this.fraction, this.color, this.fontWeight, this.letterSpacing, (Composer) composer, ComposerUtil.updateChangedFlags(this.maxLines | 1), this.minLines);
        return Unit.INSTANCE;
    }
}
