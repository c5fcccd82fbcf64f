package app.ui2;

import app.upload.HostManager;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.core.ServerConfig;

/**
 * Case 0 of {@link ComposeLambda} on its own (that class stays out: its case 14 needs the
 * Recomposer's private stateLock and closeCause): a saved host renamed to the trimmed name; a blank
 * name changes nothing.
 */
public final class RenameHostAction implements Function1 {
    public final Object first;
    public final Object second;

    public RenameHostAction(HostManager first, ServerConfig second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object rawArg) {
        String name = (String) rawArg;
        Intrinsics.checkNotNullParameter(name, "it");
        ServerConfig server = (ServerConfig) second;
        HostManager manager = (HostManager) first;
        String id = server.uid;
        Intrinsics.checkNotNullParameter(id, "hostId");
        String trimmed = StringsKt.trim(name).toString();
        // If the trim result is empty, the host list is neither changed nor persisted.
        if (trimmed.length() != 0) {
            Iterable hosts = manager.getHostList();
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(hosts, 10));
            // Only the host whose uid matches is replaced. The others keep their position
            // and values.
            for (Object obj : hosts) {
                ServerConfig s = (ServerConfig) obj;
                if (Intrinsics.areEqual(s.uid, id)) {
                    s = ServerConfig.copy(s, trimmed, null, null, null, 8159);
                }
                mapped.add(s);
            }
            // The rebuilt list is set before persistHosts is called.
            manager.setHosts(mapped);
            manager.persistHosts();
        }
        return Unit.INSTANCE;
    }
}
