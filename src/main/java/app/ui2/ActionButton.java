/*
 * Chooses, by id, how the stored text reaches d2.a4_2.b. Each call casts its three arguments to an
 * i1.r0_2 row scope, a g2.s_2 composer and an Integer of change flags, and checks that the row
 * scope is non-null. It then either passes a label to d2.a4_2.b or calls composer.V instead. Ids 0
 * and 3 pass text as given, id 1 builds a label from text or from R.string.back, and ids 2 and
 * above also pass ColorPalette.linkColor.
 */
package app.ui2;

import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * id picks the branch in invoke, and any id outside 0 to 3 takes the default branch. Id 1 is the
 * only branch that tests text for null.
 */
public final class ActionButton implements Function3 {
    public final int id;
    public final String text;

    public ActionButton(int id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (id) {
            case 0:
                {
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    // The second argument is false exactly when changed & 0x11 equals 16. For
                    // example, changed = 16 gives 16, so false, while changed = 17 gives 17, so
                    // true. When S returns false, V runs in place of the d2.a4_2.b call.
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        f4.k_2 weight = f4.k_2.S;
                        // Id 0 passes f4.k_2.S as the fifth argument and 0L as the third, the slot
                        // where ids 2 and above pass ColorPalette.linkColor.
                        d2.a4_2.b(text, null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        String label = text;
                        // Falls back to the generic back label
                        if (label == null) {
                            // Each branch passes its own constant key to composer.b0, and the
                            // composer.p(false) call after the if runs on both paths.
                            composer.b0(1659588265);
                            label = i3.c_2.R(R.string.back, composer);
                        } else {
                            composer.b0(1659587862);
                        }
                        composer.p(false);
                        // The label reaches d2.a4_2.b only through a1.a_2.y with the prefix "‹ ".
                        // The twelfth argument here is 1, where ids 0, 2 and 3 pass 0.
                        d2.a4_2.b(a1.a_2.y("\u2039 ", label), null, ColorPalette.linkColor, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                                null, composer, 0, 24576, 245754);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        long color = ColorPalette.linkColor;
                        f4.k_2 weight = f4.k_2.S;
                        // These are the same arguments as id 0 except the third, which carries
                        // ColorPalette.linkColor instead of 0L.
                        d2.a4_2.b(text, null, color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        // Id 3 passes null as the fifth argument, where id 0 passes f4.k_2.S, and
                        // 0L as the third, with different trailing flag values.
                        d2.a4_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        long color = ColorPalette.linkColor;
                        // The result of h0.i_2.A(13) goes in the fourth argument, the slot that
                        // ids 0 to 3 fill with 0L.
                        long fontSize = h0.i_2.A(13);
                        d2.a4_2.b(text, null, color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
