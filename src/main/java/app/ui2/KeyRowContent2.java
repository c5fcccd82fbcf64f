/*
 * Bundles a fixed set of viewer arguments into a two-argument composable body that always renders
 * AgentDialogsKt.FileView with them.
 */
package app.ui2;

import app.upload.HostManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyRowContent2 implements Function2 {
    public final HostManager hostManager;
    public final String primaryText;
    public final String secondaryText;
    public final FileRoute fileRef;
    public final Function0 onAction;
    public final Function2 content;
    public final Function1 onResult;

    /**
     * The trailing int plays no part in what invoke renders; only the seven other arguments are kept.
     */
    public KeyRowContent2(HostManager hostManager, String primaryText, String secondaryText, FileRoute fileRef, Function0 onAction, Function2 content, Function1 onResult, int i) {
        this.hostManager = hostManager;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fileRef = fileRef;
        this.onAction = onAction;
        this.content = content;
        this.onResult = onResult;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Every stored field is passed through unchanged, and FileView always receives
        // updateChangedFlags(1) rather than a value taken from flagsArg, so the caller's flags never reach
        // it.
        AgentDialogsKt.FileView(this.hostManager, this.primaryText, this.secondaryText, this.fileRef, this.onAction, this.content, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
