package app.ui2;

import app.core.ServerConfig;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Case 2 of {@link TaskAction} on its own (that class also holds an OkHttp reader case that can't
 * compile): a tap on a host row selects that host.
 */
public final class SelectHostAction implements Function0 {
    public final Object arg;
    public final Object target;

    public SelectHostAction(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        ((HostManager) this.target).selectHost(((ServerConfig) this.arg).uid);
        return Unit.INSTANCE;
    }
}
