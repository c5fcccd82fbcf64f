package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.core.Review;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one ReviewScreen call so the screen can be invoked again with the same
 * values. invoke reads only the composer from its arguments; the int argument's value is never used.
 */
public final class ScreenContentLambda implements Function2 {
    public final HostManager appState;
    public final Review session;
    public final String title;
    public final String subtitle;
    public final String tag;
    public final boolean enabled;
    public final Function1 header;
    public final Function1 footer;
    public final Function1 body;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedBits;

    public ScreenContentLambda(HostManager appState, Review session, String title, String subtitle, String tag, boolean enabled, Function1 header, Function1 footer, Function1 body, Function0 onClick, Function0 onLongClick, int changedBits) {
        this.appState = appState;
        this.session = session;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.enabled = enabled;
        this.header = header;
        this.footer = footer;
        this.body = body;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changedBits go through with the lowest bit forced on (the eleventh argument's
        // bits, in ReviewScreen's second mask, as 0). The argument order must match ReviewScreen
        // exactly.
        AgentDialogsKt.ReviewScreen(this.appState, this.session, this.title, this.subtitle, this.tag, this.enabled, this.header, this.footer, this.body, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), 0);
        return Unit.INSTANCE;
    }
}
