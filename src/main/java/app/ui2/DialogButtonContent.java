/*
 * Supplies the content lambdas for a text-entry dialog's buttons, sharing one MutableState that
 * holds the entered String. Kind 0 draws the Save label inside a TextButton. Any other kind fills
 * the dialog's button row with a Material Button whose click action is built from the same text
 * state. Compose invokes it with the row scope, the composer and change flags, and skipped groups
 * keep their earlier output.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogButtonContent implements Function3 {
    public final int kind;
    /**
     * Holds the dialog text; kind 0 reads it as a String on each composition, so an edit recolors
     * the label.
     */
    public final MutableState textState;

    public DialogButtonContent(MutableState mutableLiveData, int i) {
        this.kind = i;
        this.textState = mutableLiveData;

    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                RowScope $this$TextButton = (RowScope) obj;
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                Composer $composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (!$composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    $composer.skipToGroupEnd();
                    break;
                } else {
                    String str = StringResources_androidKt.stringResource(R.string.save, $composer, 0);
                    // The color shows whether there is something to save: "" or "   " counts as
                    // blank and gives yellow, while "abc" gives green.
                    long textColor = !StringsKt.isBlank((String) this.textState.getValue()) ? ColorPalette.accentGreen : ColorPalette.accentYellow;

                    FontWeight weight = FontWeight.Companion.getSemiBold();

                    TextAdapters.textWeight(str, null, textColor, 0, weight, $composer, 0);
                    break;
                }
            }
            default: {
                RowScope $this$HmDialog = (RowScope) obj;
                Intrinsics.checkNotNullParameter($this$HmDialog, "$this$HmDialog");
                Composer $composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                if ($composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    MutableState textState = this.textState;
                    // This is remember without keys. The DialogStateAction is built once, on the
                    // first composition of this slot, and later recompositions reuse it with the
                    // textState captured then, so the button keeps one stable callback.
                    Object objRememberedValue = $composer.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new DialogStateAction(textState, 28);
                        $composer.updateRememberedValue(objRememberedValue);
                    }
                    Function0 onAction = (Function0) objRememberedValue;
                    // 0x30000006 and 0x1FE are fixed flags; the content comes from
                    // demoButtonContent (in the tree the host menu's rename label, a () -> Unit).
                    ButtonKt.Button(onAction, null, false, null, null, null, null, null, null, (Function3) AgentDialogsKt.getDemoButtonContent(), $composer, 0x30000006, 0x1FE);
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
