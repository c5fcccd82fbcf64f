// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers (HmobApp: TerminalColors.COLOR_SCHEME.updateWith).
package com.termux.terminal;

public final class TerminalColors {
    /** The palette shared by every terminal view. */
    public static final TerminalColorScheme COLOR_SCHEME = new TerminalColorScheme();

    private TerminalColors() {
    }
}
