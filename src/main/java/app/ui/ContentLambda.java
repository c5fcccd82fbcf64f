package app.ui;

import app.selbevik.herdrmobile.R;

import app.support.Outlines;

import app.ui2.AgentDialogsKt;
import app.ui2.ColorPalette;

import app.sync.a4_2;
import app.sync.w2_2;

import g2.p1_2;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance stands for one body, picked by index. Each case casts the three arguments to its
 * own types, so a caller must pass what that case expects or get a ClassCastException.
 */
public final class ContentLambda implements Function3 {

    public final int index;

    public ContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any index outside 0 to 28, negative ones included, falls through to the default body.
        switch (this.index) {
            case 0: {
                o3.p0_2 layout = (o3.p0_2) obj;
                o3.m0_2 measurable = (o3.m0_2) obj2;
                n4.a_2 constraints = (n4.a_2) obj3;
                // The reported width is 2 * padPx less than the placeable's, and placement passes
                // -padPx as the first offset, so the child overhangs its slot by padPx on each
                // side. With padPx 8 and a placeable 100 wide, the reported width is 84.
                int padPx = layout.P(SpacerKeys.Start);
                o3.x0_2 placeable = measurable.e(n4.b_2.i(padPx * 2, 0, constraints.a));
                int height = placeable.P;
                return layout.o0(placeable.O - (padPx * 2), height, MapsKt.emptyMap(), new OffsetFunction(padPx, 1, placeable));
            }
            case 1: {
                o3.p0_2 layout = (o3.p0_2) obj;
                o3.m0_2 measurable = (o3.m0_2) obj2;
                n4.a_2 constraints = (n4.a_2) obj3;
                // This is case 0 on the other axis. Height shrinks by 2 * padPx, and kind 0 puts
                // -padPx on the second coordinate. A placeable 60 high with padPx 4 reports 52.
                int padPx = layout.P(SpacerKeys.End);
                o3.x0_2 placeable = measurable.e(n4.b_2.i(0, padPx * 2, constraints.a));
                int width = placeable.O;
                return layout.o0(width, placeable.P - (padPx * 2), MapsKt.emptyMap(), new OffsetFunction(padPx, 0, placeable));
            }
            case 2: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                // From here on, every case unboxes obj3 as an Integer, so a null there throws
                // NullPointerException.
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "<this>");
                // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear: 16
                // gives false, while 0 and 17 give true. When the check fails, only composer.V()
                // runs. This body emits nothing on either branch.
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // Every later case uses the same guard unchanged, so the cases differ only in
                // their else branch.
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // Cases 3, 4, 6, 14, 16 and 18 emit this same cancel label. Change them
                    // together if they are meant to match.
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    AgentDialogsKt.SubtitleText(i3.c_2.R(R.string.core_needs_attention, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // The extra size argument comes with different trailing ints than the plain
                    // cancel calls: 24576 and 262122 instead of 0 and 262138. Edit these ints
                    // together with the arguments.
                    a4_2.b(i3.c_2.R(R.string.review_clear, composer), null, ColorPalette.accentCyan, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.viewer_retry, composer), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.annotation_delete, composer), null, ColorPalette.accentCyan, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // Passing a modifier as well moves the trailing ints to 24624 and 262120, the
                    // same pair the label calls in cases 11 and 12 use.
                    a4_2.b(i3.c_2.R(R.string.hosts_footer, composer), androidx.compose.foundation.layout.b_2.g(s2.o_2.a, 16), ColorPalette.accentYellow, h0.i_2.A(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    s2.r_2 modifierTestTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.a, 0.0f, 24, 0.0f, 0.0f, 13), "inbox.connecting");
                    i1.q0_2 rowMeasurePolicy = i1.p0_2.a(i1.i_2.c, s2.c_2.Y, composer, 54);
                    // Long.hashCode folds the 64-bit key to an int as (int)(v ^ (v >>> 32)). A key
                    // of 0x100000002 gives 3.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    p1_2 currentLocalMap = composer.l();
                    s2.r_2 materializedModifier = s2.a_2.c(composer, modifierTestTag);
                    q3.j_2.N.getClass();
                    q3.a0_2 constructor = q3.i_2.b;
                    // The composer.p(true) at the end of this branch pairs with this call. If an
                    // early return is added, keep both on every path.
                    composer.e0();
                    // Exactly one of k(constructor) and o0() runs, chosen by composer.S.
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, rowMeasurePolicy, q3.i_2.e);
                    g2.b_2.u(composer, currentLocalMap, q3.i_2.d);
                    q3.h_2 setCompositeKeyHash = q3.i_2.f;
                    // The hash is written only when composer.S is set or the stored value differs,
                    // so an unchanged hash costs no write.
                    if (composer.S || !Intrinsics.areEqual(composer.P(), compositeKeyHash)) {
                        Outlines.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    g2.b_2.u(composer, materializedModifier, q3.i_2.c);
                    long color = ColorPalette.accentYellow;
                    s2.o_2 modifier = s2.o_2.a;
                    // The indicator and the label below both read color, so they always share one
                    // tint.
                    w2_2.a(androidx.compose.foundation.layout.c_2.k(modifier, 16), color, 2, 0L, 0, 0.0F, composer, 390, 56);
                    a4_2.b(i3.c_2.R(R.string.inbox_connecting, composer), androidx.compose.foundation.layout.b_2.j(modifier, 8, 0.0f, 0.0f, 0.0f, 14), color, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.inbox_empty, composer), androidx.compose.ui.platform.a_2.a(s2.o_2.a, "inbox.empty"), ColorPalette.accentYellow, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // The "✦ " prefix is added here in code, not in the string resource. Case 26
                    // repeats it and must be kept in step.
                    a4_2.b(Outlines.concat("✦ ", i3.c_2.R(R.string.new_agent, composer)), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.open_setup_guide, composer), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // Passing f4.k_2.S also moves the trailing ints to 1572864 and 262074. Case 19
                    // uses the same combination.
                    a4_2.b(i3.c_2.R(R.string.connect, composer), null, ColorPalette.accentGreen, 0L, f4.k_2.S, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.cancel, composer), null, ColorPalette.accentYellow, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.pair_action, composer), null, ColorPalette.accentGreen, 0L, f4.k_2.S, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    s2.o_2 modifier = s2.o_2.a;
                    // This follows the same node sequence as case 11, with a box policy and
                    // padding 24 in place of the row policy and tag.
                    s2.r_2 padding = androidx.compose.foundation.layout.b_2.g(modifier, 24);
                    o3.n0_2 boxMeasurePolicy = i1.l_2.d(s2.c_2.S, false);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    p1_2 currentLocalMap = composer.l();
                    s2.r_2 materializedModifier = s2.a_2.c(composer, padding);
                    q3.j_2.N.getClass();
                    q3.a0_2 constructor = q3.i_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, boxMeasurePolicy, q3.i_2.e);
                    g2.b_2.u(composer, currentLocalMap, q3.i_2.d);
                    q3.h_2 setCompositeKeyHash = q3.i_2.f;
                    if (composer.S || !Intrinsics.areEqual(composer.P(), compositeKeyHash)) {
                        Outlines.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    g2.b_2.u(composer, materializedModifier, q3.i_2.c);
                    long color = ColorPalette.accentGreen;
                    // Unlike case 11, this indicator passes 0.0f where case 11 passes 2, with
                    // trailing ints 6 and 60. Keep them paired with the arguments.
                    w2_2.a(androidx.compose.foundation.layout.c_2.k(modifier, 26), color, 0.0f, 0L, 0, 0.0f, composer, 6, 60);
                    composer.p(true);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    AgentDialogsKt.HeaderText(i3.c_2.R(R.string.agents, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    AgentDialogsKt.HeaderText(i3.c_2.R(R.string.herdr_app, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    AgentDialogsKt.HeaderText(i3.c_2.R(R.string.herdr_sessions, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    AgentDialogsKt.HeaderText(i3.c_2.R(R.string.other, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(i3.c_2.R(R.string.close, composer), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    a4_2.b(Outlines.concat("✦ ", i3.c_2.R(R.string.new_agent, composer)), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // This glyph passes 0L for colour instead of a palette colour, and its
                    // trailing ints, 6 and 262142, go with that choice.
                    a4_2.b("📁", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // This glyph keeps the 6 of case 27 but passes accentGreen, which moves the
                    // last int back to 262138.
                    a4_2.b("⤢", null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                }
                return Unit.INSTANCE;
            }
            default: {
                k1.d_2 item = (k1.d_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.S(changed & 1, (changed & 17) != 16)) {
                    composer.V();
                } else {
                    // Only this body passes m4.k_2(3), which also moves the last int to 261096.
                    // Change the two together.
                    a4_2.b(i3.c_2.R(R.string.tasks_empty, composer), androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.a, 0.0f, 24, 0.0f, 0.0f, 13), "tasks.empty"), ColorPalette.accentYellow, h0.i_2.A(13), null, null, 0L, new m4.k_2(3), 0L, 0, false, 0, 0, null, composer, 24624, 0, 261096);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
