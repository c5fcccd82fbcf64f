package app.ui2;

import app.selbevik.herdrmobile.R;
import app.core.ServerConfig;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import layout.Arrangement;
import layout.MeasurePolicy;
import layout.RowPolicies;
import lazy.LazyItemScope;
import material.ProgressKt;
import material.TextKt;
import modifier.Alignments;
import modifier.Modifier2;
import modifier.Modifier2Companion;
import modifier.ModifierUtils;
import node.NodeConstructor;
import node.NodeOps;
import node.NodeUpdater;
import resources.JsonFields;
import runtime.Composer;
import runtime.ComposerUtil;
import runtime.LocalReader;
import units.ResultHelper;

/**
 * Row shown for a host that has no loaded status yet: host tag, spinner and "connecting" text.
 */
public final class ConnectingHostItem implements Function3 {
    public final ServerConfig host;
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
        if (!$composer.shouldExecute(iOrdinal & 1, (iOrdinal & 17) != 16)) {
            $composer.skipToGroupEnd();
        } else {
            ServerConfig serverConfig = this.host;
            // The test tag includes the uid, so each host's row is tagged distinctly.
            Modifier2 modifiersTag = androidx.compose.ui.platform.a_2.a(Modifier2Companion.Default, "tasks.host.connecting." + serverConfig.uid);
            MeasurePolicy measurePolicyRowPolicy = RowPolicies.rowPolicy(Arrangement.Start, Alignments.CenterVertically, $composer, 48);
            // The key hash feeds the composite-key update below.
            int i = Long.hashCode($composer.compositionKey);
            LocalReader localCompositionLocalsRemember = $composer.currentLocals();
            Modifier2 modifierMaterialize = ModifierUtils.materialize($composer, modifiersTag);
            NodeConstructor nodeConstructor = NodeOps.Constructor;
            // A layout node is created only on first insertion; on recomposition the existing one
            // is reused.
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeConstructor);
            } else {
                $composer.useNode();
            }
            // Measure policy and locals are applied before the modifier.
            ComposerUtil.set($composer, measurePolicyRowPolicy, NodeOps.SetMeasurePolicy);
            ComposerUtil.set($composer, localCompositionLocalsRemember, NodeOps.SetLocals);
            NodeUpdater nodeUpdater = NodeOps.SetUpdate;
            // Re-apply the composite key when inserting or when the remembered key changed.
            if ($composer.inserting || !Intrinsics.areEqual($composer.rememberedValue(), Integer.valueOf(i))) {
                ObjectUtils.applyCompositeKey(i, $composer, i, nodeUpdater);
            }
            ComposerUtil.set($composer, modifierMaterialize, NodeOps.SetModifier);
            TerminalScreens.hostTag(serverConfig.name, this.index, $composer, 0);
            // The spinner and the text share the same yellow.
            long j = ColorPalette.accentYellow;
            // Spinner with 6 start padding, size 11 and stroke 1.5.
            ProgressKt.progress(androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.b_2.j(Modifier2Companion.Default, 6, 0.0f, 0.0f, 0.0f, 14), 11), j, (float) 1.5d, 0L, 0, 0.0f, $composer, 0x186, 0x38);
            String string = JsonFields.stringResource(R.string.connecting, $composer);
            long j0 = ResultHelper.toSp(11);
            // Same 6 start padding as the spinner; text size 11 sp.
            TextKt.text(string, androidx.compose.foundation.layout.b_2.j(Modifier2Companion.Default, 6, 0.0f, 0.0f, 0.0f, 14), j, j0, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 24624, 0, 262120);
            // Closes the node started above.
            $composer.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
