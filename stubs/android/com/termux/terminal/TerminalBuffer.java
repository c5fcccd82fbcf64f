// Stand-in for the terminal library (com.termux.terminal, a modified fork not served by any
// registry), written from the app's callers (emulator.getScreen().getTranscriptText()).
// Lines of cells: the last mRows lines are the screen, the ones before them the scrollback.
package com.termux.terminal;

import java.util.ArrayList;
import java.util.Arrays;

public final class TerminalBuffer {
    /** One line: a code point per cell (0 = right half of a wide character) and its style. */
    public static final class Row {
        public int[] text;
        public long[] style;
        public boolean wrapped;

        Row(int columns, long style) {
            text = new int[columns];
            this.style = new long[columns];
            Arrays.fill(text, ' ');
            Arrays.fill(this.style, style);
        }
    }

    private final ArrayList<Row> mLines = new ArrayList<>();
    private final int mMaxHistory;
    int mColumns, mRows, mScrollCounter;

    TerminalBuffer(int columns, int rows, int maxHistory) {
        mColumns = columns;
        mRows = rows;
        mMaxHistory = maxHistory;
        for (int i = 0; i < rows; i++) mLines.add(new Row(columns, TextStyle.NORMAL));
    }

    /** Number of scrollback lines above the screen. */
    public int getActiveTranscriptRows() {
        return mLines.size() - mRows;
    }

    /** Row 0 is the screen's top line; -1 .. -getActiveTranscriptRows() are scrollback. */
    public Row getRow(int row) {
        return mLines.get(getActiveTranscriptRows() + row);
    }

    /** Scrollback and screen as text, wrapped lines joined, trailing blanks dropped. */
    public String getTranscriptText() {
        StringBuilder sb = new StringBuilder();
        for (Row r : mLines) {
            int end = r.text.length;
            while (!r.wrapped && end > 0 && (r.text[end - 1] == ' ' || r.text[end - 1] == 0)) end--;
            for (int c = 0; c < end; c++) if (r.text[c] != 0) sb.appendCodePoint(r.text[c]);
            if (!r.wrapped) sb.append('\n');
        }
        int end = sb.length();
        while (end > 0 && Character.isWhitespace(sb.charAt(end - 1))) end--;
        return sb.substring(0, end);
    }

    void blank(int row, int from, int to, long style) {
        Row r = getRow(row);
        for (int c = Math.max(0, from); c < Math.min(to, mColumns); c++) {
            r.text[c] = ' ';
            r.style[c] = style;
        }
        if (to >= mColumns) r.wrapped = false;
    }

    /** Scrolls rows top..bottom-1 up one line; a full-screen scroll keeps the top line as history. */
    void scrollUp(int top, int bottom, long style, boolean keepHistory) {
        int base = getActiveTranscriptRows();
        if (keepHistory && mMaxHistory > 0 && top == 0 && bottom == mRows) {
            mLines.add(new Row(mColumns, style));
            mScrollCounter++;
            if (getActiveTranscriptRows() > mMaxHistory) mLines.remove(0);
        } else {
            mLines.remove(base + top);
            mLines.add(base + bottom - 1, new Row(mColumns, style));
        }
    }

    void scrollDown(int top, int bottom, long style) {
        int base = getActiveTranscriptRows();
        mLines.remove(base + bottom - 1);
        mLines.add(base + top, new Row(mColumns, style));
    }

    void clearHistory() {
        mLines.subList(0, getActiveTranscriptRows()).clear();
    }

    /** Changes the size without reflow; returns the cursor row in the new screen. */
    int resize(int columns, int rows, int cursorRow) {
        if (columns != mColumns) {
            for (Row r : mLines) {
                int old = r.text.length;
                r.text = Arrays.copyOf(r.text, columns);
                r.style = Arrays.copyOf(r.style, columns);
                for (int c = old; c < columns; c++) {
                    r.text[c] = ' ';
                    r.style[c] = TextStyle.NORMAL;
                }
                if (columns > 0 && r.text[columns - 1] != 0 && TerminalEmulator.width(r.text[columns - 1]) == 2) r.text[columns - 1] = ' ';
            }
            mColumns = columns;
        }
        while (rows < mRows) {
            Row last = mLines.get(mLines.size() - 1);
            boolean blank = true;
            for (int cp : last.text) blank &= cp == ' ';
            if (cursorRow < mRows - 1 && blank) mLines.remove(mLines.size() - 1);
            else {
                cursorRow--;
                if (mMaxHistory == 0) mLines.remove(mLines.size() - mRows);
            }
            mRows--;
        }
        while (rows > mRows) {
            if (getActiveTranscriptRows() > 0) cursorRow++;
            else mLines.add(new Row(columns, TextStyle.NORMAL));
            mRows++;
        }
        while (getActiveTranscriptRows() > mMaxHistory) mLines.remove(0);
        return Math.max(0, Math.min(rows - 1, cursorRow));
    }
}
