/*
 * Composable lambda that draws one TranscriptEntry. Index 0 renders it with
 * AgentDialogsKt.TranscriptItem and any other index renders it with ToolItem; both calls pass
 * changed flags from updateChangedFlags(1).
 */
package app.ui2;

import app.core.TranscriptEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThreadPaneRenderer implements Function2 {
    public final int index;
    public final TranscriptEntry pane;

    /**
     * Only the last constructor argument is kept as index; the middle int is not stored.
     */
    public ThreadPaneRenderer(TranscriptEntry transcriptEntry, int i, int i2) {
        this.index = i2;
        this.pane = transcriptEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Every nonzero index, not only 1, falls to ToolItem.
        switch (this.index) {
            case 0:
                AgentDialogsKt.TranscriptItem(this.pane, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                AgentDialogsKt.ToolItem(this.pane, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
