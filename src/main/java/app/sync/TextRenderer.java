/*
 * Stores every argument of a text call so the composer can run it again later. invoke takes the
 * composer from its first argument and casts the second to Integer but does not use its value. It
 * then recomputes two change-flag words from the stored flags and forwards every stored value,
 * together with the composer, to TextLayout.drawText. It returns Unit, so the object serves as a
 * Function2 that redraws the same text each time it is invoked.
 */
package app.sync;

import app.terminal.ParagraphStyle;

import font.FontFamily;
import font.FontWeight;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import runtime.Composer;
import runtime.ComposerUtil;

import style.TextDecoration;

import ui.Modifier2;

public final class TextRenderer implements Function2 {
    public final String text;
    public final Modifier2 spanStyle;
    public final long fontSize;
    public final long lineHeight;
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final long textAlign;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ParagraphStyle paragraphStyle;
    public final int colorFilterFlags;
    public final int keyboardFlags;
    public final int flagsExtra;

    /**
     * Stores each argument unchanged, without checks. A null or wrong value only shows up when
     * invoke forwards it to drawText.
     */
    public TextRenderer(String text, Modifier2 spanStyle, long fontSize, long lineHeight, FontFamily fontFamily, FontWeight fontWeight, long letterSpacing, TextDecoration textDecoration, long textAlign, int overflow, boolean softWrap, int maxLines, int minLines, ParagraphStyle paragraphStyle, int colorFilterFlags, int keyboardFlags, int flagsExtra) {
        this.text = text;
        this.spanStyle = spanStyle;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.paragraphStyle = paragraphStyle;
        this.colorFilterFlags = colorFilterFlags;
        this.keyboardFlags = keyboardFlags;
        this.flagsExtra = flagsExtra;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Bit 1 is ORed into the first flag word before ComposerUtil.changedFlags. The second word
        // goes through changedFlags without it, and flagsExtra is passed as stored.
        int changedFlags = ComposerUtil.changedFlags(this.colorFilterFlags | 1);
        int changedFlags2 = ComposerUtil.changedFlags(this.keyboardFlags);
        TextLayout.drawText(this.text, this.spanStyle, this.fontSize, this.lineHeight, this.fontFamily, this.fontWeight, this.letterSpacing, this.textDecoration, this.textAlign, this.overflow, this.softWrap, this.maxLines, this.minLines, this.paragraphStyle, composer, changedFlags, changedFlags2, this.flagsExtra);
        return Unit.INSTANCE;
    }
}
