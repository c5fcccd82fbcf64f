// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers. A small VT/xterm emulator: UTF-8 text, C0 controls,
// ESC and CSI sequences (cursor moves, erase, insert/delete, SGR, scroll region, DEC modes such as
// the alternate screen, bracketed paste, cursor visibility, mouse tracking flags), OSC skipped.
package com.termux.terminal;

public final class TerminalEmulator {
    private static final int GROUND = 0, ESC = 1, CSI = 2, OSC = 3, ESC_IN_STRING = 4, SKIP_ONE = 5;
    /** DEC special graphics for 0x5f..0x7e (ESC ( 0). */
    private static final String LINE_DRAWING = " \u25c6\u2592\u2409\u240c\u240d\u240a\u00b0\u00b1\u2424\u240b\u2518\u2510\u250c\u2514\u253c\u23ba\u23bb\u2500\u23bc\u23bd\u251c\u2524\u2534\u252c\u2502\u2264\u2265\u03c0\u2260\u00a3\u00b7";

    /** Mouse buttons of {@link #sendMouseEvent}: the wheel turned up (towards the history) or down. */
    public static final int MOUSE_WHEELUP_BUTTON = 64, MOUSE_WHEELDOWN_BUTTON = 65;

    public int mColumns, mRows;
    private final TerminalSession mSession;
    private final int mTranscriptRows;
    private TerminalBuffer mMainBuffer, mAltBuffer, mScreen;
    private int mCursorRow, mCursorCol, mTopMargin, mBottomMargin, mMouseModes;
    private boolean mAboutToWrap, mAutoWrap, mCursorVisible, mBracketedPaste, mLineDrawing, mMouseSgr;
    private int mForeColor, mBackColor, mEffect, mLastChar;
    private final int[] mSavedCursor = new int[5], mSavedMain = new int[5];
    private int mState, mUtf8Left, mUtf8Code, mArgCount, mSkipTarget;
    private final int[] mArgs = new int[32];
    private char mPrivate, mIntermediate;

    TerminalEmulator(TerminalSession session, int columns, int rows, int transcriptRows) {
        mSession = session;
        mTranscriptRows = transcriptRows;
        mColumns = columns;
        mRows = rows;
        reset();
    }

    /** Full reset (as ESC c): modes, style, cursor, screen and scrollback. */
    public synchronized void reset() {
        mMainBuffer = mScreen = new TerminalBuffer(mColumns, mRows, mTranscriptRows);
        mAltBuffer = new TerminalBuffer(mColumns, mRows, 0);
        mCursorRow = mCursorCol = mTopMargin = mMouseModes = mEffect = mState = mUtf8Left = 0;
        mBottomMargin = mRows;
        mAutoWrap = mCursorVisible = true;
        mAboutToWrap = mBracketedPaste = mLineDrawing = mMouseSgr = false;
        mForeColor = TextStyle.COLOR_FG;
        mBackColor = TextStyle.COLOR_BG;
        mLastChar = ' ';
        saveCursor(mSavedCursor);
        saveCursor(mSavedMain);
    }

    /** The buffer on show: the main one (with scrollback) or the alternate screen. */
    public TerminalBuffer getScreen() {
        return mScreen;
    }

    public int getCursorRow() {
        return mCursorRow;
    }

    public int getCursorCol() {
        return mCursorCol;
    }

    public boolean isCursorEnabled() {
        return mCursorVisible;
    }

    public boolean isAlternateBufferActive() {
        return mScreen == mAltBuffer;
    }

    public boolean isBracketedPasteMode() {
        return mBracketedPaste;
    }

    /** DECSET 1000, 1002 or 1003 is on. */
    public boolean isMouseTrackingActive() {
        return mMouseModes != 0;
    }

    /** Lines that went into the scrollback since the last call (lets the view keep its place). */
    public synchronized int clearScrollCounter() {
        int n = mMainBuffer.mScrollCounter;
        mMainBuffer.mScrollCounter = 0;
        return n;
    }

