/*
 * Captures every argument of one AgentDialogsKt.LabeledTextField call and repeats that call
 * whenever it is invoked with a Composer; the second invoke argument is not used.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class MenuItemContent implements Function2 {
    public final String italicContent;
    public final boolean codeStyle;
    public final Function1 isPlaceholder;
    public final String transcriptContent;
    public final int socketHost;
    public final Modifier rawMessage;
    public final int focusable;
    public final boolean hasTypingMessage;
    public final int axis;
    public final int heroScreen;

    /**
     * Parameters are stored in a different order from the field declarations: i goes to
     * socketHost, z to codeStyle, i2 to focusable, z2 to hasTypingMessage, i3 to heroScreen and i4
     * to axis.
     */
    public MenuItemContent(String str, Function1 function1, String str2, Modifier modifier, int i, boolean z, int i2, boolean z2, int i3, int i4) {
        this.italicContent = str;
        this.isPlaceholder = function1;
        this.transcriptContent = str2;
        this.rawMessage = modifier;
        this.socketHost = i;
        this.codeStyle = z;
        this.focusable = i2;
        this.hasTypingMessage = z2;
        this.heroScreen = i3;
        this.axis = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        String str = this.italicContent;
        Function1 function1 = this.isPlaceholder;
        String str2 = this.transcriptContent;
        Modifier modifier = this.rawMessage;
        int i = this.socketHost;
        boolean z = this.codeStyle;
        int i2 = this.focusable;
        // Bit 0 of heroScreen is forced on before updateChangedFlags adjusts it. The result is
        // passed as the flags argument, and axis is passed last, unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.heroScreen | 1);
        AgentDialogsKt.LabeledTextField(str, function1, str2, modifier, i, z, i2, this.hasTypingMessage, composer, changed, this.axis);
        return Unit.INSTANCE;
    }
}
