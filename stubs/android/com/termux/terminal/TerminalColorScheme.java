// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers. The palette the view draws with.
package com.termux.terminal;

import java.util.Map;
import java.util.Properties;

public final class TerminalColorScheme {
    /** 0..255 indexed colours, then foreground, background and cursor (see TextStyle). */
    public final int[] mDefaultColors = new int[TextStyle.NUM_COLORS];

    public TerminalColorScheme() {
        reset();
    }

    private void reset() {
        int[] ansi = {0x000000, 0xcd0000, 0x00cd00, 0xcdcd00, 0x6495ed, 0xcd00cd, 0x00cdcd, 0xe5e5e5,
            0x7f7f7f, 0xff0000, 0x00ff00, 0xffff00, 0x5c5cff, 0xff00ff, 0x00ffff, 0xffffff};
        int[] level = {0, 0x5f, 0x87, 0xaf, 0xd7, 0xff};
        for (int i = 0; i < 256; i++) {
            int rgb;
            if (i < 16) rgb = ansi[i];
            else if (i < 232) rgb = level[(i - 16) / 36] << 16 | level[(i - 16) / 6 % 6] << 8 | level[(i - 16) % 6];
            else rgb = (8 + 10 * (i - 232)) * 0x010101;
            mDefaultColors[i] = 0xff000000 | rgb;
        }
        mDefaultColors[TextStyle.COLOR_FG] = 0xffffffff;
        mDefaultColors[TextStyle.COLOR_BG] = 0xff000000;
        mDefaultColors[TextStyle.COLOR_CURSOR] = 0xffffffff;
    }

    /** Keys: colorN (0..255), foreground, background, cursor; values "#rrggbb" or "#rgb". */
    public void updateWith(Properties props) {
        reset();
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            String key = String.valueOf(entry.getKey()), value = String.valueOf(entry.getValue()).trim();
            int index;
            if (key.equals("foreground")) index = TextStyle.COLOR_FG;
            else if (key.equals("background")) index = TextStyle.COLOR_BG;
            else if (key.equals("cursor")) index = TextStyle.COLOR_CURSOR;
            else if (key.matches("color\\d{1,3}") && Integer.parseInt(key.substring(5)) < 256) index = Integer.parseInt(key.substring(5));
            else throw new IllegalArgumentException("Invalid property: '" + key + "'");
            String hex = value.startsWith("#") ? value.substring(1) : "";
            if (hex.length() == 3) hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
            if (!hex.matches("[0-9a-fA-F]{6}")) throw new IllegalArgumentException("Invalid color: '" + value + "' for " + key);
            mDefaultColors[index] = 0xff000000 | Integer.parseInt(hex, 16);
        }
    }
}