    /**
     * Sends a mouse event at a cell (1-based column and row, clipped to the screen) to the program,
     * in the encoding it asked for: SGR (DECSET 1006) or the classic bytes (cells up to 223).
     */
    public void sendMouseEvent(int mouseButton, int column, int row, boolean pressed) {
        column = Math.max(1, Math.min(column, mColumns));
        row = Math.max(1, Math.min(row, mRows));
        if (mMouseSgr) {
            mSession.write("\u001b[<" + mouseButton + ";" + column + ";" + row + (pressed ? "M" : "m"));
        } else if (column <= 255 - 32 && row <= 255 - 32) {
            byte[] data = {27, '[', 'M', (byte) (32 + (pressed ? mouseButton : 3)), (byte) (32 + column), (byte) (32 + row)};
            mSession.write(data, 0, data.length);
        }
    }

    /** Sends text typed or pasted by the user, wrapped in ESC[200~ .. ESC[201~ when the host asked. */
    public void paste(String text) {
        text = text.replaceAll("(\u001B|[\u0080-\u009F])", "").replaceAll("\r?\n", "\r");
        mSession.write(mBracketedPaste ? "\u001b[200~" + text + "\u001b[201~" : text);
    }

    synchronized void resize(int columns, int rows) {
        int altRow = mAltBuffer.resize(columns, rows, mCursorRow);
        int mainRow = mMainBuffer.resize(columns, rows, mCursorRow);
        mCursorRow = mScreen == mAltBuffer ? altRow : mainRow;
        mColumns = columns;
        mRows = rows;
        mTopMargin = 0;
        mBottomMargin = rows;
        mCursorCol = Math.min(mCursorCol, columns - 1);
        mAboutToWrap = false;
    }

    /** Processes bytes from the host. */
    synchronized void append(byte[] buffer, int length) {
        for (int i = 0; i < length; i++) {
            int b = buffer[i] & 0xff;
            if (mUtf8Left > 0) {
                if ((b & 0xc0) == 0x80) {
                    mUtf8Code = (mUtf8Code << 6) | (b & 0x3f);
                    if (--mUtf8Left == 0) processCodePoint(mUtf8Code);
                    continue;
                }
                mUtf8Left = 0;
                processCodePoint(0xfffd);
            }
            if (b < 0x80) processCodePoint(b);
            else if ((b & 0xe0) == 0xc0) { mUtf8Code = b & 0x1f; mUtf8Left = 1; }
            else if ((b & 0xf0) == 0xe0) { mUtf8Code = b & 0x0f; mUtf8Left = 2; }
            else if ((b & 0xf8) == 0xf0) { mUtf8Code = b & 0x07; mUtf8Left = 3; }
            else processCodePoint(0xfffd);
        }
    }

    private void processCodePoint(int c) {
        switch (mState) {
            case OSC: // OSC, DCS, APC, PM, SOS: skipped up to BEL or ESC \
                if (c == 7 || c == 24 || c == 26) mState = GROUND;
                else if (c == 27) mState = ESC_IN_STRING;
                return;
            case ESC_IN_STRING:
                mState = ESC; // ESC \ ends the string; ESC + anything else starts a new sequence
                break;
            case SKIP_ONE:
                mState = GROUND;
                if (mSkipTarget == 0) mLineDrawing = c == '0';
                return;
            default:
        }
        if (c < 0x20) {
            control(c);
        } else if (c == 0x7f) {
            return;
        } else if (mState == ESC) {
            escape(c);
        } else if (mState == CSI) {
            if (c >= '0' && c <= '9') {
                int v = mArgs[mArgCount - 1];
                mArgs[mArgCount - 1] = Math.min(99999, (v < 0 ? 0 : v * 10) + c - '0');
            } else if (c == ';' || c == ':') {
                if (mArgCount < mArgs.length) mArgs[mArgCount++] = -1;
            } else if (c >= 0x3c && c <= 0x3f) {
                mPrivate = (char) c;
            } else if (c < 0x30) {
                mIntermediate = (char) c;
            } else {
                mState = GROUND;
                if (c >= 0x40 && c <= 0x7e) csi(c);
            }
        } else {
            print(c);
        }
    }

    private void control(int c) {
        switch (c) {
            case 8: if (mCursorCol > 0) setCursor(mCursorRow, mCursorCol - 1); break;
            case 9: setCursor(mCursorRow, (mCursorCol / 8 + 1) * 8); break;
            case 10: case 11: case 12: lineFeed(); break;
            case 13: setCursor(mCursorRow, 0); break;
            case 24: case 26: mState = GROUND; break;
            case 27: mState = ESC; break;
            default: // BEL, SO, SI and the rest are ignored
        }
    }

