package app.ui2;

import app.helpers.SocketListenerBase;
import app.sync.Headers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import resources.JsonFields;
import runtime.Composer;

/**
 * The inbox header is tinted cyan when `highlight` is positive. Zero or a negative value gives
 * green.
 */
public final class InboxHeader implements Function2 {
    public final int highlight;

    public InboxHeader(int highlight) {
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Integer) flagsArg).intValue();
        // A true result draws the header. False keeps the previous output.
        if (composer.shouldSkip(changedFlags & 1, (changedFlags & 3) != 2)) {
            Headers.header(SocketListenerBase.getNotificationsIcon(), JsonFields.stringResource(app.selbevik.herdrmobile.R.string.inbox, composer), null, this.highlight > 0 ? ColorPalette.accentCyan : ColorPalette.accentGreen, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
