/*
 * Composes the children of one SplitPane in order. Each child sits inside a box sized along the
 * split axis and is drawn by ScreenUiKt.NodeView, with a SplitDivider after every child but the
 * last. A box's size comes from the child's entry in labels times fontSize, converted through the
 * density. Each divider gets a remembered SplitRatioHandler built from the pane, the locals state,
 * the child index and fontSize.
 */
package app.ui2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import app.compose.LayoutAdapters;
import app.core.LayoutNode;
import app.util.ObjectUtils;
import app.core.SplitPane;
import app.upload.PaneController;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TabListContent implements Function2 {

    public final PaneController pane;
    public final MutableState locals;
    public final Density density;
    public final SplitPane tabs;
    public final float fontSize;
    public final Function1 onSelect;
    /**
     * Its Number entries are read by child index, so labels needs at least as many entries as
     * tabs.children or the lookup throws.
     */
    public final List labels;
    public final SessionStore tabRenderer;

    public TabListContent(SplitPane tabs, Density density, MutableState locals, PaneController pane, float fontSize, List labels, SessionStore tabRenderer, Function1 onSelect) {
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
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Skipping is allowed only when intValue & 3 equals 2, as for 2 or 6; a value of 3 or 0
        // asks shouldExecute with true.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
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
                // index only goes negative after an int overflow, which throwIndexOverflow
                // reports.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                LayoutNode entry = (LayoutNode) next;
                float weight = (float) ((Number) this.labels.get(index)).doubleValue();
                // A weight of 0.25 with fontSize 1200 gives 300, which toDp turns into the box's
                // extent along the split axis.
                float t0 = LayoutAdapters.toDp(this.density, weight * this.fontSize);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // A horizontal split fixes each box's width and lets it fill the height; a
                // vertical one fixes the height and fills the width.
                Modifier axis = horizontal
                        ? SizeKt.fillMaxHeight(LayoutAdapters.width(modifierCompanion, t0),
                        1.0f)
                        : SizeKt.fillMaxWidth(LayoutAdapters.height(modifierCompanion, t0), 1.0f);
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int hashCode = composer.getCompoundKeyHash();
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, axis);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                // The node steps must stay in this order: create the node on first insert or reuse
                // it, set the measure policy, locals, key hash and modifier, then emit the child
                // before endNode closes it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                LayoutAdapters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                LayoutAdapters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when the remembered value differs from
                // the current hash, which avoids a redundant update.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                    ObjectUtils.configure(hashCode, composer, hashCode, setHash);
                }
                LayoutAdapters.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                ScreenUiKt.NodeView(this.pane, entry, this.tabRenderer, this.pane.getSelectedTab().id, composer, 0);
                composer.endNode();
                // n children give n-1 dividers. After the last child an empty group opens under a
                // different key, so both branches keep the slot table balanced.
                if (index < this.tabs.children.size() - 1) {
                    composer.startReplaceGroup(-38955161);
                    // The handler is rebuilt when locals, pane, the tabs instance, the index or
                    // fontSize change, so a divider never keeps a handler meant for another
                    // position.
                    boolean f = composer.changed(this.locals);
                    f |= composer.changed(this.pane);
                    f |= composer.changedInstance(this.tabs);
                    f |= composer.changed(index);
                    f |= composer.changed(this.fontSize);
                    Object p = composer.rememberedValue();
                    if (f || p == Composer.Companion.getEmpty()) {
                        SplitRatioHandler handler = new SplitRatioHandler(this.tabs, index, this.fontSize, this.locals, this.pane);
                        composer.updateRememberedValue(handler);
                        p = handler;
                    }
                    ScreenUiKt.SplitDivider(horizontal, (Function1) p, composer, 0);
                } else {
                    composer.startReplaceGroup(-59733624);
                }
                composer.endReplaceGroup();
                index = nextIndex;
            }
        }
        return Unit.INSTANCE;
    }
}
