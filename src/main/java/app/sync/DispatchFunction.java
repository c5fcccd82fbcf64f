/*
 * Packs a fixed set of arguments into one Function2 and, on invoke, forwards them together with
 * the first invoke argument to one of two static functions. Each constructor stores its arguments
 * in the shared generic fields and fixes branch: the constructor taking i1.r0_2 and strings sets
 * 1, and the one taking a Function0 first sets 0. invoke casts the fields back to the types its
 * branch expects, so each constructor's field layout must match the casts in its case.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DispatchFunction implements Function2 {
    // Selects which of the two forwarded calls invoke() performs.
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Object fifth;
    public final Function0 callback;
    public final int changed;
    public final int defaults;

    public DispatchFunction(i1.r0_2 source, String title, String subtitle, String detail, boolean flag, String extra, Function0 callback, int changed, int defaults) {
        this.branch = 1;
        this.first = source;
        this.second = title;
        this.third = subtitle;
        this.fourth = detail;
        this.flag = flag;
        this.fifth = extra;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (branch) {
            case 0:
                {
                    // These casts rely on the layout written by the constructor that sets branch
                    // to 0; pairing them with the other layout throws ClassCastException.
                    s2.r_2 target = (s2.r_2) first;
                    z2.e0_2 style = (z2.e0_2) second;
                    h_2 palette = (h_2) third;
                    i1.l0_2 spacing = (i1.l0_2) fourth;
                    Function3 content = (Function3) fifth;
                    g2.s_2 composer = (g2.s_2) obj;
                    // changed is ORed with 1 before g2.b_2.x, so its low bit is always set; for
                    // example, changed 6 becomes 7.
                    int flags = g2.b_2.x(changed | 1);
                    y2_2.e(callback, target, flag, style, palette, spacing, content, composer, flags, defaults);
                    break;
                }
            // Every branch value other than 0 lands here, which is the path the constructor
            // setting 1 uses.
            default:
                {
                    i1.r0_2 source = (i1.r0_2) first;
                    String title = (String) second;
                    String subtitle = (String) third;
                    String detail = (String) fourth;
                    String extra = (String) fifth;
                    g2.s_2 composer = (g2.s_2) obj;
                    int flags = g2.b_2.x(changed | 1);
                    e6.y1_2.i(source, title, subtitle, detail, flag, extra, callback, composer, flags, defaults);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public DispatchFunction(Function0 callback, s2.r_2 target, boolean flag, z2.e0_2 style, h_2 palette, i1.l0_2 spacing, Function3 content, int changed, int defaults) {
        this.branch = 0;
        this.callback = callback;
        this.first = target;
        this.flag = flag;
        this.second = style;
        this.third = palette;
        this.fourth = spacing;
        this.fifth = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
