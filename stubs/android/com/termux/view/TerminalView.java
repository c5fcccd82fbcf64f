// Stand-in for the terminal library (com.termux.view, a modified fork not served by any
// registry), written from the app's callers. A View that shows a TerminalSession's screen (one
// monospace cell per column), turns keys and soft-keyboard text into input for the session, and
// hands taps, drags, flings and pinches to its TerminalViewClient. No text selection.
package com.termux.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.termux.terminal.TerminalBuffer;
import com.termux.terminal.TerminalColors;
import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;
import com.termux.terminal.TextStyle;

public class TerminalView extends View {
    private TerminalSession mTermSession;
    private TerminalViewClient mClient;
    private final Paint mPaint = new Paint();
    private final char[] mChars = new char[2];
    private float mFontWidth, mFontLineSpacing, mFontAscent, mScrollRemainder, mScaleFactor = 1f;
    private int mTopRow;
    private boolean mFirstDrag;
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleDetector;

    public TerminalView(Context context, AttributeSet attributes) {
        super(context, attributes);
        mPaint.setTypeface(Typeface.MONOSPACE);
        mPaint.setAntiAlias(true);
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mFirstDrag = true;
                mScrollRemainder = 0;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                requestFocus();
                if (mClient != null) mClient.onSingleTapUp(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mClient != null) mClient.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean first = mFirstDrag;
                mFirstDrag = false;
                if (mClient != null && mClient.onDrag(e2, -distanceY, first)) return true;
                mScrollRemainder += distanceY;
                int rows = (int) (mScrollRemainder / mFontLineSpacing);
                mScrollRemainder -= rows * mFontLineSpacing;
                if (rows != 0) scrollLocal(rows);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mClient == null) return false;
                if (Math.abs(velocityX) > 2 * Math.abs(velocityY) && mClient.onSideFlick(e2, velocityX)) return true;
                return mClient.onFlick(e2, velocityY);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaleFactor = 1f;
                return mClient != null;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaleFactor = mClient.onScale(mScaleFactor * detector.getScaleFactor());
                return true;
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setTerminalViewClient(TerminalViewClient client) {
        mClient = client;
    }

    /** Shows the given session; false if it was already shown. */
    public boolean attachSession(TerminalSession session) {
        if (session == mTermSession) return false;
        mTermSession = session;
        mTopRow = 0;
        updateSize();
        invalidate();
        return true;
    }

    public TerminalSession getCurrentSession() {
        return mTermSession;
    }

    public TerminalEmulator getEmulator() {
        return mTermSession == null ? null : mTermSession.getEmulator();
    }

    /** Text size in pixels; the terminal gets as many columns and rows as fit. */
    public void setTextSize(int textSize) {
        mPaint.setTextSize(textSize);
        // Headless Paint implementations may report no metrics: fall back to usual monospace ones.
        mFontLineSpacing = (float) Math.ceil(mPaint.getFontSpacing());
        if (!(mFontLineSpacing >= textSize)) mFontLineSpacing = (float) Math.ceil(textSize * 1.2f);
        mFontAscent = (float) Math.ceil(-mPaint.ascent());
        if (!(mFontAscent > 0) || mFontAscent > mFontLineSpacing) mFontAscent = textSize;
        mFontWidth = mPaint.measureText("X");
        if (!(mFontWidth >= textSize * 0.3f)) mFontWidth = textSize * 0.6f;
        updateSize();
        invalidate();
    }

    public float rowHeight() {
        return mFontLineSpacing;
    }

    public float columnWidth() {
        return mFontWidth;
    }

    /** First shown row: 0 at the bottom, negative while scrolled back into the scrollback. */
    public int getTopRow() {
        return mTopRow;
    }

    /** Scrolls the shown rows by the given number of lines (positive: towards the newest). */
    public void scrollLocal(int rows) {
        TerminalEmulator emulator = getEmulator();
        if (emulator == null) return;
        int history = emulator.getScreen().getActiveTranscriptRows();
        mTopRow = (int) Math.max(-history, Math.min(0L, (long) mTopRow + rows));
        invalidate();
    }

    public boolean isSelectingText() {
        return false;
    }

    /** The session's screen changed: keep a scrolled-back view on the same lines and redraw. */
    public void onScreenUpdated() {
        TerminalEmulator emulator = getEmulator();
        if (emulator == null) return;
        int scrolled = emulator.clearScrollCounter();
        if (mTopRow != 0) mTopRow = Math.max(-emulator.getScreen().getActiveTranscriptRows(), mTopRow - scrolled);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateSize();
    }

