/*
 * Acts on a chosen directory entry as a no-argument callback by writing to exactly one of three
 * shared states. A directory writes path into directoryState. A file whose FileKind reports
 * isPlainKind writes an OpenTarget built from host, path and entry.size into openState. Any other
 * file replaces routeState.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.core.DirEntry;
import app.core.FileKind;
import app.core.LanguageTable;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AuthStateUpdate implements Function0 {
    public final DirEntry entry;
    public final String path;
    public final String host;
    public final MutableState directoryState;
    public final MutableState openState;
    public final MutableState routeState;

    public AuthStateUpdate(DirEntry entry, String path, String host, MutableState directoryState, MutableState openState, MutableState routeState) {
        this.entry = entry;
        this.path = path;
        this.host = host;
        this.directoryState = directoryState;
        this.openState = openState;
        this.routeState = routeState;
    }

    @Override
    public final Object invoke() {
        DirEntry entry = this.entry;
        boolean isDirectory = entry.isDirectory;
        String str = path;
        if (isDirectory) {
            directoryState.setValue(str);
        } else {
            Object languages = LanguageTable.LANGUAGES;
            // Files that another app shows become the open target, others a route to the viewer
            if (FileKind.fromFileName(entry.name).isPlainKind()) {
                OpenTarget target = new OpenTarget(host, str, entry.size);
                openState.setValue(target);
            } else {
                // The route list is replaced, not appended to. After this call it holds only the
                // route for path, with a null second value.
                List routes = CollectionsKt.listOf(new FileRoute(str, null));
                routeState.setValue(routes);
            }
        }
        return Unit.INSTANCE;
    }
}
