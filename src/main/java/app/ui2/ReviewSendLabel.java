package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.core.Review;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The minifier's content lambda group of the review sheet, by kind: 3 is the label of the review's
 * Send button (KeyRowContent kind 1).
 */
public final class ReviewSendLabel implements Function3 {
    public final int kind;
    public final Review review;

    public ReviewSendLabel(int kind, Review review) {
        this.kind = kind;
        this.review = review;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            TextAdapters.textPlain(StringResources_androidKt.stringResource(R.string.send, composer, 0), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
