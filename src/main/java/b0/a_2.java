/*
 * A v0_2 subclass built from a size and a format, whose f always returns k_2.Q.
 */
package b0;

import android.util.Size;

import f0.v0_2;

import i0.k_2;

public final class a_2 extends v0_2 {
    @Override
    public final f6.a_2 f() {
        return k_2.Q;
    }

    public a_2(Size size, int format) {
        super(size, format);
    }
}
