/*
 * Composable lambda over an UploadController whose role is fixed by the constructor used. The
 * one-argument constructor sets index 0, and invoke then returns a status string chosen by the
 * controller's stage. The two-argument constructor sets index 1, and invoke then draws
 * AgentDialogsKt.AttachmentState and returns Unit.
 */
package app.ui2;

import app.selbevik.herdrmobile.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.upload.AttachmentKind;
import app.upload.UploadController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UploadComposable implements Function2 {
    public final int index;
    public final UploadController state;

    public UploadComposable(UploadController uploadController) {
        this.index = 0;
        this.state = uploadController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                composer.startReplaceGroup(-1569462048);
                // Stage FILE selects upload_reading_file, and any other stage, including null,
                // selects upload_preparing_image.
                String text = StringResources_androidKt.stringResource(((AttachmentKind) this.state.stage.getValue()) == AttachmentKind.FILE ? R.string.upload_reading_file : R.string.upload_preparing_image, composer, 0);
                composer.endReplaceGroup();
                return text;
            default:
                AgentDialogsKt.AttachmentState(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument is not read; this constructor always sets index to 1.
     */
    public UploadComposable(UploadController uploadController, int i) {
        this.index = 1;
        this.state = uploadController;
    }
}
