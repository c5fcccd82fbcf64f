package app.ui2;

import androidx.compose.runtime.Composer;
import app.core.CoreSpace;
import app.core.SessionPath;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A space's leading mark in the spaces dropdown (lost class; kind 0): the dot of its most urgent status. */
public final class SpaceLabelLambda implements Function2 {
    public final CoreSpace space;
    public final PaneController state;
    public final SessionPath status;
    public final int kind;

    public SpaceLabelLambda(CoreSpace space, PaneController paneController, SessionPath status, int kind) {
        this.space = space;
        this.state = paneController;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Components.StatusDot(this.status, 8, null, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
