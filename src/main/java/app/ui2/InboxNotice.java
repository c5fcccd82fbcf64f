package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cases 11 and 12 of app.ui.ContentLambda on their own (its cases 0 and 1 read the Dp constants
 * of the lost SpacerKeys): the inbox's row while no host's agents are read yet (11) and its row
 * when no agent waits (12).
 */
public final class InboxNotice implements Function3 {

    public final int index;

    public InboxNotice(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 11: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifierTestTag = TestTagKt.testTag(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 24, 0.0f, 0.0f), "inbox.connecting");
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap currentLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierTestTag);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // The composer.endNode() at the end of this branch pairs with this call. If an
                    // early return is added, keep both on every path.
                    composer.startReusableNode();
                    // Exactly one of createNode(constructor) and useNode() runs, chosen by inserting.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, currentLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is written only when inserting or the stored value differs,
                    // so an unchanged hash costs no write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ObjectUtils.configure(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    LayoutAdapters.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    long color = ColorPalette.accentYellow;
                    Modifier modifier = Modifier.Companion;
                    // The indicator and the label below both read color, so they always share one
                    // tint.
                    MaterialAdapters.circularProgress(LayoutAdapters.size(modifier, 16), color, 2, composer, 0);
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.inbox_connecting, composer, 0), LayoutAdapters.padding(modifier, 8, 0.0f, 0.0f, 0.0f), color, 13, composer, 0);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            // Any other index is 12.
            default: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.inbox_empty, composer, 0), TestTagKt.testTag(Modifier.Companion, "inbox.empty"), ColorPalette.accentYellow, 13, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
