package app.ui2;

import app.selbevik.herdrmobile.R;
import font.FontWeights;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import layout.ButtonScope;
import material.ButtonKt;
import material.StateAction;
import material.TextKt;
import resources.JsonFields;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableLiveData;
import kotlin.text.StringsKt;

/**
 * Kind 0 draws the Save label, and other kinds draw a dialog button bound to the text state.
 */
public final class DialogButtonContent implements Function3 {
    public final int kind;
    public final MutableLiveData textState;

    public DialogButtonContent(MutableLiveData mutableLiveData, int i) {
        this.kind = i;
        this.textState = mutableLiveData;

    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                ButtonScope $this$TextButton = (ButtonScope) obj;
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                Composer $composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (!$composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    $composer.skipToGroupEnd();
                    break;
                } else {
                    String str = JsonFields.stringResource(R.string.save, $composer);
                    // Green when the text is non-blank, yellow when it is blank.
                    long textColor = !StringsKt.isBlank((String) this.textState.getValue()) ? ColorPalette.accentGreen : ColorPalette.accentYellow;

                    FontWeights weight = FontWeights.SemiBold;

                    // The 0x180000 flag is passed with the explicit SemiBold weight.
                    TextKt.text(str, null, textColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0x180000, 0, 262074);
                    break;
                }
            }
            default: {
                ButtonScope $this$HmDialog = (ButtonScope) obj;
                Intrinsics.checkNotNullParameter($this$HmDialog, "$this$HmDialog");
                Composer $composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Same skip test as kind 0 with the branches swapped.
                if ($composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MutableLiveData textState = this.textState;
                    Object objRememberedValue = $composer.rememberedValue();
                    // Created once and reused across recompositions, since there are no keys.
                    if (objRememberedValue == ComposerEmpty.INSTANCE) {
                        objRememberedValue = new StateAction(textState, 28);
                        $composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 onAction = (Function0) objRememberedValue;
                    // 0x30000006 and 0x1FE are fixed flags; the content comes from
                    // demoButtonContent.
                    ButtonKt.button(onAction, null, false, null, null, null, AgentDialogsKt.demoButtonContent, $composer, 0x30000006, 0x1FE);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

}
