/*
 * Composable body for the inbox header: it draws the header with the localised inbox title and
 * takes its accent colour from the highlight count.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InboxHeader implements Function2 {
    public final int highlight;

    public InboxHeader(int highlight) {
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Integer) flagsArg).intValue();
        // A masked flag value of 2 means nothing changed; the composer may then skip, and
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            // Its first argument, the notifications icon (SocketListenerBase.getNotificationsIcon, a copy of
            // material-icons' Icons.Filled.Notifications), isn't in the build.
            Widgets.header(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.inbox, composer, 0), null, this.highlight > 0 ? ColorPalette.accentCyan : ColorPalette.accentGreen, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
