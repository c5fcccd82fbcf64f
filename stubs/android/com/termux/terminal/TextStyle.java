// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers. Packs a cell's colours and effects into one long.
package com.termux.terminal;

public final class TextStyle {
    /** Palette slots after the 256 indexed colours. */
    public static final int COLOR_FG = 256, COLOR_BG = 257, COLOR_CURSOR = 258, NUM_COLORS = 259;
    public static final int BOLD = 1, ITALIC = 2, UNDERLINE = 4, INVERSE = 8, DIM = 16, STRIKE = 32, INVISIBLE = 64;
    static final long NORMAL = encode(COLOR_FG, COLOR_BG, 0);

    private TextStyle() {
    }

    /** A colour is a palette index (0..258) or 0xff000000 | rgb for a true colour. */
    public static long encode(int fore, int back, int effect) {
        return bits(fore) | (bits(back) << 25) | ((long) effect << 50);
    }

    public static int decodeForeColor(long style) {
        return color(style & 0x1ffffff);
    }

    public static int decodeBackColor(long style) {
        return color((style >>> 25) & 0x1ffffff);
    }

    public static int decodeEffect(long style) {
        return (int) (style >>> 50);
    }

    private static long bits(int color) {
        return (color & 0xff000000) == 0xff000000 ? (1L << 24) | (color & 0xffffff) : (color & 0x1ff);
    }

    private static int color(long bits) {
        return (bits & (1L << 24)) != 0 ? 0xff000000 | (int) (bits & 0xffffff) : (int) bits;
    }
}
