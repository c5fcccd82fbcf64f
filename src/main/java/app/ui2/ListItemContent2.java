/*
 * Adapts content for lazy list items behind one Function4. Kind 0 treats the payload as a list and
 * draws the transcript entry at the item index. Other kinds ignore the index and pass the item
 * scope to the payload as a composable lambda.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.core.TranscriptEntry;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/** Lazy list item content: kind 0 draws a transcript entry, otherwise a wrapped composable. */
public final class ListItemContent2 implements Function4 {
    public final int kind;
    public final Object payload;

    public ListItemContent2(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        switch (this.kind) {
            case 0:
                LazyItemScope items = (LazyItemScope) obj;
                int intValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Unless the caller already set them, bits for the scope (4 if changed, 2 if the
                // same) and for the index (32 if changed, 16 if the same) are filled in by
                // comparing against the last composition. For example, flags 0 with the same scope
                // and a new index give 2 | 32 = 34.
                if ((intValue2 & 6) == 0) {
                    i = (composer.changed(items) ? 4 : 2) | intValue2;
                } else {
                    i = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    i |= composer.changed(intValue) ? 32 : 16;
                }
                if (composer.shouldExecute((i & 147) != 146, i & 1)) {
                    // The index must be below the list size, because List.get throws for an index
                    // out of range.
                    TranscriptEntry entry = (TranscriptEntry) ((List) this.payload).get(intValue);
                    composer.startReplaceGroup(897935857);
                    AgentDialogsKt.TranscriptItem(entry, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope item = (LazyItemScope) obj;
                ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue3 = ((Number) obj4).intValue();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer2.changed(item) ? 4 : 2;
                }
                // Only the scope bits, mask 14, are passed on to the lambda.
                if (composer2.shouldExecute((intValue3 & 131) != 130, intValue3 & 1)) {
                    ((ComposableLambda) this.payload).invoke(item, composer2, intValue3 & 14);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