    private void escape(int c) {
        mState = GROUND;
        switch (c) {
            case '[': mState = CSI; mArgCount = 1; mArgs[0] = -1; mPrivate = mIntermediate = 0; break;
            case ']': case 'P': case 'X': case '^': case '_': mState = OSC; break;
            case '(': case ')': case '*': case '+': case '#': case '%': case ' ':
                mState = SKIP_ONE;
                mSkipTarget = c == '(' ? 0 : 1;
                break;
            case '7': saveCursor(mSavedCursor); break;
            case '8': restoreCursor(mSavedCursor); break;
            case 'D': lineFeed(); break;
            case 'E': setCursor(mCursorRow, 0); lineFeed(); break;
            case 'M': reverseIndex(); break;
            case 'c': reset(); break;
            default: // ESC =, ESC > and others are ignored
        }
    }

    private int arg(int i, int def) {
        int v = i < mArgCount ? mArgs[i] : -1;
        return v < 0 ? def : v;
    }

    /** A count argument: absent or 0 means 1. */
    private int count(int i) {
        return Math.max(1, arg(i, 1));
    }

    private void csi(int c) {
        if (mPrivate == '?' && (c == 'h' || c == 'l')) {
            for (int i = 0; i < mArgCount; i++) setDecMode(arg(i, 0), c == 'h');
            return;
        }
        if (mPrivate == '>' && c == 'c') mSession.write("\u001b[>41;320;0c");
        if (mPrivate != 0 || mIntermediate != 0) return;
        int row = mCursorRow, col = mCursorCol, n = count(0);
        int top = row >= mTopMargin && row < mBottomMargin ? mTopMargin : 0;
        int bottom = row >= mTopMargin && row < mBottomMargin ? mBottomMargin : mRows;
        TerminalBuffer.Row line = mScreen.getRow(row);
        switch (c) {
            case '@': // insert blank characters
                n = Math.min(n, mColumns - col);
                System.arraycopy(line.text, col, line.text, col + n, mColumns - col - n);
                System.arraycopy(line.style, col, line.style, col + n, mColumns - col - n);
                mScreen.blank(row, col, col + n, blankStyle());
                break;
            case 'A': setCursor(Math.max(top, row - n), col); break;
            case 'B': case 'e': setCursor(Math.min(bottom - 1, row + n), col); break;
            case 'C': case 'a': setCursor(row, col + n); break;
            case 'D': setCursor(row, col - n); break;
            case 'E': setCursor(Math.min(bottom - 1, row + n), 0); break;
            case 'F': setCursor(Math.max(top, row - n), 0); break;
            case 'G': case '`': setCursor(row, n - 1); break;
            case 'H': case 'f': setCursor(count(0) - 1, count(1) - 1); break;
            case 'd': setCursor(n - 1, col); break;
            case 'J': // erase in display
                int mode = arg(0, 0);
                if (mode == 3) { if (mScreen == mMainBuffer) mMainBuffer.clearHistory(); break; }
                for (int r = 0; r < mRows; r++) {
                    if (mode == 2 || (mode == 0 && r > row) || (mode == 1 && r < row)) mScreen.blank(r, 0, mColumns, blankStyle());
                }
                if (mode == 0) mScreen.blank(row, col, mColumns, blankStyle());
                if (mode == 1) mScreen.blank(row, 0, col + 1, blankStyle());
                break;
            case 'K': // erase in line
                mode = arg(0, 0);
                mScreen.blank(row, mode == 0 ? col : 0, mode == 1 ? col + 1 : mColumns, blankStyle());
                break;
            case 'L': case 'M': // insert / delete lines inside the scroll region
                if (row < mTopMargin || row >= mBottomMargin) break;
                for (int i = Math.min(n, mBottomMargin - row); i > 0; i--) {
                    if (c == 'L') mScreen.scrollDown(row, mBottomMargin, blankStyle());
                    else mScreen.scrollUp(row, mBottomMargin, blankStyle(), false);
                }
                setCursor(row, 0);
                break;
            case 'P': // delete characters
                n = Math.min(n, mColumns - col);
                System.arraycopy(line.text, col + n, line.text, col, mColumns - col - n);
                System.arraycopy(line.style, col + n, line.style, col, mColumns - col - n);
                mScreen.blank(row, mColumns - n, mColumns, blankStyle());
                break;
            case 'S': for (int i = 0; i < n; i++) mScreen.scrollUp(mTopMargin, mBottomMargin, blankStyle(), false); break;
            case 'T': for (int i = 0; i < n; i++) mScreen.scrollDown(mTopMargin, mBottomMargin, blankStyle()); break;
            case 'X': mScreen.blank(row, col, col + n, blankStyle()); break;
            case 'b': for (int i = 0; i < Math.min(n, 65535); i++) print(mLastChar); break;
            case 'c': if (arg(0, 0) == 0) mSession.write("\u001b[?64;1;2;6;9;15;18;21;22c"); break;
            case 'm': selectGraphicRendition(); break;
            case 'n': // device status report
                if (arg(0, 0) == 5) mSession.write("\u001b[0n");
                else if (arg(0, 0) == 6) mSession.write("\u001b[" + (row + 1) + ";" + (col + 1) + "R");
                break;
            case 'r': { // scroll region
                int t = count(0) - 1, b = Math.min(mRows, arg(1, mRows) == 0 ? mRows : arg(1, mRows));
                if (t < b - 1) {
                    mTopMargin = t;
                    mBottomMargin = b;
                    setCursor(0, 0);
                }
                break;
            }
            case 's': saveCursor(mSavedCursor); break;
            case 'u': restoreCursor(mSavedCursor); break;
            default: // tab stops, window ops, ANSI modes and the rest are ignored
        }
    }

