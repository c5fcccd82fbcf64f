/*
 * Replays one of two sheet composables from arguments stored at construction. The constructor used
 * sets mode: the String form calls AgentDialogsKt.sheet and the icon form calls
 * AgentDialogsKt.iconSheet. Each call takes a Composer and an ignored Integer and passes the
 * stored flags on.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final
class SwitchingComposable implements Function2 {
    /**
     * Set only by the constructors: 0 for the String form and 1 for the icon form.
     */
    public final int mode;
    public final String key;
    public final Function0 onClick;
    public final String title;
    public final Object payload;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;

    public SwitchingComposable(String key, Function0 onClick, String title, String payload, Function3 content, int changedFlags, int defaultFlags) {
        mode = 0;
        this.key = key;
        this.onClick = onClick;
        this.title = title;
        this.payload = payload;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast of payload relies on mode matching the constructor. Mode 0 stores a String,
        // mode 1 stores a ComposableLambda (the sheet's actions).
        switch (mode) {
            case 0:
                String str = (String) payload;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches OR the stored flags with 1 before updateChangedFlags, so every
                // replay passes that bit.
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AgentDialogsKt.sheet(key, onClick, title, str, content, composer, updatedFlags1, defaultFlags);
                break;
            // Any mode other than 0 lands here. The payload goes after content in this call, while
            // the String form passes it before content.
            default:
                ComposableLambda icon = (ComposableLambda) payload;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AgentDialogsKt.iconSheet(key, onClick, title, content, icon, composer2, updatedFlags2, defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * In the icon form the ComposableLambda is kept in payload, so both forms share one field.
     */
    public SwitchingComposable(String key, Function0 onClick, String title, Function3 content, ComposableLambda icon, int changedFlags, int defaultFlags) {
        mode = 1;
        this.key = key;
        this.onClick = onClick;
        this.title = title;
        this.content = content;
        this.payload = icon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
