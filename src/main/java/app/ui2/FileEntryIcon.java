package app.ui2;

import androidx.compose.runtime.Composer;
import app.compose.TextAdapters;
import app.core.DirEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The file row's pieces of the lambda groups d2.y1_2 and d2.i3_2 (kind 1 each; not in the tree) on
 * their own: an entry's mark (▸ a folder, · a file), or the target that a link points at; kind 2 is
 * d2.y1_2's leading piece of an agent row (ListItemContent kind 0), whose drawing is lost.
 */
public final class FileEntryIcon implements Function2 {
    public final int kind;
    public final Object value;

    public FileEntryIcon(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (this.kind == 2) {
                // the agent row's leading piece: nothing shows what it drew
            } else if (this.value instanceof DirEntry) {
                boolean folder = ((DirEntry) this.value).isDirectory;
                TextAdapters.text(folder ? "▸" : "·", null, folder ? ColorPalette.accentBlue : ColorPalette.mutedColor, 0, composer, 0);
            } else {
                TextAdapters.text("→ " + this.value, null, ColorPalette.accentPurple, 12, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