    private void setDecMode(int mode, boolean on) {
        switch (mode) {
            case 7: mAutoWrap = on; break;
            case 25: mCursorVisible = on; break;
            case 1000: case 1002: case 1003:
                mMouseModes = on ? mMouseModes | (1 << (mode - 1000)) : mMouseModes & ~(1 << (mode - 1000));
                break;
            case 1048: if (on) saveCursor(mSavedCursor); else restoreCursor(mSavedCursor); break;
            case 47: case 1047: case 1049:
                if (on == (mScreen == mAltBuffer)) break;
                if (mode == 1049 && on) saveCursor(mSavedMain);
                if (on) {
                    mScreen = mAltBuffer;
                    if (mode != 47) for (int r = 0; r < mRows; r++) mAltBuffer.blank(r, 0, mColumns, blankStyle());
                } else {
                    if (mode == 1047) for (int r = 0; r < mRows; r++) mAltBuffer.blank(r, 0, mColumns, blankStyle());
                    mScreen = mMainBuffer;
                }
                if (mode == 1049 && !on) restoreCursor(mSavedMain);
                break;
            case 1006: mMouseSgr = on; break;
            case 2004: mBracketedPaste = on; break;
            default: // cursor keys, keypad, the other mouse encodings and the rest are ignored
        }
    }

    private void selectGraphicRendition() {
        for (int i = 0; i < mArgCount; i++) {
            int p = arg(i, 0);
            if (p == 0) {
                mForeColor = TextStyle.COLOR_FG;
                mBackColor = TextStyle.COLOR_BG;
                mEffect = 0;
            } else if (p == 1) mEffect |= TextStyle.BOLD;
            else if (p == 2) mEffect |= TextStyle.DIM;
            else if (p == 3) mEffect |= TextStyle.ITALIC;
            else if (p == 4) mEffect |= TextStyle.UNDERLINE;
            else if (p == 7) mEffect |= TextStyle.INVERSE;
            else if (p == 8) mEffect |= TextStyle.INVISIBLE;
            else if (p == 9) mEffect |= TextStyle.STRIKE;
            else if (p == 22) mEffect &= ~(TextStyle.BOLD | TextStyle.DIM);
            else if (p == 23) mEffect &= ~TextStyle.ITALIC;
            else if (p == 24) mEffect &= ~TextStyle.UNDERLINE;
            else if (p == 27) mEffect &= ~TextStyle.INVERSE;
            else if (p == 28) mEffect &= ~TextStyle.INVISIBLE;
            else if (p == 29) mEffect &= ~TextStyle.STRIKE;
            else if (p >= 30 && p <= 37) mForeColor = p - 30;
            else if (p == 39) mForeColor = TextStyle.COLOR_FG;
            else if (p >= 40 && p <= 47) mBackColor = p - 40;
            else if (p == 49) mBackColor = TextStyle.COLOR_BG;
            else if (p >= 90 && p <= 97) mForeColor = p - 90 + 8;
            else if (p >= 100 && p <= 107) mBackColor = p - 100 + 8;
            else if (p == 38 || p == 48) { // 38;5;n  or  38;2;r;g;b
                int color;
                if (arg(i + 1, 0) == 5 && i + 2 < mArgCount) {
                    color = Math.min(255, arg(i + 2, 0));
                    i += 2;
                } else if (arg(i + 1, 0) == 2 && i + 4 < mArgCount) {
                    color = 0xff000000 | Math.min(255, arg(i + 2, 0)) << 16 | Math.min(255, arg(i + 3, 0)) << 8 | Math.min(255, arg(i + 4, 0));
                    i += 4;
                } else {
                    return;
                }
                if (p == 38) mForeColor = color;
                else mBackColor = color;
            }
        }
    }

