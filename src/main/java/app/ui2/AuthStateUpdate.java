package app.ui2;

import app.core.DirEntry;
import app.core.LanguageTable;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * A directory entry sets directoryState to path. Any other entry sets either openState or
 * routeState, never both.
 */
public final class AuthStateUpdate implements Function0 {
    public final DirEntry entry;
    public final String path;
    public final String host;
    public final g2.a1_2 directoryState;
    public final g2.a1_2 openState;
    public final g2.a1_2 routeState;

    public AuthStateUpdate(DirEntry entry, String path, String host, g2.a1_2 directoryState, g2.a1_2 openState, g2.a1_2 routeState) {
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
            o0.f_2 saver = FilesScreen.filesSaver;
            directoryState.setValue(str);
        } else {
            Object languages = LanguageTable.LANGUAGES;
            // Files with a known type are opened in the viewer, others become a route
            if (g0.d_2.B(entry.name).a()) {
                // The open target carries the host, the path and the entry's size.
                OpenTarget target = new OpenTarget(host, str, entry.size);
                o0.f_2 saver = FilesScreen.filesSaver;
                openState.setValue(target);
            } else {
                // The route is built from path alone, with null as its second value.
                List routes = CollectionsKt.listOf(new FileRoute(str, null));
                o0.f_2 saver = FilesScreen.filesSaver;
                routeState.setValue(routes);
            }
        }
        return Unit.INSTANCE;
    }
}
