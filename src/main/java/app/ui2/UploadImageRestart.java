package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.HostManager;
import app.upload.UploadController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Branch 0 of {@link SwitchLambda} on its own (that class's other branches restart composables
 * that are lost): the restart of the compose sheet's attach button and menu, AgentDialogsKt's
 * UploadImage (the call names it UploadDialog: the same parameters).
 */
public final class UploadImageRestart implements Function2 {
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    public UploadImageRestart(HostManager model, UploadController upload, CoroutineScope scope, Function1 onDone) {
        this.slot1 = model;
        this.slot2 = upload;
        this.slot3 = scope;
        this.slot4 = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
                HostManager model = (HostManager) this.slot1;
                UploadController upload = (UploadController) this.slot2;
                CoroutineScope scope = (CoroutineScope) this.slot3;
                Function1 onDone = (Function1) this.slot4;
                Composer composer = (Composer) composerArg;
                AgentDialogsKt.UploadImage(model, upload, scope, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
