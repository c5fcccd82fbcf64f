/*
 * Static helpers that add Compose foundation elements to a modifier chain through r_2.f. They
 * cover a background, clickable, combined-clickable, focusable and scrolling-container element,
 * plus a test on a key event. Each helper takes the caller's modifier first and returns what
 * modifier.f gives back. The d, e and f variants also take a defaults bitmask; each set bit
 * replaces one argument with its default before the element is built.
 */
package androidx.compose.foundation;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function0;

import app.inbox.sync.j0_2;
import app.inbox.sync.n0_2;
import app.inbox.sync.u_2;

import app.sync.a3_2;

import f1.j_2;
import f1.q1_2;
import f1.v0_2;

import app.helpers.d_2;

import g1.i_2;

import s2.o_2;
import s2.r_2;

import y3.h_2;

import z2.b0_2;
import z2.e0_2;

public abstract class a_2 {
    public static final r_2 a(r_2 modifier, long color, e0_2 shape) {
        return modifier.f(new BackgroundElement(color, shape));
    }

    public static r_2 b(long color, r_2 modifier) {
        // Uses b0_2.a as the shape, so a caller of b chooses only the color.
        return a(modifier, color, b0_2.a);
    }

    /**
     * Builds a ClickableElement from the source, indication, enabled flag, role and onClick, with
     * false in the third slot and a null label in the fifth, and appends it to modifier.
     */
    public static final r_2 c(r_2 modifier, i_2 interactionSource, n0_2 indication, boolean enabled, h_2 role, Function0 onClick) {
        r_2 element = null;
        if (indication != null) {
            element = new ClickableElement(interactionSource, indication, false, enabled, null, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, false, enabled, null, role, onClick);
        }

        r_2 result;
        if (element != null) {
            result = element;
        } else {
            o_2 empty = o_2.a;
            if (interactionSource != null) {
                result = c_2.a(empty, interactionSource, indication).f(new ClickableElement(interactionSource, null, false, enabled, null, role, onClick));
            } else {
                result = s2.a_2.a(empty, new b_2(indication, enabled, role, onClick));
            }
        }

        return modifier.f(result);
    }

    public static r_2 d(r_2 modifier, i_2 interactionSource, a3_2 indication, boolean enabled, h_2 role, Function0 onClick, int defaults) {
        // Only bit 16 of defaults is read here: when it is set, role becomes null. So defaults 16
        // gives a clickable with no role, whatever role was passed.
        if ((defaults & 16) != 0) {
            role = null;
        }

        return c(modifier, interactionSource, indication, enabled, role, onClick);
    }

    public static r_2 e(r_2 modifier, boolean enabled, String label, h_2 role, Function0 onClick, int defaults) {
        // Bits of defaults: 1 forces enabled to true, 2 drops the label and 4 clears role. For
        // example, defaults 5 gives an enabled element with no role that keeps its label.
        if ((defaults & 1) != 0) {
            enabled = true;
        }

        String label2 = null;
        if ((defaults & 2) == 0) {
            label2 = label;
        }

        if ((defaults & 4) != 0) {
            role = null;
        }

        // Unlike c, no interaction source or indication is passed, and the third argument is true.
        ClickableElement element = new ClickableElement(null, null, true, enabled, label2, role, onClick);
        return modifier.f(element);
    }

    public static r_2 f(r_2 modifier, Function0 onClick, Function0 onLongClick, int defaults) {
        // Bit 0x10 clears onClick, which leaves an element that carries only onLongClick.
        if ((defaults & 0x10) != 0) {
            onClick = null;
        }

        return modifier.f(new CombinedClickableElement(null, onLongClick, onClick, true));
    }

    public static final r_2 g(r_2 modifier, boolean enabled, i_2 interactionSource) {
        // When enabled is false, o_2.a (the same starting value the other helpers build on) is
        // appended instead of a FocusableElement.
        r_2 element = o_2.a;
        if (enabled) {
            element = new FocusableElement(interactionSource);
        }

        return modifier.f(element);
    }

    public static final boolean h(KeyEvent keyEvent) {
        long key = i3.c_2.t(keyEvent);
        int code = i3.a_2.p;
        // Returns true when the event's key equals any of i3.a_2.h, k, o or j; the nested tests
        // stop at the first match.
        if (!i3.a_2.a(key, i3.a_2.h)) {
            if (!i3.a_2.a(key, i3.a_2.k)) {
                if (!i3.a_2.a(key, i3.a_2.o)) {
                    if (!i3.a_2.a(key, i3.a_2.j)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static r_2 i(r_2 modifier, q1_2 state, v0_2 orientation, boolean enabled, j_2 flingBehavior, i_2 interactionSource, boolean reverseScrolling, d1.i_2 overscroll) {
        r_2 clipped;
        float size = u_2.a;

        // The orientation picks the argument for d_2.e: j0_2.c for vertical and j0_2.b for any
        // other value. That result is appended before the ScrollingContainerElement.
        v0_2 vertical = v0_2.Vertical;
        o_2 empty = o_2.a;
        if (orientation == vertical) {
            clipped = modifier.f(d_2.e(empty, j0_2.c));
        } else {
            clipped = modifier.f(d_2.e(empty, j0_2.b));
        }
        return clipped.f(new ScrollingContainerElement(overscroll, flingBehavior, orientation, state, interactionSource, enabled, reverseScrolling));
    }
}
