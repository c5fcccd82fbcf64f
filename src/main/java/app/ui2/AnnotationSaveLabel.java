package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 of StateContentLambdas (not in the tree) on its own: the label of the annotation dialog's
 * save button (PickerLambda kind 2), given the comment's state.
 */
public final class AnnotationSaveLabel implements Function3 {
    public final MutableState textState;

    public AnnotationSaveLabel(MutableState textState) {
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Intrinsics.checkNotNullParameter((RowScope) obj, "$this$TextButton");
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            TextAdapters.textPlain(StringResources_androidKt.stringResource(R.string.save, composer, 0), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
