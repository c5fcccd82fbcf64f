package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.core.ResponseParser;
import app.core.WorkspaceNode;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The workspace tree's row of a workspace, kind 7 of the lambda group c8.g_2 (not in the tree) on
 * its own, as PageListContent creates it: the workspace's status dot and its label (its id when it
 * has none).
 */
public final class TreeWorkspaceHeader implements Function3 {
    public final WorkspaceNode workspace;

    public TreeWorkspaceHeader(WorkspaceNode workspace) {
        this.workspace = workspace;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope item = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier modifier = LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 12, 8);
            MeasurePolicy policy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            int hash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                ObjectUtils.configure(hash, composer, hash, setHash);
            }
            LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            UiParts.statusDot(ResponseParser.findByValue(workspace.agentStatus), 8, null, composer, 48, 4);
            SpacerKt.Spacer(LayoutAdapters.width(Modifier.Companion, 8), composer, 0);
            String label = workspace.label != null ? workspace.label : workspace.workspaceId;
            TextAdapters.textWeight(label, null, 16L /* Color.Unspecified: the default colour */, 0, FontWeight.Companion.getSemiBold(), composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
