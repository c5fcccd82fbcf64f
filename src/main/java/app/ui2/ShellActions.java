/*
 * Bundles a shell screen's no-argument callbacks on a HostManager into one Function0, where the
 * kind fixed at construction picks a single action. The actions clear or set the session id,
 * toggle the connecting flag, clear the pending connect state, switch to the demo host or deselect
 * hosts. Several kinds share identical bodies, so any of them has the same effect. The last branch
 * is a query rather than an action: it reads link and the selected host's feature list instead of
 * changing anything.
 */
package app.ui2;

import app.core.HostState;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Each instance runs one fixed action on its HostManager, chosen by kind. invoke() returns Unit for
 * kinds 0 to 15 and a Boolean for any other kind, so callers must handle both.
 */
public final class ShellActions implements Function0 {
    public final int kind;
    public final HostManager target;

    public ShellActions(HostManager hostManager, int i) {
        this.kind = i;
        this.target = hostManager;
    }

    @Override
    public final Object invoke() {
        final HostManager hostManager = this.target;
        switch (this.kind) {
            case 0:
                hostManager.setSessionId(null);
                break;
            case 1:
                hostManager.setSessionId(null);
                break;
            case 2:
                hostManager.setSessionId(null);
                break;
            case 3:
                hostManager.setSessionId("default");
                break;
            case 4:
                hostManager.setConnecting(true);
                break;
            case 5:
                hostManager.useDemoHost();
                break;
            case 6:
                hostManager.pendingConnectState.setValue(null);
                break;
            case 7:
                hostManager.pendingConnectState.setValue(null);
                break;
            case 8:
                hostManager.setConnecting(false);
                break;
            case 9:
                hostManager.setConnecting(false);
                break;
            case 10:
                hostManager.setSessionId("shell");
                break;
            case 11:
                hostManager.setSessionId("app:herdr");
                break;
            case 12:
                hostManager.selectHost(null);
                break;
            case 13:
                hostManager.selectHost(null);
                break;
            case 14:
                hostManager.selectHost(null);
                // The host list is emptied after the selection is dropped, and persistHosts is
                // called last so it runs after the list was replaced.
                hostManager.setHosts(EmptyList.INSTANCE);
                hostManager.persistHosts();
                break;
            case 15:
                hostManager.setConnecting(true);
                break;
            default: {
                // Without a link scroll repeat is assumed; otherwise the selected host must advertise it.
                boolean scrollRepeat = true;
                // With a link present, scrollRepeat stays true only if getBoard returns a host
                // whose features contain "scroll.repeat"; a null board, null features or features
                // of ["x"] all give false.
                if (hostManager.link != null) {
                    HostState selectedHost = hostManager.getBoard();
                    if (selectedHost != null) {
                        List features = selectedHost.features;
                        if (features == null || !features.contains("scroll.repeat")) {
                            scrollRepeat = false;
                        }
                    } else {
                        scrollRepeat = false;
                    }
                }
                return scrollRepeat;
            }
        }
        // Every action branch breaks to here and yields Unit.
        return Unit.INSTANCE;
    }
}
