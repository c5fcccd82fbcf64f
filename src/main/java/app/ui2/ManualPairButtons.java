package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Kind 1 of {@link MenuContentLambda} on its own (its other kinds need the split-pane, tree and
 * terminal screens): the buttons of the manual pairing dialog, cancel and connect. payload is the
 * callback that closes the form, scope the HostManager, state the host text, appState the port,
 * context the code and onAction the name.
 */
public final class ManualPairButtons implements Function3 {
    public final MutableState state;
    public final Object payload;
    public final Object scope;
    public final Object appState;
    public final Object context;
    public final Object onAction;

    public ManualPairButtons(Object payload, Object scope, MutableState mutableState, Object appState, Object context, Object onAction) {
        this.payload = payload;
        this.scope = scope;
        this.state = mutableState;
        this.appState = appState;
        this.context = context;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
                Function0 callback = (Function0) this.payload;
                HostManager hostManager3 = (HostManager) this.scope;
                MutableState optionalInput = (MutableState) this.appState;
                MutableState secondaryInput = (MutableState) this.context;
                MutableState extraInput = (MutableState) this.onAction;
                RowScope dialogScope = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$HmDialog");
                if (!composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getDialogContent(), composer2, 805306368, 510);
                    MutableState primaryInput = this.state;
                    // Only primaryInput and secondaryInput decide whether the connect button is
                    // enabled. optionalInput and extraInput are passed to the action but don't
                    // gate it.
                    boolean z = !StringsKt.isBlank((String) primaryInput.getValue()) && !StringsKt.isBlank((String) secondaryInput.getValue());
                    Modifier connectModifier = TestTagKt.testTag(Modifier.Companion, "manual.connect");
                    // Non-short-circuit | makes every comparison run on each pass, so the composer
                    // sees the same sequence of calls.
                    boolean h = composer2.changedInstance(hostManager3) | composer2.changed(primaryInput) | composer2.changed(optionalInput) | composer2.changed(secondaryInput) | composer2.changed(extraInput) | composer2.changed(callback);
                    Object remembered = composer2.rememberedValue();
                    // The action is rebuilt and stored only when an input changed or nothing was
                    // remembered yet.
                    if (h || remembered == Composer.Companion.getEmpty()) {
                        ManualPairAction callbackAction = new ManualPairAction(hostManager3, callback, primaryInput, optionalInput, secondaryInput, extraInput);
                        composer2.updateRememberedValue(callbackAction);
                        remembered = callbackAction;
                    }
                    ButtonKt.TextButton((Function0) remembered, connectModifier, z, null, null, null, null, null, null, AgentDialogsKt.getConnectButtonContent(), composer2, 805306416, 504);
                }
        return Unit.INSTANCE;
    }
}
