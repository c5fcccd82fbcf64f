package app.ui2;

import app.core.LayoutNode;
import app.core.SplitPane;
import app.upload.PaneController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lays out the children of a SplitPane along its axis, sizing each one from its entry in labels
 * times fontSize. A draggable divider sits between neighbours.
 */
public final class TabListContent implements Function2 {

    public final PaneController pane;
    public final g2.a1_2 locals;
    public final n4.c_2 density;
    public final SplitPane tabs;
    public final float fontSize;
    public final Function1 onSelect;
    public final List labels;
    public final SessionStore tabRenderer;

    public TabListContent(SplitPane tabs, n4.c_2 density, g2.a1_2 locals, PaneController pane, float fontSize, List labels, SessionStore tabRenderer, Function1 onSelect) {
        this.tabs = tabs;
        this.density = density;
        this.locals = locals;
        this.pane = pane;
        this.fontSize = fontSize;
        this.labels = labels;
        this.tabRenderer = tabRenderer;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        g2.s_2 composer = (g2.s_2) p1;
        int intValue = (Integer) p2;
        if (!composer.S(intValue & 1, (intValue & 3) != 2)) {
            composer.V();
        } else {
            ArrayList children = this.tabs.children;
            boolean horizontal = this.tabs.horizontal;
            int size = children.size();
            int position = 0;
            int index = 0;
            while (position < size) {
                Object next = children.get(position);
                position++;
                int nextIndex = index + 1;
                // This branch can only be reached if index overflows past Integer.MAX_VALUE. It
                // never returns normally, because throw null raises a NullPointerException.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                LayoutNode entry = (LayoutNode) next;
                // labels holds one Number per child, read by position, so it must be at least as
                // long as children or get throws. For example, a weight of 0.5 with fontSize 20
                // gives 10 before the density.t0 conversion.
                float weight = (float) ((Number) this.labels.get(index)).doubleValue();
                float t0 = this.density.t0(weight * this.fontSize);
                s2.o_2 modifierCompanion = s2.o_2.a;
                s2.r_2 axis = horizontal
                        ? androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.n(modifierCompanion, t0),
                        1.0f)
                        : androidx.compose.foundation.layout.c_2.e(modifierCompanion, t0).f(androidx.compose.foundation.layout.c_2.a);
                o3.n0_2 measurePolicy = i1.l_2.d(s2.c_2.O, false);
                int hashCode = Long.hashCode(composer.T);
                g2.p1_2 localMap = composer.l();
                s2.r_2 modifier = s2.a_2.c(composer, axis);
                q3.a0_2 factory = q3.i_2.b;
                composer.e0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.o0();
                }
                g2.b_2.u(composer, measurePolicy, q3.i_2.e);
                g2.b_2.u(composer, localMap, q3.i_2.d);
                q3.h_2 setHash = q3.i_2.f;
                if (composer.S || !Intrinsics.areEqual(composer.P(), hashCode)) {
                    a1.a_2.q(hashCode, composer, hashCode, setHash);
                }
                g2.b_2.u(composer, modifier, q3.i_2.c);
                ScreenUiKt.NodeView(this.pane, entry, this.tabRenderer, this.onSelect, composer, 0);
                composer.p(true);
                // A divider follows every child except the last, so n children get n−1 dividers.
                if (index < this.tabs.children.size() - 1) {
                    composer.b0(-38955161);
                    boolean f = composer.f(this.locals);
                    f |= composer.f(this.pane);
                    f |= composer.h(this.tabs);
                    f |= composer.d(index);
                    f |= composer.c(this.fontSize);
                    Object p = composer.P();
                    // The handler is rebuilt whenever locals, pane, tabs, index or fontSize
                    // changes. This way a drag always acts on the current split and the right
                    // divider position.
                    if (f || p == g2.n_2.a) {
                        DividerDragHandler handler = new DividerDragHandler(this.tabs, index, this.fontSize, this.locals, this.pane);
                        composer.l0(handler);
                        p = handler;
                    }
                    ScreenUiKt.SplitDivider(horizontal, (Function1) p, composer, 0);
                } else {
                    composer.b0(-59733624);
                }
                composer.p(false);
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