    private void updateSize() {
        if (mTermSession == null || getWidth() == 0 || getHeight() == 0) return;
        boolean hadEmulator = mTermSession.getEmulator() != null;
        mTermSession.updateSize(Math.max(4, (int) (getWidth() / mFontWidth)), Math.max(4, (int) (getHeight() / mFontLineSpacing)));
        if (!hadEmulator && mClient != null) mClient.onEmulatorSet();
        mTopRow = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] palette = TerminalColors.COLOR_SCHEME.mDefaultColors;
        canvas.drawColor(palette[TextStyle.COLOR_BG]);
        TerminalEmulator emulator = getEmulator();
        if (emulator == null) return;
        synchronized (emulator) {
            TerminalBuffer screen = emulator.getScreen();
            mTopRow = Math.max(mTopRow, -screen.getActiveTranscriptRows());
            for (int i = 0; i < emulator.mRows; i++) {
                TerminalBuffer.Row line = screen.getRow(mTopRow + i);
                float y = i * mFontLineSpacing;
                for (int col = 0; col < line.text.length; col++) {
                    int cp = line.text[col];
                    if (cp == 0) continue;
                    long style = line.style[col];
                    int effect = TextStyle.decodeEffect(style), fore = TextStyle.decodeForeColor(style);
                    if ((effect & TextStyle.BOLD) != 0 && fore < 8) fore += 8;
                    int fg = fore < 0 || fore >= TextStyle.NUM_COLORS ? fore : palette[fore];
                    int back = TextStyle.decodeBackColor(style);
                    int bg = back < 0 || back >= TextStyle.NUM_COLORS ? back : palette[back];
                    boolean cursor = emulator.isCursorEnabled() && mTopRow + i == emulator.getCursorRow() && col == emulator.getCursorCol();
                    if (((effect & TextStyle.INVERSE) != 0) != cursor) {
                        int t = fg;
                        fg = cursor ? palette[TextStyle.COLOR_BG] : bg;
                        bg = cursor ? palette[TextStyle.COLOR_CURSOR] : t;
                    }
                    float x = col * mFontWidth;
                    int cells = col + 1 < line.text.length && line.text[col + 1] == 0 ? 2 : 1;
                    if (bg != palette[TextStyle.COLOR_BG]) {
                        mPaint.setColor(bg);
                        canvas.drawRect(x, y, x + cells * mFontWidth, y + mFontLineSpacing, mPaint);
                    }
                    if (cp == ' ' || (effect & TextStyle.INVISIBLE) != 0) continue;
                    mPaint.setColor(fg);
                    if ((effect & TextStyle.DIM) != 0) mPaint.setAlpha(160);
                    mPaint.setFakeBoldText((effect & TextStyle.BOLD) != 0);
                    mPaint.setUnderlineText((effect & TextStyle.UNDERLINE) != 0);
                    mPaint.setStrikeThruText((effect & TextStyle.STRIKE) != 0);
                    mPaint.setTextSkewX((effect & TextStyle.ITALIC) != 0 ? -0.25f : 0f);
                    canvas.drawText(mChars, 0, Character.toChars(cp, mChars, 0), x, y + mFontAscent, mPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) mGestures.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = mClient != null && mClient.shouldEnforceCharBasedInput()
            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            : InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN;
        return new BaseInputConnection(this, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                super.commitText(text, newCursorPosition);
                sendEditable();
                return true;
            }

            @Override
            public boolean finishComposingText() {
                super.finishComposingText();
                sendEditable();
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength && mTermSession != null; i++) mTermSession.write("\u007f");
                return super.deleteSurroundingText(beforeLength, afterLength);
            }

            private void sendEditable() {
                Editable editable = getEditable();
                String text = editable.toString();
                editable.clear();
                text.codePoints().forEach(cp -> inputCodePoint(cp, false, false));
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mClient != null && mClient.onKeyDown(keyCode, event, mTermSession)) return true;
        if (mTermSession == null) return super.onKeyDown(keyCode, event);
        String sequence = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mClient == null || !mClient.shouldBackButtonBeMappedToEscape()) return super.onKeyDown(keyCode, event);
                sequence = "\u001b";
                break;
            case KeyEvent.KEYCODE_ENTER: case KeyEvent.KEYCODE_NUMPAD_ENTER: sequence = "\r"; break;
            case KeyEvent.KEYCODE_DEL: sequence = "\u007f"; break;
            case KeyEvent.KEYCODE_FORWARD_DEL: sequence = "\u001b[3~"; break;
            case KeyEvent.KEYCODE_TAB: sequence = event.isShiftPressed() ? "\u001b[Z" : "\t"; break;
            case KeyEvent.KEYCODE_ESCAPE: sequence = "\u001b"; break;
            case KeyEvent.KEYCODE_DPAD_UP: sequence = "\u001b[A"; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: sequence = "\u001b[B"; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: sequence = "\u001b[C"; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: sequence = "\u001b[D"; break;
            case KeyEvent.KEYCODE_MOVE_HOME: sequence = "\u001b[H"; break;
            case KeyEvent.KEYCODE_MOVE_END: sequence = "\u001b[F"; break;
            case KeyEvent.KEYCODE_PAGE_UP: sequence = "\u001b[5~"; break;
            case KeyEvent.KEYCODE_PAGE_DOWN: sequence = "\u001b[6~"; break;
            default:
        }
        if (sequence != null) {
            mTermSession.write(sequence);
            return true;
        }
        int cp = event.getUnicodeChar(event.getMetaState() & ~(KeyEvent.META_CTRL_MASK | KeyEvent.META_ALT_MASK));
        if (cp == 0 || (cp & KeyCharacterMap.COMBINING_ACCENT) != 0) return super.onKeyDown(keyCode, event);
        inputCodePoint(cp, event.isCtrlPressed(), event.isAltPressed());
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mClient != null && mClient.onKeyUp(keyCode, event)) return true;
        return super.onKeyUp(keyCode, event);
    }

    /** One typed character: the client's latched ctrl/alt/shift apply, ctrl makes a control code. */
    private void inputCodePoint(int cp, boolean ctrl, boolean alt) {
        if (mTermSession == null) return;
        if (mClient != null) {
            ctrl |= mClient.readControlKey();
            alt |= mClient.readAltKey();
            if (mClient.readShiftKey()) cp = Character.toUpperCase(cp);
            if (mClient.onCodePoint(cp, ctrl, mTermSession)) return;
        }
        if (ctrl) {
            if (cp >= 'a' && cp <= 'z') cp -= 'a' - 1;
            else if (cp >= '@' && cp <= '_') cp -= '@';
            else if (cp == ' ' || cp == '2') cp = 0;
            else if (cp == '?') cp = 0x7f;
        }
        if (cp == '\n') cp = '\r';
        mTermSession.writeCodePoint(alt, cp);
    }
}