    private long blankStyle() {
        return TextStyle.encode(TextStyle.COLOR_FG, mBackColor, 0);
    }

    private void setCursor(int row, int col) {
        mCursorRow = Math.max(0, Math.min(mRows - 1, row));
        mCursorCol = Math.max(0, Math.min(mColumns - 1, col));
        mAboutToWrap = false;
    }

    private void lineFeed() {
        if (mCursorRow == mBottomMargin - 1) mScreen.scrollUp(mTopMargin, mBottomMargin, blankStyle(), true);
        else setCursor(mCursorRow + 1, mCursorCol);
        mAboutToWrap = false;
    }

    private void reverseIndex() {
        if (mCursorRow == mTopMargin) mScreen.scrollDown(mTopMargin, mBottomMargin, blankStyle());
        else setCursor(mCursorRow - 1, mCursorCol);
    }

    private void saveCursor(int[] s) {
        s[0] = mCursorRow;
        s[1] = mCursorCol;
        s[2] = mForeColor;
        s[3] = mBackColor;
        s[4] = mEffect | (mLineDrawing ? 1 << 16 : 0);
    }

    private void restoreCursor(int[] s) {
        setCursor(s[0], s[1]);
        mForeColor = s[2];
        mBackColor = s[3];
        mEffect = s[4] & 0xffff;
        mLineDrawing = (s[4] >> 16) != 0;
    }

    private void print(int c) {
        if (mLineDrawing && c >= 0x5f && c <= 0x7e) c = LINE_DRAWING.charAt(c - 0x5f);
        int w = width(c);
        if (w == 0) return; // combining marks and format characters are dropped
        if (mAboutToWrap || (w == 2 && mCursorCol == mColumns - 1 && mAutoWrap)) {
            if (mAutoWrap) {
                mScreen.getRow(mCursorRow).wrapped = true;
                lineFeed();
                mCursorCol = 0;
            }
        }
        if (w == 2 && mCursorCol == mColumns - 1) w = 1;
        TerminalBuffer.Row line = mScreen.getRow(mCursorRow);
        int col = mCursorCol;
        if (line.text[col] == 0 && col > 0) line.text[col - 1] = ' ';
        if (col + w < mColumns && line.text[col + w] == 0) line.text[col + w] = ' ';
        long style = TextStyle.encode(mForeColor, mBackColor, mEffect);
        line.text[col] = c;
        line.style[col] = style;
        if (w == 2) {
            line.text[col + 1] = 0;
            line.style[col + 1] = style;
        }
        mLastChar = c;
        if (col + w >= mColumns) {
            mCursorCol = mColumns - 1;
            mAboutToWrap = mAutoWrap;
        } else {
            mCursorCol = col + w;
        }
    }

    /** Cells a code point takes: 0 for combining marks, 2 for East Asian wide and emoji. */
    static int width(int c) {
        int type = Character.getType(c);
        if (type == Character.NON_SPACING_MARK || type == Character.ENCLOSING_MARK || type == Character.FORMAT) return 0;
        if ((c >= 0x1100 && c <= 0x115f) || (c >= 0x2e80 && c <= 0xa4cf && c != 0x303f) || (c >= 0xac00 && c <= 0xd7a3)
            || (c >= 0xf900 && c <= 0xfaff) || (c >= 0xfe30 && c <= 0xfe4f) || (c >= 0xff00 && c <= 0xff60)
            || (c >= 0xffe0 && c <= 0xffe6) || (c >= 0x1f300 && c <= 0x1f64f) || (c >= 0x1f900 && c <= 0x1f9ff)
            || (c >= 0x20000 && c <= 0x3fffd)) return 2;
        return 1;
    }
}
