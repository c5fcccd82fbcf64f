/*
 * Renders the lazy-list row shown while a host has not finished connecting. The row is horizontal,
 * tagged with the host's uid, and holds the host label, a small yellow spinner and the localized
 * "connecting" text. HostListContent builds it with a host and that host's position in the host
 * list, then hands it to LazyListScope.item. Compose calls invoke with the item scope, the
 * composer and change flags. The row node is emitted by hand between startReusableNode and
 * endNode, so every child call in between becomes a child of that row.
 */
package app.ui2;

import app.selbevik.herdrmobile.R;
import app.core.ServerConfig;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConnectingHostItem implements Function3 {
    public final ServerConfig host;
    /**
     * Position of the host in the whole host list, passed to TerminalScreens.hostTag;
     * HostListContent counts every host here, including hosts that get no row.
     */
    public final int index;

    public ConnectingHostItem(ServerConfig serverConfig, int i8) {
        this.host = serverConfig;
        this.index = i8;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope item = (LazyItemScope) obj;
        Composer $composer = (Composer) obj2;
        int iOrdinal = ((Integer) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // When the composer reports that this group can be skipped, skipToGroupEnd keeps the row
        // emitted earlier and none of the body runs.
        if (!$composer.shouldExecute((iOrdinal & 17) != 16, iOrdinal & 1)) {
            $composer.skipToGroupEnd();
        } else {
            ServerConfig serverConfig = this.host;
            // The test tag comes from the host uid, e.g. uid "a1" gives
            // "tasks.host.connecting.a1", so each connecting row can be found per host.
            Modifier modifiersTag = TestTagKt.testTag(Modifier.Companion, "tasks.host.connecting." + serverConfig.uid);
            MeasurePolicy measurePolicyRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), $composer, 48);
            int i = $composer.getCompoundKeyHash();
            CompositionLocalMap localCompositionLocalsRemember = $composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier($composer, modifiersTag);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // createNode is only used while inserting; on recomposition the existing node is
            // reused and the setters below update it in place. startReusableNode must stay
            // balanced by the endNode after the children.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeConstructor);
            } else {
                $composer.useNode();
            }
            LayoutAdapters.set($composer, measurePolicyRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set($composer, localCompositionLocalsRemember, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 nodeUpdater = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Re-apply the composite key when inserting or when the remembered key changed.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(i))) {
                ObjectUtils.configure(i, $composer, i, nodeUpdater);
            }
            LayoutAdapters.set($composer, modifierMaterialize, ComposeUiNode.Companion.getSetModifier());
            TerminalScreens.hostTag(serverConfig.name, this.index, $composer, 0);
            long j = ColorPalette.accentYellow;
            // Spinner and label share color j and padding(6, 0, 0, 0); the spinner is sized 11 and
            // drawn with stroke width 1.5.
            MaterialAdapters.circularProgress(LayoutAdapters.size(LayoutAdapters.padding(Modifier.Companion, 6, 0.0f, 0.0f, 0.0f), 11), j, (float) 1.5d, $composer, 0);
            String string = StringResources_androidKt.stringResource(R.string.connecting, $composer, 0);
            int j0 = 11;
            TextAdapters.text(string, LayoutAdapters.padding(Modifier.Companion, 6, 0.0f, 0.0f, 0.0f), j, j0, $composer, 0);
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
